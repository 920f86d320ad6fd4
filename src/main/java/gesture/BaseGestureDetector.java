/*
 * Base for touch gesture detectors: onTouchEvent strips the pointer index from the action and
 * sends events to the start handler until a subclass sets inProgress, and to the in-progress
 * handler after that. It keeps owned copies of events and the pressures read from them, which
 * subclasses refresh through updateStateByEvent and release through resetState.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;

public abstract class BaseGestureDetector {

    protected final Context     mContext;
    protected MotionEvent       currEvent;
    protected MotionEvent       prevEvent;
    protected float             currPressure;
    protected float             prevPressure;
    protected boolean           inProgress;

    public BaseGestureDetector(Context context) {
        mContext = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (inProgress) {
            handleInProgressEvent(action,event);
        } else {
            handleStartEvent(action,event);
        }

        // Always reports the event as consumed.
        return true;
    }

    protected abstract void handleInProgressEvent(int action,MotionEvent event);

    protected abstract void handleStartEvent(int action,MotionEvent event);

    /**
     * currEvent must be set beforehand: prevEvent becomes a copy of the new event, prevPressure
     * comes from that event and currPressure from currEvent, each read at its action index.
     */
    protected void updateStateByEvent(MotionEvent event) {
        final MotionEvent prev = currEvent;

        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }

        prevEvent = MotionEvent.obtain(event);

        int index = event.getActionIndex();
        prevPressure = event.getPressure(index);

        index = prev.getActionIndex();
        currPressure = prev.getPressure(index);
    }

    /**
     * Recycles both owned copies so that no obtained event is left open, and returns to the start
     * state.
     */
    protected void resetState() {
        if (currEvent != null) {
            currEvent.recycle();
            currEvent = null;
        }
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        inProgress = false;
    }
}
