/*
 * Drives a sign-in journey shown in AuthenticationActivity and reports its outcome back to the
 * caller. startAuthenticationJourney stores the caller's OAuthTokenListener, registers two
 * broadcast receivers and launches the activity, which then talks back only through broadcasts. A
 * session broadcast is saved as the cookie token and handed to the subclass's
 * claimAccessAndRefreshToken, while close and error broadcasts end the journey and errors reach
 * the stored listener. Analytics tags raised here or broadcast by the activity all pass through
 * handleAnalytics to the AuthenticationJourneyListener. The webViewVisible flag is set on launch
 * and cleared by dismissWebView, which only unregisters the receivers while it is set.
 */
package bt.com.advancedauthentication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import bt.com.advancedauthentication.listeners.AuthenticationJourneyListener;
import bt.com.advancedauthentication.listeners.OAuthTokenListener;
import bt.com.advancedauthentication.response.ErrorType;

import java.util.HashMap;

public abstract class BaseAuthenticationManager {
    /**
     * Extra key under which startAuthenticationJourney passes the view settings to
     * AuthenticationActivity.
     */
    public static final String AUTHENTICATION_VIEW_SETTINGS = "authenticationViewSettings";

    public final SharedPreferencesManager sharedPreferencesManager;
    /**
     * Uses the runtime class, so log lines carry the concrete subclass name rather than this base
     * class.
     */
    public final String TAG = this.getClass().getName();

    public final AuthenticationJourneyListener authenticationJourneyListener;
    public final AuthJourneyIntercept authJourneySuccessIntercept;
    public final AuthenticationViewSettings authenticationViewSettings;

    public final ContentFileManager contentFileManager;
    /**
     * True from launch until dismissWebView runs, so a second close or error broadcast does not
     * unregister or broadcast again.
     */
    public boolean webViewVisible;
    public WebViewBroadcastReceiver webViewBroadcastReceiver;
    public AnalyticsBroadcastReceiver analyticsBroadcastReceiver;
    public final Context mContext;
    public final Config config;
    /**
     * Replaced on each journey started with a non-null listener; every error path in
     * WebViewBroadcastReceiver reports to it.
     */
    public OAuthTokenListener webOAuthTokenListener;
    public final AuthenticationDetails authenticationDetails;

    /**
     * Collaborators come from the builder, while Config is created fresh and AuthenticationDetails
     * is the shared singleton, so stored tokens are the same across managers.
     */
    public BaseAuthenticationManager(AuthenticationBuilder builder) {
        mContext = builder.context;
        config = new Config();
        contentFileManager = builder.contentFileManager;
        sharedPreferencesManager = builder.sharedPreferencesManager;
        authenticationJourneyListener = builder.authenticationJourneyListener;
        authJourneySuccessIntercept = builder.authJourneySuccessIntercept;
        authenticationViewSettings = builder.authenticationViewSettings;

        authenticationDetails = AuthenticationDetails.getInstance();
    }

    /**
     * The session is stored as the cookie token before the subclass claims tokens, so getSAFCookie
     * already returns it while the claim runs.
     */
    private void onSMSessionRetrieved(String smSession) {
        handleAnalytics(Analytics.oauthFromSMSessionCreateStarted, new HashMap<>());
        AuthenticationDetails.getInstance().setCookieToken(mContext, smSession);

        claimAccessAndRefreshToken(smSession);
    }

    public abstract void claimAccessAndRefreshToken(String smSession);

    public String deviceID() {
        return Utils.getDeviceID(mContext);
    }

    /**
     * Receivers are removed before the CLOSE_ACTIVITY broadcast is sent, and the flag is cleared
     * last so the block runs once per journey.
     */
    public void dismissWebView() {
        if (webViewVisible) {
            Intent i = new Intent();
            i.setAction("CLOSE_ACTIVITY");
            unregisterReceivers();
            mContext.sendBroadcast(i);
            webViewVisible = false;
        }
    }

    public String getNMFP() {
        return authenticationDetails.getNMFP(mContext);
    }

    /**
     * Builds a new OAuthToken around the stored string on every call.
     */
    public OAuthToken getOAuthToken() {
        String oAuthToken = authenticationDetails.getOAuthToken(mContext);
        return new OAuthToken(oAuthToken);
    }

    public String getSAFCookie() {
        return authenticationDetails.getCookieToken(mContext);
    }

    public String getUUID() {
        return authenticationDetails.getDeviceUUID(mContext);
    }

    /**
     * With no journey listener nothing is tracked, and the extras are left untouched.
     */
    public void handleAnalytics(Analytics analytics, HashMap<String, String> extras) {
        if (authenticationJourneyListener == null) {
            LogUtil.d(TAG, "Unable to send Analytics Tags as the AuthenticationJourneyListener is null.");
            return;
        }

        // A non-null map is written into in place, so the caller's map gains the five keys below.
        if (extras == null) extras = new HashMap<>();

        // Each value is lower-cased; for a base code "SMS" both login_method and
        // category_level_two become "sms".
        extras.put("login_method", analytics.getBaseCode().toLowerCase());
        extras.put("sdk_version", "");
        extras.put("sdk_environment", "");
        extras.put("category_level_one", analytics.getStringType().toLowerCase());
        extras.put("category_level_two", analytics.getBaseCode().toLowerCase());

        authenticationJourneyListener.trackTag(analytics.getTag().toLowerCase(), extras);
    }

