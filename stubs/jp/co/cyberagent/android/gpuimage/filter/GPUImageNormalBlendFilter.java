// Stand-in for the GPUImage blend filter the app uses (normal blend): on the CPU, the second input
// is drawn stretched over the whole picture with normal alpha compositing, into a new ARGB_8888
// bitmap the size of the picture. Without a second input the picture stays as it is.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class GPUImageNormalBlendFilter extends GPUImageTwoInputFilter {
    @Override
    public Bitmap apply(Bitmap picture) {
        if (second == null) {
            return super.apply(picture);
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(picture, 0, 0, null);
        canvas.drawBitmap(second, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
