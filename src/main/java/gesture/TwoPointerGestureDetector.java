/*
 * Adds two-finger geometry to the base detector: the vector from pointer 0 to pointer 1 in the
 * baseline event and in the incoming one, plus a test for fingers near the screen edges. The width
 * of the edge band is the scaled edge slop from ViewConfiguration, measured against the display
 * size in pixels.
 */
package gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

abstract public class TwoPointerGestureDetector extends BaseGestureDetector {

    protected float                 prevVectorX, prevVectorY;
    protected float                 currVectorX, currVectorY;
    private final float             mEdgeSlop;
    private float                   mRightSlopEdge;
    private float                   mBottomSlopEdge;

    public TwoPointerGestureDetector(Context context) {
        super(context);
        ViewConfiguration config = ViewConfiguration.get(context);

        mEdgeSlop = config.getScaledEdgeSlop();
    }

    /**
     * Turns a pointer's view-local x into screen x using pointer 0's raw-minus-local offset: raw
     * 110 and local 10 give an offset of 100, so a second pointer at local 50 maps to 150. An
     * index past the pointer count gives 0.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    protected static float getCorrectedX(MotionEvent event, int pointerIndex) {
        // Get correct delta.
        float correctionX = event.getRawX() - event.getX();
        int pointerCount = event.getPointerCount();

        if (pointerIndex < pointerCount) {
            return event.getX(pointerIndex)+ correctionX;
        }
        return 0;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    protected static float getCorrectedY(MotionEvent event, int pointerIndex) {
        float correctionY = event.getRawY() - event.getY();
        int pointerCount = event.getPointerCount();

        if (pointerIndex < pointerCount) {
            return event.getY(pointerIndex) + correctionY;
        }
        return 0;
    }

    @Override
    protected void updateStateByEvent(MotionEvent event) {
        super.updateStateByEvent(event);

        final MotionEvent prev = currEvent;

        float px0 = prev.getX(0);
        float py0 = prev.getY(0);
        float px1 = prev.getX(1);
        float py1 = prev.getY(1);

        prevVectorY = py1 - py0;
        prevVectorX = px1 - px0;

        float cx0 = event.getX(0);
        float cy0 = event.getY(0);
        float cx1 = event.getX(1);
        float cy1 = event.getY(1);

        currVectorY = cy1 - cy0;
        currVectorX = cx1 - cx0;
    }

    /**
     * True when either pointer lies within mEdgeSlop of any screen edge; pointer 0 uses raw
     * coordinates and pointer 1 the corrected ones. A missing second pointer reads as 0, which
     * falls in the left band whenever the slop is positive.
     */
    protected boolean isInEdgeRegion(MotionEvent event) {
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        final float leftSlop = mEdgeSlop,topSlop = mEdgeSlop;
        final float rightSlop = dm.widthPixels - mEdgeSlop;
        final float bottomSlop = dm.heightPixels - mEdgeSlop;

        mRightSlopEdge = rightSlop;
        mBottomSlopEdge = bottomSlop;

        boolean sloppy = false;

        // Edge slop.
        float rawX0 = event.getRawX();
        float rawY0 = event.getRawY();
        float x1 = getCorrectedX(event, 1);
        float y1 = getCorrectedY(event,1);

        boolean p0sloppy = rawX0 < leftSlop || rawY0 < topSlop
                || rawX0 > rightSlop || rawY0 > bottomSlop;
        boolean p1sloppy = x1 < leftSlop || y1 < topSlop
                || x1 > rightSlop || y1 > bottomSlop;

        if (p0sloppy && p1sloppy) {
            sloppy = true;
        } else if (p0sloppy) {
            sloppy = true;
        } else if (p1sloppy) {
            sloppy = true;
        }

        return sloppy;
    }
}