    /**
     * Creates new receiver instances each call and keeps them in the fields that
     * unregisterReceivers later uses.
     */
    public void registerReceivers() {
        IntentFilter webViewIntentFilter = new IntentFilter();
        webViewIntentFilter.addAction(WebViewBroadcastReceiver.CLOSE_ACTION);
        webViewIntentFilter.addAction(WebViewBroadcastReceiver.SMSESSION_ACTION);
        webViewIntentFilter.addAction(WebViewBroadcastReceiver.ERROR_ACTION);
        webViewBroadcastReceiver = new WebViewBroadcastReceiver();
        // From API 33 the web view receiver is registered as not exported, so only broadcasts sent
        // from inside this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(webViewBroadcastReceiver, webViewIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(webViewBroadcastReceiver, webViewIntentFilter);
        }


        IntentFilter analyticsIntentFilter = new IntentFilter();
        analyticsIntentFilter.addAction(AnalyticsBroadcastReceiver.POST_ANALYTICS_TAG);
        analyticsBroadcastReceiver = new AnalyticsBroadcastReceiver();
        mContext.registerReceiver(analyticsBroadcastReceiver, analyticsIntentFilter);
    }

    /**
     * A null listener makes the call do nothing: no receivers, no analytics tag and no activity.
     */
    public void startAuthenticationJourney(OAuthTokenListener listener, Bundle bundle) {
        if (listener != null) {
            webOAuthTokenListener = listener;
            // Receivers are registered before the activity starts so its first broadcasts are not
            // missed.
            registerReceivers();
            handleAnalytics(Analytics.authenticationStarted, new HashMap<>());
            webViewVisible = true;
            Intent intent = new Intent(mContext, AuthenticationActivity.class);
            intent.putExtras(bundle);
            intent.putExtra(AUTHENTICATION_VIEW_SETTINGS, authenticationViewSettings);
            // Needed because mContext need not be an Activity, and Android requires a new task
            // when starting an activity from another context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Expects registerReceivers to have run first; dismissWebView is the usual caller.
     */
    public void unregisterReceivers() {
        mContext.unregisterReceiver(webViewBroadcastReceiver);
        mContext.unregisterReceiver(analyticsBroadcastReceiver);
    }

    /**
     * Inner class, so it reaches the manager's listener, dismissWebView and onSMSessionRetrieved
     * directly.
     */
    public class WebViewBroadcastReceiver extends BroadcastReceiver {
        public static final String CLOSE_ACTION = "CLOSE_ACTION";
        public static final String SMSESSION_ACTION = "SMSESSION";
        public static final String ERROR_ACTION = "ERROR";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing action and an unknown action (see default) are both reported as
            // ErrorType.General.
            if (action == null) {
                LogUtil.d(TAG, "Action is null");
                webOAuthTokenListener.onError(ErrorType.General);
            } else {
                switch (action) {
                    case CLOSE_ACTION:
                        dismissWebView();
                        break;
                    case SMSESSION_ACTION:
                        // The session is read under the key held in the R.string.smsession
                        // resource, so the sender must use that same resource string.
                        onSMSessionRetrieved(intent.getStringExtra(mContext.getString(R.string.smsession)));
                        break;
                    case ERROR_ACTION:
                        // The journey is dismissed before the error is reported; the error message
                        // is only logged, and the listener always gets ErrorType.General.
                        dismissWebView();
                        String errorMessage = intent.getStringExtra(mContext.getString(R.string.error_message));
                        if (errorMessage != null) {
                            LogUtil.d(TAG, errorMessage);
                        }

                        webOAuthTokenListener.onError(ErrorType.General);
                        break;
                    default:
                        LogUtil.d(TAG, "Action not found:" + action);
                        webOAuthTokenListener.onError(ErrorType.General);
                        break;
                }
            }
        }
    }

    /**
     * Lets the activity raise analytics by broadcasting a tag name and optional parcelable extras.
     */
    public class AnalyticsBroadcastReceiver extends BroadcastReceiver {
        public static final String POST_ANALYTICS_TAG = "POST_ANALYTICS_TAG";
        public static final String ANALYTICS_TAG = "ANALYTICS_TAG";
        public static final String ANALYTICS_EXTRAS = "ANALYTICS_EXTRAS";

        @Override
        public void onReceive(Context context, Intent intent) {
            String tag = intent.getStringExtra(ANALYTICS_TAG);
            HashMap<String, String> extras = new HashMap<>();
            AnalyticsExtras analyticsExtras = intent.getParcelableExtra(ANALYTICS_EXTRAS);
            // Without extras, or with extras whose map is null, an empty map is used.
            if (analyticsExtras != null && analyticsExtras.getExtras() != null) {
                extras = analyticsExtras.getExtras();
            }

            // The tag must be the exact name of an Analytics constant; valueOf throws
            // IllegalArgumentException for any other name and NullPointerException when the tag is
            // missing.
            Analytics analytics = Analytics.valueOf(tag);
            handleAnalytics(analytics, extras);
        }
    }
}
