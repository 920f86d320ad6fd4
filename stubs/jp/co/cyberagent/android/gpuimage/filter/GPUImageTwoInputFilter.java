// Stand-in for GPUImage's two-input filter: setBitmap sets the second input. The blending is done
// by subclasses; without a second input the picture stays as it is.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    protected Bitmap second;

    public void setBitmap(Bitmap bitmap) {
        second = bitmap;
    }
}
