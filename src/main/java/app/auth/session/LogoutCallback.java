/*
 * Handles every logout outcome the same way. It logs a "logOut" event with the outcome and its
 * details, then opens the auth screen with the stored activity and extras, so the user reaches
 * that screen whether logout succeeded, failed or errored.
 */
package app.auth.session;

import android.app.Activity;
import android.os.Bundle;

import bt.com.advancedauthentication.listeners.LogoutListener;
import bt.com.advancedauthentication.response.ErrorType;

import app.solranor.AppUtils;

public class LogoutCallback implements LogoutListener {

    public final Bundle bundle;
    /**
     * The activity from which the auth screen is launched. The extras may be null, as
     * AuthSession.logOut passes them.
     */
    public final Activity activity;

    public LogoutCallback(AuthSession session, Activity callingActivity, Bundle notificationExtras) {
        this.activity = callingActivity;
        this.bundle = notificationExtras;
    }

    @Override
    public void onLogoutSuccess(String s) {
        AuthSession.logSuccessEvent("logOut");
        AppUtils.launchAuthScreen(this.activity, this.bundle);
    }

    @Override
    public void onError(ErrorType errorType) {
        AuthSession.logErrorEvent("logOut", errorType);
        AppUtils.launchAuthScreen(this.activity, this.bundle);
    }

    @Override
    public void onFail(bt.com.advancedauthentication.Error error) {
        AuthSession.logFailEvent("logOut", error);
        AppUtils.launchAuthScreen(this.activity, this.bundle);
    }
}
