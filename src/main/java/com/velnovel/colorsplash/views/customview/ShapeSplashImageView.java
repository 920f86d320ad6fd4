/*
 * Draws a photo with a movable, resizable and rotatable shape that shows the original colours
 * inside the shape and a grayscale copy everywhere else. Touch events feed three paths: a single
 * finger moves the shape centre (offset), a pinch resamples the shape mask, and a rotate gesture
 * changes rotationDegrees. onMeasure fits the drawable and caches the image matrix in
 * matrixValues. onDraw uses those values to map the shape from view coordinates into image pixels.
 * reloadBitmaps must run once the activity's bitmaps and image size are set, because it creates
 * the paint, canvases and masks that onDraw uses.
 */
package com.velnovel.colorsplash.views.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import app.editor.core.adapter.ShapeAdapter;
import app.editor.core.util.AppRater;
import gesture.RotateGestureDetector;

import com.velnovel.colorsplash.R;
import com.velnovel.colorsplash.views.activity.ShapeColorSplashActivity;

public class ShapeSplashImageView extends ImageView {
	Context context;

	// view
	int viewWidth;
	int viewHeight;
	int lastMeasuredSize;
	ScaleGestureDetector scaleDetector;
	// last touch point in view coordinates
	PointF lastTouch;
	public Paint paint ;
	// center point of this view, used to place the shape's mask
	public PointF centerPoint = new PointF(-5000, -5000);
	/**
	 * Shape centre in view coordinates, moved by single-finger drags; at -5000 it lies far outside
	 * the image, so no shape is visible until a drag or resetOffset moves it.
	 */
	public PointF offset = new PointF(-5000, -5000);
	// true: draw over a copy of the grayscale bitmap, false: over a copy of the original
	public boolean useRawBitmap = true;
	public boolean isActive = false;
	// image size
	protected float contentWidth;
	protected float contentHeight;
	float density;

	Matrix rotationMatrix;
	Matrix imageMatrix;

	
	public Shader shaderN ;
	public Shader shaderM ;
	
	/**
	 * Snapshot of imageMatrix, refreshed only in onMeasure; onDraw reads its translation and scale
	 * to turn view coordinates into image pixels.
	 */
	public float[] matrixValues;
	/**
	 * Mask at the current shapeSize; baseMask keeps the unscaled decoded mask so every pinch
	 * resamples from the same source.
	 */
	public Bitmap scaledBitmap;
	public Bitmap maskBitmap;
	public Bitmap svgBitmap;
	public Bitmap baseMask;
	
	public Canvas drawCanvas ;
	public Canvas maskCanvas ;
	public Canvas spareCanvas ;
	public Bitmap drawnBitmap ;
	public int shapeIndex = 0;
	public String shapePrefix = "a";
	public String shapeName = "shape0";
	public int shapeSize ;
	// angle to rotate shape
	public float rotationDegrees = 0;
	float zoomLevel = 1.0f;
	public int rawResId = R.raw.ashape0;
	RotateGestureDetector rotationDetector;
	/**
	 * Image pixels per view pixel along the image's longer side; it scales the shape mask so it
	 * covers the same screen area at image resolution.
	 */
	float fitScale;
	/**
	 * Cache key for svgDocument, so renderSvg parses the SVG only when the resource id changes.
	 */
	private int lastRawResId = -1;
	private SVG svgDocument = null;

	public ShapeSplashImageView(Context context) {
		super(context);
		init(context);
		setDrawingCacheEnabled(true);
	}

