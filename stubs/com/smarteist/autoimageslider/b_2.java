// Stand-in for the autoimageslider default slide (DefaultSliderView): an ImageView showing the
// slide's drawable with its scale type; a click calls the slide's listener.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class b_2 extends i {
    public b_2(Context context) {
        super(context);
    }

    @Override
    public View b() {
        ImageView view = new ImageView(context);
        view.setScaleType(scaleType);
        if (drawableRes != 0) {
            view.setImageResource(drawableRes);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(b_2.this);
                }
            }
        });
        return view;
    }
}
