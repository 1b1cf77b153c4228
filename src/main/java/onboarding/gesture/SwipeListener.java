/*
 * Turns touch events on a view into left and right swipe callbacks. onTouch hands every event to a
 * GestureDetector, whose GestureListener classifies each fling and calls onSwipeLeft or
 * onSwipeRight. Both callbacks are empty here, so subclasses override only the directions they
 * need. Vertical flings are classified but trigger nothing.
 */
package onboarding.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeListener implements View.OnTouchListener {
    public static final String TAG = SwipeListener.class.getSimpleName();
    public final GestureDetector gestureDetector;

    public SwipeListener(Context ctx) {
        // One detector is created per listener and reused for every event the listener receives.
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, so the view treats an event as consumed whenever the
        // detector does, including every down event since onDown returns true.
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                // A horizontal fling needs more than 100 px of travel and more than 100 px/s of
                // horizontal speed. For example, moving from x=300 to x=120 while y moves 30, with
                // velocityX -900, gives diffX -180, so onSwipeLeft runs.
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The swipe horizontal or vertical?
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // horizontal swipe
                    if (Math.abs(diffX) > 100 && Math.abs(velocityX) > 100) {
                        // left swipe or right swipe?
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    // vertical swipe, no action in either direction
                    if (diffY > 0) {
                    } else {
                    }
                }
                // Set for every fling that gets this far, whether or not a callback ran, so short
                // or slow flings are still reported as handled.
                result = true;
            } catch (Exception e) {
                // Any exception while reading the events lands here and leaves result false, so
                // the fling is reported as unhandled.
                String str = SwipeListener.TAG;
                String str2 = SwipeListener.TAG;
            }
            return result;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Claiming the down event keeps the following move and up events reaching onTouch,
            // which the detector needs in order to recognise a fling.
            return true;
        }
    }
}
