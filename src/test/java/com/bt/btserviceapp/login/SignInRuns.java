package com.bt.btserviceapp.login;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import app.solranor.AppUtils;

import bt.com.advancedauthentication.AuthenticationDetails;
import bt.com.advancedauthentication.Config;
import bt.com.advancedauthentication.GetOAuthTokenWithSMSessionTask;
import bt.com.advancedauthentication.OAuthNetworkTask;

import com.bt.btserviceapp.R;

import stubs.AppRun;
import stubs.SignInServer;

/** The device and app state the sign-in runs begin from. */
public final class SignInRuns {
    /**
     * Class name of the screen a successful sign-in leads to.
     */
    public static final String NAVIGATION = "com.bt.btserviceapp.navigation.NavigationActivity";

    private SignInRuns() {
    }

    /**
     * A new start of the app's process on a device that has seen the onboarding: what the app held in
     * memory is gone (Robolectric keeps static state from one test to the next).
     */
    public static void newProcess() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppRun.newProcess();
        // not a first run: onboarding was seen, and marketing preferences were left for later
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isFirst", false)
                .putBoolean(context.getString(R.string.privacyPreferencesMaybeLater), true).commit();
    }

    /** The user signed in on the web before (the library holds the token and web session) and chose that PIN. */
    public static void signedIn(AppRun run, String pin) throws Exception {
        signedIn(run, SignInServer.USER, SignInServer.PASSWORD, pin);
    }

    /** As that user. */
    public static void signedIn(AppRun run, String user, String password, String pin) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The session value is the first cookie's value, between its first '=' and its first ';';
        // "n=abc; Path=/" gives "abc". A cookie with no ';' would throw here.
        String cookie = SignInServer.postLoginForm(new Config().getAuthenticationURL(), user, password).get(0);
        String session = cookie.substring(cookie.indexOf('=') + 1, cookie.indexOf(';'));
        AuthenticationDetails.getInstance().setCookieToken(context, session);
        // The token is fetched with that session and the device UUID, and the response is handled
        // by the library's own handler, so the token is stored the way the app keeps it.
        OAuthNetworkTask.handleResponse(context, new GetOAuthTokenWithSMSessionTask(session, "YOUR_APP_ID", null,
                AuthenticationDetails.getInstance().getDeviceUUID(context)).execute(context));
        // The PIN is kept encrypted under LoginPIN; SignInRulesTest checks that it is encrypted.
        AppUtils.storeEncrypted(pin, "LoginPIN");
    }

    /** The PIN as the splash and the PIN login read it. */
    public static String storedPin() throws Exception {
        return AppUtils.getSecureValue("LoginPIN");
    }

    /**
     * One tap per character, "2468" tapping pin_key_2, pin_key_4, pin_key_6 and pin_key_8, so the
     * PIN may hold digits only.
     */
    public static void enter(AppRun run, String pin) {
        for (char digit : pin.toCharArray()) {
            run.tap("pin_key_" + digit);
        }
    }

    /** The class name of the screen shown, also of one that isn't in the build yet. */
    public static String screen(AppRun run) {
        // A screen named in notInBuild takes precedence over the shown activity.
        return run.notInBuild != null ? run.notInBuild : run.activity().getClass().getName();
    }
}
