/*
 * View click listener that starts a logout with the current auth session and the given activity,
 * then dismisses the given dialog.
 */
package app.solranor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.auth.session.AuthSession;
import app.auth.session.LogoutCallback;

import com.bt.btserviceapp.inLife.BTServiceApp;

public final class LogoutDismissListener implements View.OnClickListener {
    public final Activity activity;

    public final Dialog dialog;

    public LogoutDismissListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike LogoutClickListener, this makes no app-session check first. It also dismisses the
        // dialog instead of cancelling it, so any cancel listener on the dialog does not run.
        AuthSession authSession = BTServiceApp.getSecurityStatus();
        authSession.authManager.logOut(new LogoutCallback(authSession, activity, null));
        dialog.dismiss();
    }
}
