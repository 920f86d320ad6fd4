// Stand-in for the autoimageslider default slide: an ImageView showing the
// slide's drawable with its scale type; a click calls the slide's listener.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class DefaultSliderView extends SliderView {
    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView view = new ImageView(context);
        view.setScaleType(scaleType);
        if (drawableRes != 0) {
            view.setImageResource(drawableRes);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSliderClick(DefaultSliderView.this);
                }
            }
        });
        return view;
    }
}
