/*
 * Wraps one configured AuthenticationManager and exposes its SAF cookie, its OAuth token and
 * logout. It also provides static helpers that log the outcome of an authentication action to
 * Firebase Analytics. The listener classes in this package call those helpers as each library
 * callback arrives. Each outcome is logged as one event named after the action, with an "outcome"
 * parameter of success, fail or error.
 */
package app.auth.session;

import android.app.Activity;
import android.os.Bundle;

import bt.com.advancedauthentication.AuthenticationBuilder;
import bt.com.advancedauthentication.AuthenticationManager;
import bt.com.advancedauthentication.AuthenticationViewSettings;
import bt.com.advancedauthentication.Config;
import bt.com.advancedauthentication.OAuthToken;
import bt.com.advancedauthentication.response.ErrorType;

import app.solranor.BouncingBallsLoadingAnimation;
import app.tracking.ClassTag;

import com.bt.btserviceapp.inLife.BTServiceApp;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AuthSession {
    public final AuthenticationManager authManager;
    public final ClassTag analytics = new ClassTag();

    /**
     * Logs an "error" outcome whose errorType parameter holds the enum constant's name, for
     * example NotAuthenticated.
     */
    public static void logErrorEvent(String action, ErrorType errorType) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BTServiceApp.getAppContext());
        Bundle bundle = new Bundle();
        bundle.putString("outcome", "error");
        bundle.putString("errorType", errorType.name());
        firebaseAnalytics.logEvent(action, bundle);
    }

    public static void logFailEvent(String action,
                                    bt.com.advancedauthentication.Error error) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BTServiceApp.getAppContext());
        Bundle bundle = new Bundle();
        bundle.putString("outcome", "fail");
        // Bundle parameters here are strings, so the numeric status code is turned into text by
        // concatenation, for example 401 becomes "401".
        bundle.putString("statusCode", error.getStatusCode() + "");
        bundle.putString("errorCode", error.getErrorCode());
        bundle.putString("errorDescription", error.getErrorDescription());
        firebaseAnalytics.logEvent(action, bundle);
    }

    public static void logSuccessEvent(String action) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BTServiceApp.getAppContext());
        Bundle bundle = new Bundle();
        bundle.putString("outcome", "success");
        firebaseAnalytics.logEvent(action, bundle);
    }

    /**
     * Builds the manager with the close button hidden, an empty title and the bouncing-balls
     * loading animation. When noStore is true, token storage is disabled. The journey listener is
     * given this session, so journey tags reach analytics through it.
     */
    public AuthSession(boolean noStore) {
        AuthenticationViewSettings settings = new AuthenticationViewSettings();
        settings.setCloseButtonVisible(false);
        settings.setTitle("");
        BouncingBallsLoadingAnimation loadingAnimation = new BouncingBallsLoadingAnimation();
        settings.setLoadingAnimation(loadingAnimation);
        AuthenticationBuilder authManagerBuilder = new AuthenticationBuilder(BTServiceApp.instance, "YOUR_APP_ID");
        authManagerBuilder.disableTokenStorage(noStore);
        authManagerBuilder.addJourneyListener(new AnalyticsJourneyListener(this));
        authManagerBuilder.setAuthenticationViewSettings(settings).build();
        authManager = authManagerBuilder.build();
    }

    /**
     * Joins the configured session cookie key and the manager's cookie value with "=", giving a
     * name=value pair. Because of the concatenation the result is a String even when the manager
     * returns null.
     */
    public String getSafCookie() {
        return new Config().getSAFSessionCookieKey() + "=" + authManager.getSAFCookie();
    }

    /**
     * No notification extras are passed, so every logout outcome opens the auth screen without
     * extras.
     */
    public void logOut(Activity callingActivity) {
        this.authManager.logOut(new LogoutCallback(this, callingActivity, null));
    }

    public OAuthToken getOAuthToken() {
        return this.authManager.getOAuthToken();
    }


}
