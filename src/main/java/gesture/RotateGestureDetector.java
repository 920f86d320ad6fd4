/*
 * Detects a two-finger rotation and reports it to an OnRotateGestureListener. A second finger
 * going down starts the gesture unless a finger is in the screen edge band; while the gesture is
 * rejected, each move rechecks the edges and starts it once both fingers are clear. During the
 * gesture, each move recomputes the finger vectors and, when the listener accepts, makes that
 * event the new baseline. Lifting a finger or cancelling ends the gesture.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends TwoPointerGestureDetector {

    private boolean                         edgeRejected;
    private final OnRotateGestureListener   listener;

    public interface OnRotateGestureListener {
        boolean onRotateBegin(RotateGestureDetector detector);
        boolean onRotate(RotateGestureDetector detector);
        void onRotateEnd(RotateGestureDetector detector);
    }

    /**
     * Accepts every start but never consumes a move, so the baseline stays at the first event and
     * getRotationDegrees measures from the start of the gesture.
     */
    public static class SimpleOnRotateGestureListener implements OnRotateGestureListener {

        @Override
        public boolean onRotateBegin(RotateGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }

        @Override
        public void onRotateEnd(RotateGestureDetector detector) {
        }

    }

    public RotateGestureDetector(Context context, OnRotateGestureListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void handleInProgressEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                updateStateByEvent(event);
                if (!edgeRejected) {
                    listener.onRotateEnd(this);
                }
                resetState();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (!edgeRejected) {
                    listener.onRotateEnd(this);
                }
                resetState();
                break;

            case MotionEvent.ACTION_MOVE:
                updateStateByEvent(event);
                // prevPressure comes from the incoming event and currPressure from the baseline; a
                // NaN from two zero pressures fails the test.
                float trPressure = prevPressure / currPressure;
                // Only a true from onRotate moves the baseline, so a listener that returns false
                // sees the angle grow from the last accepted event.
                if (trPressure > 0 && listener.onRotate(this)) {
                    currEvent.recycle();
                    currEvent = MotionEvent.obtain(event);
                }
                break;
        }
    }

    @Override
    protected void handleStartEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                resetState();
                currEvent = MotionEvent.obtain(event);
                updateStateByEvent(event);

                // updateStateByEvent has to run after currEvent is set just above, because it
                // reads it.
                edgeRejected = isInEdgeRegion(event);
                if(!edgeRejected){
                    // The listener's answer decides whether later events go to
                    // handleInProgressEvent.
                    inProgress = listener.onRotateBegin(this);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if(!edgeRejected) {
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (edgeRejected) {
                    edgeRejected = isInEdgeRegion(event);
                    if (!edgeRejected) {
                        inProgress = listener.onRotateBegin(this);
                    }
                }
                break;
        }
    }

    @Override
    protected void resetState() {
        super.resetState();
        edgeRejected = false;
    }

    /**
     * Angle of the baseline vector minus the angle of the current one, in degrees: baseline (1, 0)
     * and current (0, 1) give 0 - 90 = -90. No wrapping is applied, so going from 170 to -170
     * gives 340.
     */
    public float getRotationDegrees(){
        double angleFirst = Math.atan2(prevVectorY, prevVectorX);
        double angleLast =  Math.atan2(currVectorY, currVectorX);

        return (float) ((angleFirst - angleLast) * 180.0 / Math.PI);
    }
}
