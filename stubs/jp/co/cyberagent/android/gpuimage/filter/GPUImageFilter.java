// Stand-in for GPUImage's plain filter (GPUImageFilter): here it renders on the CPU and leaves the
// picture as it is (the result is a copy).
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {
    public Bitmap apply(Bitmap picture) {
        return picture.copy(Bitmap.Config.ARGB_8888, true);
    }
}
