/*
 * Reports when the spinner's dropdown opens and closes. A click marks it open and tells the
 * listener. The next time the window gets focus back while the spinner is marked open counts as
 * the close.
 */
package com.bt.btserviceapp.customwidgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/** A spinner that tells its listener when its list opens and closes. */
public class CustomSpinner extends AppCompatSpinner {

    public interface SpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    private SpinnerEventsListener listener;
    private boolean opened;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpinnerEventsListener(SpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // Set before super.performClick, because the popup it shows takes the window focus away.
        opened = true;
        if (listener != null) {
            listener.onSpinnerOpened();
        }
        return super.performClick();
    }

    /** The list closed: the spinner's window has the focus again. */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes while the spinner isn't marked open are ignored, so ordinary focus returns
        // don't fire onSpinnerClosed.
        if (opened && hasWindowFocus) {
            opened = false;
            if (listener != null) {
                listener.onSpinnerClosed();
            }
        }
    }
}
