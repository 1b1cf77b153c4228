package app.accounts.switcher;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the account switcher opens it at most once a second (the view model's click debounce). */
public final class SpinnerTouchListener implements View.OnTouchListener {
    public final AccountSwitcher switcher;

    public SpinnerTouchListener(AccountSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return !switcher.getViewModel().shouldProcessClick();
        }
        return false;
    }
}
