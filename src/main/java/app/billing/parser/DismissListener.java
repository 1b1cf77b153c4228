package app.billing.parser;

import android.app.Activity;
import android.content.DialogInterface;

import app.auth.session.AuthSession;
import app.auth.session.LogoutCallback;

import com.bt.btserviceapp.inLife.BTServiceApp;

/** After the PIN lock's dialog, the user is signed out and signs in on the web again. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public DismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AuthSession security = BTServiceApp.getSecurityStatus();
        security.authManager.logOut(new LogoutCallback(security, activity, null));
    }
}
