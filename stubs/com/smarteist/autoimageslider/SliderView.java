// Stand-in for the autoimageslider slide: holds the drawable, the scale type and the click listener
// of one slide; getView() builds the view that SliderLayout shows for it.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class SliderView {
    public interface OnSliderClickListener {
        void onSliderClick(SliderView slide);
    }

    final Context context;
    int drawableRes;
    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    OnSliderClickListener listener;

    protected SliderView(Context context) {
        this.context = context;
    }

    public void setImageDrawable(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
    }

    public abstract View getView();
}
