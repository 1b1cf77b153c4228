package app.billing.parser;

import android.view.View;

import app.auth.session.AuthSession;
import app.auth.session.LogoutCallback;
import app.solranor.AppUtils;

import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.login.PINLoginActivity;

/** "Forgotten your PIN?" / "Not you?": the PIN is forgotten, the user signed out, and the web sign-in starts. */
public final class ForgottenPinListener implements View.OnClickListener {
    public final PINLoginActivity activity;

    public ForgottenPinListener(PINLoginActivity pinLoginActivity) {
        this.activity = pinLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.clearSessionData();
        AuthSession security = BTServiceApp.getSecurityStatus();
        security.authManager.logOut(new LogoutCallback(security, activity, null));
    }
}
