/*
 * An ImageView that draws brush guides over its image. It can draw a red ring at a given point, a
 * centered brush preview over a checker pattern, and a magnified inset at the left edge. Other
 * code sets the public fields, and onDraw picks what to draw from showBrushCursor,
 * showRejectMarker, mode and hasOverlay. Sizes scale with the display density.
 */
package com.velnovel.colorsplash.views.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.velnovel.colorsplash.R;

public class BrushView extends ImageView {
    /**
     * Drawn into the inset through matrix, but only when it is non-null and hasOverlay is true.
     */
    public Bitmap brushImage;
    public boolean isTouching, showRejectMarker, hasOverlay;
    public int brushSize;
    public PointF offset;
    public float centerX, centerY;
    /**
     * Drawn under brushImage in the inset, so it must be non-null whenever the inset is drawn.
     */
    public Bitmap handleBitmap;
    public Matrix matrix;
    /**
     * 35 dp, used for every circle the view draws.
     */
    public float radius;
    /**
     * Top edge and side length of the square inset.
     */
    public int rectTop;
    public int rectSize;
    public boolean isLocked;
    /**
     * 0 draws nothing over the image and 6 draws the circle preview. Any non-zero mode also allows
     * the inset. The default is 5.
     */
    public int mode;
    /**
     * The preview circle uses alpha 70 + circleAlpha, which is 90 by default.
     */
    public int circleAlpha;
    public int modeCircle;
    Bitmap checkBitmap;
    int cursorAlpha;
    DisplayMetrics displayMetrics;
    private int defaultMode;
    private int modeNone;
    float density;
    public boolean showBrushCursor;

    /**
     * Both constructors set the same defaults, so a change has to be made in both. Example: with
     * density 2, brushSize and rectSize are 250 px, radius is 70 px and the ring center is (332,
     * 400).
     */
    public BrushView(Context context) {
        super(context);
        displayMetrics = this.getResources().getDisplayMetrics();
        this.density = displayMetrics.density;
        brushSize = (int) (125 * density);
        defaultMode = 5;
        circleAlpha = 20;
        mode = defaultMode;
        modeNone = 0;
        modeCircle = 6;
        cursorAlpha = 200;

        centerX = 166 * density;
        centerY = 200 * density;

        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.check4);

        isLocked = false;
        rectTop = 0;
        rectSize = (int) (125 * density);
        radius = 35 * density;
        initMatrix();
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = this.getResources().getDisplayMetrics();
        this.density = displayMetrics.density;
        brushSize = (int) (125 * density);
        defaultMode = 5;
        circleAlpha = 20;
        mode = defaultMode;
        modeNone = 0;
        modeCircle = 6;
        cursorAlpha = 200;

        centerX = 166 * density;
        centerY = 200 * density;

        checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.check4);

        isLocked = false;
        rectTop = 0;
        rectSize = (int) (125 * density);
        radius = 35 * density;
        initMatrix();
    }

    /**
     * Density is clamped to 1 only after the constructor has already used it for the sizes, so
     * only stroke widths in onDraw see the clamped value.
     */
    private void initMatrix() {
        if (density < 1F)
            density = 1F;

        matrix = new Matrix();
        offset = new PointF();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The cursor flag takes precedence over mode.
        if (showBrushCursor) {
            if (showRejectMarker) {
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(3 * density);
                paint.setColor(Color.argb(cursorAlpha, 255, 0, 0));
                paint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY, radius, paint);
            } else {
                // Clearing with transparent leaves only the underlying image.
                canvas.drawColor(Color.TRANSPARENT);
            }

        } else if (mode != modeNone) {
            if (mode == modeCircle) {
                // Example: on a 1080×1920 canvas with brushSize 250, the box starts at (415, 835).
                // The filled black square then reaches 10 px further right and down.
                int drawLeft = (canvas.getWidth() / 2) - (brushSize / 2);
                int drawTop = (canvas.getHeight() / 2) - (brushSize / 2);
                int drawLen = brushSize;

                Paint paint = new Paint();
                paint.setStrokeWidth(2);
                paint.setColor(Color.BLACK);

                canvas.drawRect(drawLeft, drawTop, drawLeft + drawLen + 10, drawTop + drawLen + 10, paint);

                Path mPath;
                mPath = new Path();
                mPath.addCircle((canvas.getWidth()/2), (canvas.getHeight()/2), radius, Path.Direction.CW);
                // Clipping limits the checker bitmap and the ring to the brush circle; the clip is
                // restored after them, so the inset below is not cut by it.
                canvas.save();
                canvas.clipPath(mPath);
                canvas.drawBitmap(checkBitmap, drawLeft, drawTop, null);

                paint.setColor(Color.WHITE);
                paint.setAntiAlias(true);
                paint.setAlpha(70 + circleAlpha);
                canvas.drawCircle((canvas.getWidth() / 2), (canvas.getHeight() / 2), radius, paint);
                canvas.restore();
            }


            // Magnified preview of the area under the brush in the top-left corner
            if (brushImage != null && hasOverlay) {

                Paint p = new Paint();
                p.setStrokeWidth(1.f * density);
                p.setColor(Color.argb(255, 67, 67, 67));
                canvas.drawRect(0, rectTop, rectSize, rectTop + rectSize, p);

                p.setStyle(Paint.Style.STROKE);
                p.setColor(Color.BLACK);
                canvas.drawRect(0, rectTop - 1, rectSize + 1, rectTop + rectSize + 1, p);

                Path mPath;
                mPath = new Path();
                mPath.addRect(0, rectTop, rectSize, rectTop + rectSize, Path.Direction.CW);

                // This clip is never restored, so it also limits the two circles drawn after the
                // restore below.
                canvas.clipPath(mPath);

                canvas.save();
                // offset places the bitmaps relative to the inset's top-left corner.
                canvas.translate(offset.x, rectTop + offset.y);
                canvas.drawBitmap(handleBitmap, matrix, null);
                canvas.drawBitmap(brushImage, matrix, null);

                p.setAntiAlias(true);
                p.setColor(0xFF444444);
                p.setStrokeWidth(4 * density);
                // Restoring before the rings draws them in untranslated coordinates. A 4 dp dark
                // ring with a 2.5 dp white ring on top gives an outlined ring at the inset center.
                canvas.restore();
                canvas.drawCircle(rectSize / 2, rectTop + rectSize / 2, radius, p);

                p.setColor(Color.WHITE);

                p.setStrokeWidth(2.5f * density);
                canvas.drawCircle(rectSize / 2, rectTop + rectSize / 2, radius, p);
            }
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
    }

    /**
     * invalidate() is not called, so the new mode shows on the next redraw.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
