/*
 * Click listener that passes the PasswordView itself to its listener's onAttached callback.
 */
package app.ui.dialog;

import android.view.View;

import com.bt.myhlib.widgets.PasswordView;

/**
 * Forwards clicks to the password view's listener
 */
public class PasswordViewClickListener implements View.OnClickListener {

    public final PasswordView passwordView;

    public PasswordViewClickListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click is ignored.
        if (passwordView.listener != null) {
            passwordView.listener.onAttached(passwordView);
        }
    }
}
