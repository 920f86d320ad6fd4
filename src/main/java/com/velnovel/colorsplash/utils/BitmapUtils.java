package com.velnovel.colorsplash.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class BitmapUtils {
    /**
     * Returns null when the uri is missing, cannot be opened or does not hold a picture.
     */
    public static Bitmap decode(Context context, Uri uri) {
        // The stream is closed on every path. Any exception, a null uri included, ends in null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * CENTER_INSIDE shrinks the picture to fit within width x height, keeping its aspect and never
     * enlarging it; FIT_XY stretches it to exactly that size.
     */
    public static Bitmap decodeScaled(Context context, Uri uri, int width, int height, ImageView.ScaleType mode) {
        Bitmap src = decode(context, uri);
        if (src == null) {
            return null;
        }
        // The smaller ratio bounds both sides. For example, 4000 x 3000 into 1000 x 1000 gives
        // min(0.25, 0.33) = 0.25, which is 1000 x 750.
        float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
        // Every mode other than FIT_XY behaves like CENTER_INSIDE. A picture that already fits is
        // returned as it is.
        if (mode != ImageView.ScaleType.FIT_XY && scale >= 1f) {
            return src;
        }
        Bitmap scaled = mode == ImageView.ScaleType.FIT_XY
                ? Bitmap.createScaledBitmap(src, width, height, true)
                : Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)), Math.max(1, Math.round(src.getHeight() * scale)), true);
        // createScaledBitmap may hand back the source itself; recycling it then would destroy the
        // result.
        if (scaled != src) {
            src.recycle();
        }
        return scaled;
    }

    public static ImageView.ScaleType defaultScaleMode() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    /**
     * Decodes the resource with the largest power-of-two sample size that keeps both sides at or
     * above the requested size; null when it cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        // For example, 4000 x 3000 with a request of 1000 x 700: 2000 x 1500 passes, giving 2;
        // 1000 x 750 passes, giving 4; 500 is below 1000, so the sample size is 4 and the result
        // is 1000 x 750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap.Config getPreferredConfig() {
        return Bitmap.Config.ARGB_8888;
    }
}
