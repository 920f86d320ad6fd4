// Stand-in for the autoimageslider slide (SliderView): holds the drawable, the scale type and the
// click listener of one slide; b() builds the view that SliderLayout shows for it.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class i {
    public interface a_2 {
        void a(i slide);
    }

    final Context context;
    int drawableRes;
    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    a_2 listener;

    protected i(Context context) {
        this.context = context;
    }

    public void a(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    public void a(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public abstract View b();
}
