// Stand-in for GPUImage's two-input filter (GPUImageTwoInputFilter): a(Bitmap) sets the second
// input. The blending is done by subclasses; without a second input the picture stays as it is.
package jp.co.cyberagent.android.gpuimage.f;

import android.graphics.Bitmap;

public class c_2 extends a_2 {
    protected Bitmap second;

    public void a(Bitmap bitmap) {
        second = bitmap;
    }
}