	public ShapeSplashImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		setDrawingCacheEnabled(true);
	}

	private void init(Context context) {

		super.setClickable(true);
		this.context = context;
		density = context.getResources().getDisplayMetrics().density;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		rotationDetector = new RotateGestureDetector(context, new RotateListener());
		imageMatrix = new Matrix();
		matrixValues = new float[9];
		setImageMatrix(imageMatrix);
		setScaleType(ScaleType.MATRIX);
		
	}
	
	/**
	 * Rebuilds shaders, paint, masks and canvases, resets the rotation to 0 and stores both
	 * rotation and fitScale through AppRater.putValue.
	 */
	public void reloadBitmaps(){
		shaderN = new BitmapShader( ShapeColorSplashActivity.originalBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
		shaderM = new BitmapShader(ShapeColorSplashActivity. grayscaleBitmap,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP);
		paint = new Paint(); 
		paint.setAntiAlias(true);
		paint.setShader(shaderN);
		
		// A shapeIndex of -1 falls back to the drawable "ashape0"; both branches keep a mutable
		// ALPHA_8 mask plus a copy in baseMask.
		if(shapeIndex != -1){
			int id = ShapeAdapter.getDrawableResId("" + shapePrefix + shapeName, null);
		   scaledBitmap = BitmapFactory.decodeResource(this.getResources(),id).copy(Bitmap.Config.ALPHA_8, true);
		   baseMask = scaledBitmap.copy(Bitmap.Config.ALPHA_8, true);
		}else{
			scaledBitmap = BitmapFactory.decodeResource(this.getResources(),ShapeAdapter.getDrawableResId("ashape0", null)).copy(Bitmap.Config.ALPHA_8, true);
			   baseMask = scaledBitmap.copy(Bitmap.Config.ALPHA_8, true);
		}
		shapeSize = scaledBitmap.getWidth();
		new Canvas(maskBitmap);
		
		rotationDegrees = 0f;
		AppRater.putValue(context, Float.class, "KEY_ROTATION_DEGREE", rotationDegrees);
		
		useRawBitmap = true;
		drawCanvas  = new Canvas();
		maskCanvas  = new Canvas();
		rotationMatrix = new Matrix();
		
		//calculate the fit scale
		if(ShapeColorSplashActivity.imageWidth > ShapeColorSplashActivity.imageHeight){
			fitScale =   (float)ShapeColorSplashActivity.imageWidth /   ShapeColorSplashActivity.screenWidth ;
		}else{
			fitScale =  (float) ShapeColorSplashActivity.imageHeight / ShapeColorSplashActivity.shapeImageView.getHeight() ;
		}
		AppRater.putValue(context, Float.class, "KEY_FACTOR", fitScale);
	}
	public void resetOffset(){
		offset.set(centerPoint);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(ShapeColorSplashActivity.originalBitmap != null){
			try {
				// A fresh copy is taken on every frame, so earlier masks never accumulate on the
				// shared activity bitmaps.
				if(useRawBitmap){

					drawnBitmap =
							ShapeColorSplashActivity.grayscaleBitmap.copy(Bitmap.Config.ARGB_8888, true);
				}else{
					drawnBitmap =
							ShapeColorSplashActivity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
				}

				drawCanvas.setBitmap(drawnBitmap);

				// The mask is as large as the full image, so the shape can be placed anywhere in
				// image pixels.
				maskBitmap = Bitmap.createBitmap  (ShapeColorSplashActivity.imageWidth, ShapeColorSplashActivity.imageHeight, Bitmap.Config.ALPHA_8  );
				maskCanvas.setBitmap(maskBitmap);
			}catch (Exception e){
				e.printStackTrace();
			}
			rotationMatrix = new Matrix();
			
			
			
			// Scale first, then rotate about the centre of the scaled shape, then translate, so
			// rotation never shifts the shape's centre.
			rotationMatrix.setScale(fitScale, fitScale);
			rotationMatrix.postRotate(rotationDegrees, shapeSize  *fitScale / 2, shapeSize  *fitScale / 2);
			
			// Maps offset into image pixels and centres the shape there. With offset (540, 960),
			// translation (0, 690) and scale 0.54, the centre is (1000, 500), minus half the
			// scaled shape.
			rotationMatrix.postTranslate(
					(offset.x - matrixValues[Matrix.MTRANS_X])
					/ matrixValues[Matrix.MSCALE_X] - shapeSize   *fitScale / 2,
					 (offset.y - matrixValues[Matrix.MTRANS_Y])
					/ matrixValues[Matrix.MSCALE_Y] - shapeSize   *fitScale / 2);
			

			
			try {
				maskCanvas.drawBitmap(scaledBitmap, rotationMatrix,
										null);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			try {
				// Drawing an ALPHA_8 bitmap with a shader paint fills the mask's opaque area with
				// the original image from shaderN.
				drawCanvas.drawBitmap(maskBitmap, 0, 0,
										paint);
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			if(ShapeColorSplashActivity.isInvertSelection()){
				try {
					// The outline is rendered already sized and rotated, so its matrix below only
					// translates it to the same centre.
					svgBitmap = renderSvg(context.getResources(),rawResId,(int)(shapeSize*fitScale)) ;
					// Returning here skips drawing this frame to the view.
					if(svgBitmap == null) return;
					rotationMatrix = new Matrix();
					rotationMatrix.postTranslate(
							(offset.x - matrixValues[Matrix.MTRANS_X])
									/ matrixValues[Matrix.MSCALE_X] -
									(shapeSize * fitScale) / 2,
							(offset.y - matrixValues[Matrix.MTRANS_Y])
									/ matrixValues[Matrix.MSCALE_Y]
									- (shapeSize * fitScale) / 2
					);

					drawCanvas.drawBitmap(svgBitmap, rotationMatrix, null);
				}catch (OutOfMemoryError error){
					error.printStackTrace();
					return;
				}
			}
			// The frame is drawn over the shown picture with the image's matrix; setting it as the
			// drawable here would invalidate the view and draw again without end.
			if(drawnBitmap != null) {
				canvas.drawBitmap(drawnBitmap, getImageMatrix(), null);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Skips work when the size is zero or repeats a square size measured before;
		// lastMeasuredSize only records the height.
		if (lastMeasuredSize == viewWidth && lastMeasuredSize == viewHeight
				|| viewWidth == 0 || viewHeight == 0)
			return;
		lastMeasuredSize = viewHeight;
		if (zoomLevel == 1.0f) {
			// without a usable drawable nothing else is measured
			if (!fitImageToView())
				return;
		}
		// matrixValues is refreshed after any fit or clamp, so onDraw uses the final translation
		// and scale.
		clampTranslation();
		imageMatrix.getValues(matrixValues);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A picture loaded before the first layout got its fitScale from a height of 0.
		if (ShapeColorSplashActivity.imageWidth <= ShapeColorSplashActivity.imageHeight)
			fitScale = (float) ShapeColorSplashActivity.imageHeight / h;
	}

	/**
	 * Returns the shift that brings value back into range rather than the clamped value. Content
	 * smaller than the view may sit anywhere in [0, view-content]; larger content must stay within
	 * [view-content, 0]. For example, value 700, view 1920 and content 540 give 0, since 700 lies
	 * within [0, 1380].
	 */
	float clampAxis(float value, float viewDim, float contentDim) {
		float min, max;
		if (contentDim <= viewDim) {
			max = viewDim - contentDim;
			min = 0;
		} else {
			max = 0;
			min = viewDim - contentDim;
		}
		if (value < min)
			return -value + min;
		else if (value > max)
			return -value + max;
		else
			return 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both gesture detectors see every event, so a two-finger gesture can scale and rotate in
		// the same move.
		int touchCount = event.getPointerCount();
		scaleDetector.onTouchEvent(event);
		rotationDetector.onTouchEvent(event);
			PointF curr = new PointF(event.getX(), event.getY());
			if (touchCount == 1) {
				if (lastTouch != null) {
					offset.x += curr.x - lastTouch.x;
					offset.y += curr.y - lastTouch.y;
				}
				lastTouch = new PointF(curr.x, curr.y);
			} else {
				lastTouch = null;
			}


		if (event.getAction() == MotionEvent.ACTION_UP)
			lastTouch = null;
		// Every event redraws and is consumed, so the view keeps receiving the rest of the
		// gesture.
		invalidate();
		return true;
	}

	/**
	 * Fits the drawable inside the view, keeping its aspect ratio and centring it. For a 1080x1920
	 * view and a 2000x1000 drawable, the scale is min(0.54, 1.92) = 0.54, the content is 1080x540
	 * and the translation is (0, 690).
	 */
	boolean fitImageToView() {
		Drawable drawable = getDrawable();
		if (drawable == null || drawable.getIntrinsicWidth() == 0
				|| drawable.getIntrinsicHeight() == 0)
			return false;
		int bmWidth = drawable.getIntrinsicWidth();
		int bmHeight = drawable.getIntrinsicHeight();
		float scaleX = (float) viewWidth / bmWidth;
		float scaleY = (float) viewHeight / bmHeight;
		float scale = Math.min(scaleX, scaleY);
		imageMatrix.setScale(scale, scale);
		float redundantYSpace = viewHeight - (scale * bmHeight);
		float redundantXSpace = viewWidth - (scale * bmWidth);
		redundantYSpace /= 2;
		redundantXSpace /= 2;
		imageMatrix.postTranslate(redundantXSpace, redundantYSpace);
		contentWidth = viewWidth - (2 * redundantXSpace);
		contentHeight = viewHeight - (2 * redundantYSpace);

		// centerPoint is the view centre, where resetOffset places the shape.
		centerPoint =new PointF(viewWidth/2, viewHeight/2);
		setImageMatrix(imageMatrix);
		return true;
	}

	void clampTranslation() {
		imageMatrix.getValues(matrixValues);
		float translateX = matrixValues[Matrix.MTRANS_X];
		float translateY = matrixValues[Matrix.MTRANS_Y];
		// Content size times zoomLevel is the displayed image extent that the translation is
		// checked against.
		float fitTransX = clampAxis(translateX, viewWidth, contentWidth
				* zoomLevel);
		float fitTransY = clampAxis(translateY, viewHeight, contentHeight
				* zoomLevel);
		if (fitTransX != 0 || fitTransY != 0)
			imageMatrix.postTranslate(fitTransX, fitTransY);
	}

	/**
	 * convenience method for initial setting of shape resource
	 * @param resId
	 * 		the resource id of shape
	 */
	public void setRawResId(int resId){
		rawResId = resId;
	}
	private class ScaleListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float scale = detector.getScaleFactor();
			// The shape size is kept within 100..1200 pixels, and the mask is resampled from
			// baseMask.
			// Rounded, so slow pinches that change the size by less than a pixel per event do not
			// always shrink it.
			shapeSize = Math.round(shapeSize * scale);
			 if(shapeSize <100)
				 shapeSize = 100;
			 else  if(shapeSize >1200)
				 shapeSize = 1200;
			 // Resampling from baseMask avoids the blur that would build up if each pinch rescaled
			 // the previous result.
			 scaledBitmap = Bitmap.createScaledBitmap(baseMask, shapeSize, shapeSize, true);
			 
			return true;
		}


		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}

	}
	/**
	 * Returns a square ARGB bitmap of the shape's SVG, or null on any failure, which makes onDraw
	 * skip the frame.
	 */
	public Bitmap renderSvg(Resources resources,int resourceId, int shapeSize) {
		try {



			// The parameter hides the field; the result is shapeSize*density pixels on each side.
			int size = (int) (shapeSize * density);

			if (svgDocument == null || lastRawResId != resourceId) {
				svgDocument = SVG.getFromResource(resources, resourceId);
				lastRawResId = resourceId;
			}

			// For shapeSize 200 at density 2, size is 400, the rotation pivot is (100, 100) and
			// the canvas scale is 400/740, about 0.54.
			float visibleSize = (float) size / 2 / density;

			float sxm = size / (density * 370.0f);

			float syy = size / (density * 370.0f);
			Bitmap b =
					Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

			Canvas cc = new Canvas(b);
			cc.save();
			cc.rotate(rotationDegrees, visibleSize, visibleSize);
			cc.scale(sxm, syy);
			svgDocument.renderToCanvas(cc);

			cc.restore();
			return b;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}


	private class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
		@Override
		public boolean onRotate(RotateGestureDetector detector) {
			// The gesture's angle is subtracted, so the shape turns against the detector's sign;
			// each change is stored immediately under the same key reloadBitmaps resets.
			rotationDegrees -= detector.getRotationDegrees();
			AppRater.putValue(context, Float.class, "KEY_ROTATION_DEGREE", rotationDegrees);
			return true;
		}
	}
}
