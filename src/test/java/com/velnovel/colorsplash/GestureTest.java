/*
 * Feeds RotateGestureDetector hand-built two-pointer MotionEvents and records the listener calls
 * as strings, with the rotation rounded to whole degrees. send places pointers 0 and 1 at given
 * screen positions and shifts the event left by viewLeft, so the detector gets view-local
 * coordinates. The tests check the order of begin, rotate and end, that a start near the screen
 * edge is held back, and that the edge is judged in screen coordinates.
 */
package com.velnovel.colorsplash;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import gesture.RotateGestureDetector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class GestureTest extends ScreenTestBase {
    /**
     * Puts pointer index 1 into the index bits, so this action means the second pointer went down;
     * POINTER_UP works the same way.
     */
    private static final int POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private static final int POINTER_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private final List<String> calls = new ArrayList<>();
    private final RotateGestureDetector detector = new RotateGestureDetector(RuntimeEnvironment.getApplication(),
            new RotateGestureDetector.OnRotateGestureListener() {
                public boolean onRotateBegin(RotateGestureDetector d) {
                    // ArrayList.add returns true, so every callback reports the event as handled.
                    return calls.add("begin");
                }

                public boolean onRotate(RotateGestureDetector d) {
                    return calls.add("rotate " + Math.round(d.getRotationDegrees()));
                }

                public void onRotateEnd(RotateGestureDetector d) {
                    calls.add("end");
                }
            });

    /** Screen x of the left edge of the view that gets the events. */
    private float viewLeft;

    /** Sends a two-pointer event, at these screen positions, to the detector. */
    private void send(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        props[1].id = 1;
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        coords[0].pressure = coords[1].pressure = 1;
        MotionEvent event = MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Moves the event's coordinates left by viewLeft, giving the positions a view starting at
        // viewLeft would see.
        event.offsetLocation(-viewLeft, 0);
        detector.onTouchEvent(event);
    }

    @Test
    public void rotationIsStoredAngleMinusCurrentAndPointerUpEnds() {
        // Pointer 0 stays at (100, 200) and pointer 1 starts at (200, 200), so the line between
        // them points along (1, 0).
        send(POINTER_DOWN, 100, 200, 200, 200);
        // From (1,0) to (0,1), then on to (-1,0): each move is measured from the last accepted one.
        send(MotionEvent.ACTION_MOVE, 100, 200, 100, 300);
        send(MotionEvent.ACTION_MOVE, 100, 200, 0, 200);
        send(POINTER_UP, 100, 200, 0, 200);
        // This move comes after the second pointer lifted and adds no call.
        send(MotionEvent.ACTION_MOVE, 100, 200, 100, 100);
        // With y growing downward, both quarter turns come out as -90.
        assertEquals(List.of("begin", "rotate -90", "rotate -90", "end"), calls);
    }

    @Test
    public void startInsideEdgeSlopWaitsUntilAMoveLeavesTheEdge() {
        // Pointer 0 sits 5 px from the left screen edge.
        send(POINTER_DOWN, 5, 200, 200, 200);
        send(MotionEvent.ACTION_MOVE, 5, 200, 200, 300);
        assertEquals(List.of(), calls);
        send(MotionEvent.ACTION_MOVE, 100, 200, 200, 200);
        // Once pointer 0 leaves the edge, only begin is reported for that event, with no rotate.
        assertEquals(List.of("begin"), calls);
    }

    @Test
    public void edgeSlopIsJudgedOnScreenForAViewAwayFromTheOrigin() {
        // The screen is 320 px wide; the view starts at 150.
        viewLeft = 150;
        // In view coordinates pointer 0 would be at x 30, but on screen it is at 180, so the
        // gesture starts straight away.
        send(POINTER_DOWN, 180, 200, 280, 200);
        send(MotionEvent.ACTION_MOVE, 180, 200, 180, 300);
        assertEquals(List.of("begin", "rotate -90"), calls);
    }
}
