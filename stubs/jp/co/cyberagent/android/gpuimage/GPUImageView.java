// Stand-in for GPUImageView: an ImageView that shows the picture with the filter applied, rendered
// on the CPU by a GPUImage. setImage and setFilter re-render. CENTER_INSIDE shows the whole picture
// fitted into the view (FIT_CENTER).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageView extends ImageView {
    private final GPUImage gpuImage;
    private Bitmap image;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gpuImage = new GPUImage(context);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    // Background colour as GPUImage takes it: red, green, blue from 0 to 1 (values above 1 count as 1).
    public void setBackgroundColor(float red, float green, float blue) {
        setBackgroundColor(Color.rgb(channel(red), channel(green), channel(blue)));
    }

    private static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void setFilter(GPUImageFilter filter) {
        gpuImage.setFilter(filter);
        render();
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        render();
    }

    private void render() {
        if (image != null) {
            setImageBitmap(gpuImage.getBitmapWithFilterApplied(image));
        }
    }
}
