// Stand-in for the autoimageslider SliderLayout: a FrameLayout that shows the slides added to it
// (no auto-scrolling; a later slide lies on top of the earlier ones).
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SliderLayout extends FrameLayout {
    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSliderView(SliderView slide) {
        addView(slide.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
