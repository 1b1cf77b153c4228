package app.ui.dialog;

import android.view.View;

import com.bt.myhlib.widgets.PasswordView;

/**
 * Hides the error and notifies the password view's listener on click
 */
public class PasswordFieldClickListener implements View.OnClickListener {

    public final PasswordView passwordView;

    public PasswordFieldClickListener(PasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View v) {
        // The error is hidden even when no listener is set.
        passwordView.hideError();
        if (passwordView.listener != null) {
            passwordView.listener.onSubmit();
        }
    }
}
