package app.billing.parser;

import android.content.DialogInterface;

/** When the user closes the alert (not the screen pausing), the screen goes back to its first state. */
public final class RefreshListener implements DialogInterface.OnDismissListener {
    public final LoginActivity activity;

    public RefreshListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LoginActivity activity = this.activity;
        if (!activity.dismissedByPause) {
            activity.alertTitle = null;
            activity.alertMessage = null;
            activity.state = LoginState.INITIAL;
            activity.onErrorCleared();
        }
    }
}
