/*
 * Key listener for a PasswordView field that turns an Enter key press into the view listener's
 * onCancel callback.
 */
package app.ui.dialog;

import android.view.KeyEvent;
import android.view.View;

import com.bt.myhlib.widgets.PasswordView;

/**
 * Listener for the enter key
 */
public class PasswordEnterKeyListener implements View.OnKeyListener {

    public final PasswordView passwordView;

    public PasswordEnterKeyListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handles only the Enter down event, and only when a listener is set; in that case the key
        // is consumed. Everything else returns false so normal key handling continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            if (passwordView.listener != null) {
                passwordView.listener.onCancel();
                return true;
            }
        }
        return false;
    }
}
