/*
 * Receives the authentication outcome for LoginActivity: a failure shows a login error dialog with
 * a retry listener, while success resets loginCount and starts the profile fetch.
 */
package app.billing.parser;

import app.common.AppConfig;
import app.auth.session.AuthCallback;

public class LoginListener
implements AuthCallback {
    public final LoginActivity loginFrame;

    public LoginListener(LoginActivity loginActivity) {
        this.loginFrame = loginActivity;
    }

    @Override
    public void onFailure(String message, String code) {
        String.valueOf(message);
        LoginActivity loginFrame = this.loginFrame;
        DialogHelper.showLoginError(loginFrame.activity, loginFrame, new LoginRetryListener(loginFrame), message, "LoginFrame");
    }

    @Override
    public void onSuccess() {
        LoginActivity loginFrame = this.loginFrame;
        loginFrame.loginCount = 0;
        // Keeps userProfileCount as it is; only loginCount is reset here.
        loginFrame.fetchUserProfile();
        boolean trackingEnabled = AppConfig.trackingEnabled;
    }
}
