/*
 * Calls the password view listener's onSubmit each time the watched view gains focus.
 */
package app.ui.dialog;

import android.view.View;

import com.bt.myhlib.widgets.PasswordView;

/**
 * Listener when focus changed
 */
public class PasswordFocusListener implements View.OnFocusChangeListener {

    public final PasswordView passwordView;

    public PasswordFocusListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus, or having no listener, does nothing.
        if (hasFocus && passwordView.listener != null) {
            passwordView.listener.onSubmit();
        }
    }
}
