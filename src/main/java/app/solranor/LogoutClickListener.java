/*
 * Dialog button listener that logs the user out through the app's auth session and then cancels
 * the dialog.
 */
package app.solranor;

import android.app.Activity;
import android.content.DialogInterface;

import app.auth.session.AuthSession;
import app.auth.session.LogoutCallback;
import app.broadband.status.AppSession;

import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.Objects;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public LogoutClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Throws if the app session singleton is absent, before any logout starts.
        Objects.requireNonNull(AppSession.getInstance());
        AuthSession authSession = BTServiceApp.getSecurityStatus();
        // The callback receives the session and the activity; the dialog is cancelled as soon as
        // logOut returns.
        authSession.authManager.logOut(new LogoutCallback(authSession, activity, null));
        dialogInterface.cancel();
    }
}
