/*
 * Runs a sign-in journey in a WebView. onCreate reads the start URL, an optional POST body, a
 * prefilled username and the view settings from the launching Intent, registers a receiver for
 * close and error actions, and then loads the page. The WebViewClient shows a loading animation on
 * each page start and fills the USER field on the target page. When the session cookie named by
 * Config appears, it broadcasts the cookie's value in an SMSESSION Intent limited to this app's
 * package. Network, page and SSL failures open dialogs, and returns from the settings screen are
 * routed through onActivityResult by request code.
 */
package bt.com.advancedauthentication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth2.AnimationEndCallback;
import app.auth2.CloseErrorClickListener;
import app.auth2.ErrorDialogCloseListener;
import app.auth2.ExitClickListener;
import app.auth2.RestartMenuItemListener;
import app.auth2.RetryPageListener;
import app.auth2.RetryReloadListener;
import app.auth2.SessionRetryClickListener;
import app.auth2.SessionRetryListener;
import app.auth2.SettingsClickListener;
import app.auth2.SslErrorCloseListener;

import bt.com.advancedauthentication.dialogs.DialogIdentifier;

import com.google.android.material.appbar.MaterialToolbar;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationActivity extends DialogActivity {


    /**
     * The current URL. It starts as startURL and is overwritten on each shouldOverrideUrlLoading
     * call. It is used for the username-fill check, for reloads and for the cookie lookup in
     * onActivityResult.
     */
    public String targetURL;
    public AuthenticationManagerBroadcastReceiver authenticationManagerBroadcastReceiver;
    public Config config;
    public WebView webView;
    private String username;
    private boolean disableInputField;
    private final String TAG = getClass().getName();
    private String startURL;
    private AuthenticationViewSettings authenticationViewSettings;
    private LinearLayout loadingAnimationContainer;
    private ContentFileManager contentFileManager;
    /**
     * Optional form body. When it is non-null, loadWebPage POSTs its UTF-8 bytes to targetURL
     * instead of loading it with GET.
     */
    private String postData;
    /**
     * Chooses the dialog after a failure: false gives the retry dialog, true gives the close
     * dialog. onPageFinished resets it to false.
     */
    public boolean retryAttempted = false;

    /**
     * Request codes handed to SettingsClickListener and switched on in onActivityResult. START
     * reruns loadWebPage, RELOAD reloads targetURL, and RETRY sends the SMSESSION broadcast again.
     */
    private final int WIFI_SETTINGS_START = 429;
    private final int WIFI_SETTINGS_RELOAD = 430;
    private final int WIFI_SETTINGS_RETRY = 431;

    /**
     * Shows an alert the user cannot cancel. With showButton true, pressing OK loads navigateTo if
     * it is non-null. With showButton false the dialog has no button at all.
     */
    private void displayAlertDialog(String title, String message, String navigateTo, boolean showButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);

        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false); // Disallow users to cancel this dialog box

        if (showButton) {
            builder.setPositiveButton(android.R.string.ok, (dialogInterface, i) -> {
                if (navigateTo != null) {
                    webView.loadUrl(navigateTo);
                }
            });
        }
        builder.show();
    }

    /**
     * Reads the CookieManager header for siteName. For example, "a=1; SESS=x=y" is split on ";",
     * each entry is trimmed and then split on the first "=", so the lookup for SESS returns "x=y".
     * Returns null when there are no cookies or no exact name match.
     */
    public final String getCookie(String CookieName, String siteName) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if (cookies != null) {
            String[] temp = cookies.split(";");
            for (String value : temp) {
                // The limit of 2 keeps any "=" inside the value. An entry without "=" gives length
                // 1 and is skipped.
                String[] temp1 = value.trim().split("=", 2);
                if (temp1.length == 2 && temp1[0].equals(CookieName)) {
                    return temp1[1];
                }
            }
        }
        return null;
    }

    /**
     * True when the session cookie named by Config is set for url. onPageFinished checks this
     * after every page load.
     */
    private boolean hasCookie(String url) {
        LogUtil.d(TAG, "Checking for cookie with name: " + config.getSAFSessionCookieKey() + " for URL: " + url);
        return getCookie(config.getSAFSessionCookieKey(), url) != null;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It maps three action strings to
     * closing the activity, an error dialog, or the no-network dialog.
     */
    public class AuthenticationManagerBroadcastReceiver extends BroadcastReceiver {

        public AuthenticationManagerBroadcastReceiver() {
            super();
        }

        public static final String CLOSE_ACTIVITY_ACTION = "CLOSE_ACTIVITY";
        public static final String GENERAL_ERROR = "GENERAL_ERROR";
        public static final String NO_NETWORK_ERROR = "NO_NETWORK_ERROR";

        @Override
        public void onReceive(Context context, Intent intent) {

            // A null action becomes "" because a switch on a null String throws. "" matches no
            // case, so the broadcast is ignored.
            final String action = intent.getAction() == null ? "" : intent.getAction();
            switch (action) {
                case CLOSE_ACTIVITY_ACTION:
                    // finish is passed as the AnimationCallBack, which that interface documents as
                    // called once the animation has finished. Closing therefore waits for the hide
                    // animation.
                    hideLoadingAnimation(AuthenticationActivity.this::finish);
                    break;
                case GENERAL_ERROR:
                    // Shows the close dialog if a retry has already been tried, otherwise the
                    // retry dialog.
                    if (retryAttempted)
                        showDialog(DialogIdentifier.ErrorCloseDialog, new CloseErrorClickListener(AuthenticationActivity.this));
                    else
                        showDialog(DialogIdentifier.ErrorRetryDialog, new SessionRetryListener(AuthenticationActivity.this));
                    break;
                case NO_NETWORK_ERROR:
                    // Uses the RETRY code, so returning from settings sends the cookie broadcast
                    // again rather than reloading the page.
                    noInternetConnection(new SessionRetryClickListener(AuthenticationActivity.this),WIFI_SETTINGS_RETRY);
                    break;
            }
        }
    }

    /**
     * Delegates to the configured loading animation, passing it the container and the callback.
     */
    private void hideLoadingAnimation(@NonNull AnimationCallBack animationCallBack) {
        authenticationViewSettings.getLoadingAnimation().hideLoadingAnimation(loadingAnimationContainer, animationCallBack);
    }

    /**
     * With no network, shows the network dialog and returns before configuring or loading the
     * WebView. That dialog's retry button logs the event and calls this method again.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebPage() {
        if (!Utils.isNetworkAvailable(getApplicationContext())) {
            noInternetConnection((dialog, which) -> {
                sendAnalyticsBroadcast(Analytics.networkErrorDialogRetryButton);
                loadWebPage();
            }, WIFI_SETTINGS_START);
            return;
        }
        // The user agent is the platform http.agent property plus a fixed suffix. If the property
        // is unset, the string begins with "null".
        final String UA = System.getProperty("http.agent") + " mobile BTNATIVEAPPANDROID";

        WebChromeClient wc = new WebChromeClient();
        // This static setting applies to every WebView in the app and follows Config's debug flag.
        WebView.setWebContentsDebuggingEnabled(config.isDebugBuild());
        webView.setWebChromeClient(wc);
        // Page scripts can call a CARiskMinderWrapper under the name JSInterface.
        webView.addJavascriptInterface(new CARiskMinderWrapper(getApplicationContext()), "JSInterface");
        webView.getSettings().setUserAgentString(UA);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setDomStorageEnabled(true);
        // With no cache and no saved form data, each load comes from the network and typed values
        // are not kept by the WebView.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {
            private final static int DEFAULT_FLAG = 0;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any finished page clears the retry flag, so the next error offers retry again.
                retryAttempted = false;
                LogUtil.d(TAG, "Current page: " + url);
                // The username is filled only on the page whose URL equals targetURL, meaning the
                // last overridden URL or the start URL. The field is then disabled if the Intent
                // asked for it.
                if (url.equals(targetURL) && username != null) {
                    webView.evaluateJavascript(populateUserFieldJavaScript(username), null);
                    if (disableInputField)
                        webView.evaluateJavascript("document.getElementsByName(\"USER\")[0].disabled=true;", null);
                }

                // This branch does not hide the loading animation; the CLOSE_ACTIVITY broadcast
                // later hides it before finishing. Pages without the cookie hide it straight away.
                if (hasCookie(url)) {
                    sendAnalyticsBroadcast(Analytics.authenticationSuccess);
                    LogUtil.d(TAG, "Session cookie received");
                    Intent cookieBroadCastIntet = new Intent();
                    cookieBroadCastIntet.setAction("SMSESSION");
                    cookieBroadCastIntet.setPackage(getApplicationContext().getPackageName());
                    // getCookie runs again here instead of reusing the hasCookie result. The
                    // extra's key comes from the smsession string resource.
                    cookieBroadCastIntet.putExtra(getString(R.string.smsession), getCookie(config.getSAFSessionCookieKey(), url));
                    getApplicationContext().sendBroadcast(cookieBroadCastIntet);
                } else {
                    hideLoadingAnimation(AnimationEndCallback.INSTANCE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The landing URL loads with the WebView hidden, so only the loading animation is
                // visible. Every other page makes the WebView visible again.
                if (url.equals(config.getAuthenticationLandingURL()))
                    webView.setVisibility(View.GONE);
                else
                    webView.setVisibility(View.VISIBLE);

                showLoadingAnimation();
            }


            // Without network, shows the no-network dialog with the RELOAD code and skips error
            // logging. Otherwise it logs the error code, description and URL, and offers retry
            // first and then close once retryAttempted is true.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                if (!Utils.isNetworkAvailable(getApplicationContext())) {
                    noInternetConnection(new RetryPageListener(AuthenticationActivity.this), WIFI_SETTINGS_RELOAD);
                    return;
                }

                HashMap<String, String> params = new HashMap<>();
                params.put("error_code", String.valueOf(errorCode));
                params.put("error_description", description);
                params.put("failing_url", failingUrl);
                if (retryAttempted) {
                    sendAnalyticsBroadcastWithExtras(Analytics.closeErrorDialogShown, params);
                    showDialog(DialogIdentifier.ErrorCloseDialog, new ErrorDialogCloseListener(AuthenticationActivity.this,params,description));
                } else {
                    sendAnalyticsBroadcastWithExtras(Analytics.retryErrorDialogShown, params);
                    showDialog(DialogIdentifier.ErrorRetryDialog, new RetryReloadListener(AuthenticationActivity.this,params));
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled before the dialog appears, so the page never continues
                // past a certificate error. The close dialog gets a fixed message and the
                // SslError.
                handler.cancel();
                HashMap<String, String> params = new HashMap<>();
                params.put("error", "SSL Certificate error.");

                showDialog(DialogIdentifier.ErrorCloseDialog, new SslErrorCloseListener(AuthenticationActivity.this,params,error));

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every requested URL becomes targetURL, which moves the username-fill target and
                // the RELOAD target to it.
                targetURL = url;
                LogUtil.d(TAG, "URL: " + targetURL);
                // Keys are URL substrings and values are messages. The loop does not stop at the
                // first hit, so several matching keys produce several alerts, each with OK loading
                // the authentication URL.
                JSONObject redirectURLErrorMessages = contentFileManager.getRedirectURLErrorMessages();
                Iterator<String> keys = redirectURLErrorMessages.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    if (targetURL.contains(key)) {
                        try {
                            displayAlertDialog("", redirectURLErrorMessages.getString(key), config.getAuthenticationURL(), true);
                        } catch (JSONException e) {
                            //Nothing To Do
                        }
                    }
                }

                Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetURL));
                // Returning true stops the WebView loading the URL itself. For any other URL the
                // animation is shown and the base method returns false, so the WebView loads it.
                if (targetURL.contains("openInBrowser=true") && browseIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(browseIntent);
                    return true;
                } else {
                    showLoadingAnimation();
                }

                return super.shouldOverrideUrlLoading(view, targetURL);
            }
        });

        // Each call to loadWebPage, including a restart, posts postData again when it is set. The
        // WIFI_SETTINGS_RELOAD path uses loadUrl with no body.
        if (postData != null) {
            byte[] postDataBytes = postData.getBytes(StandardCharsets.UTF_8);
            webView.postUrl(targetURL, postDataBytes);
        } else
            webView.loadUrl(targetURL);
    }



    /**
     * Opens the no-network dialog with a SettingsClickListener built from requestCode and the
     * given retry action. requestCode is the value onActivityResult later switches on.
     */
    private void noInternetConnection(DialogInterface.OnClickListener retryAction, int requestCode) {
        showDialog(DialogIdentifier.NoNetworkDialog, new SettingsClickListener(this, requestCode), retryAction);
    }

    /**
     * For example, the username ab"c produces value = "ab\"c".
     */
    private String populateUserFieldJavaScript(String username) {
        // The username is quoted as a JavaScript string literal so it cannot break out of the script
        return "document.getElementsByName(\"USER\")[0].value = " + JSONObject.quote(username);
    }

    /**
     * Clears this WebView's cache, form data, history and SSL choices, and removes every cookie in
     * the app. removeAllCookies runs asynchronously with no callback, and flush saves the cookie
     * store.
     */
    private void resetWebView() {
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();

        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    /**
     * targetURL goes back to startURL before loading, so the restart begins at the launch URL
     * rather than the last page. Clearing comes first so the new load starts without the old
     * cookies.
     */
    private void resetWebViewJourney() {
        targetURL = startURL;
        resetWebView();
        loadWebPage();
    }

    private void showLoadingAnimation() {
        authenticationViewSettings.getLoadingAnimation().showLoadingAnimation(loadingAnimationContainer);
    }

    /**
     * Has the shape of a DialogInterface.OnClickListener, and both parameters are unused. It logs
     * the yes event and then restarts the journey.
     */
    public void onRestartDialogYes(DialogInterface dialog, int which) {
        sendAnalyticsBroadcast(Analytics.restartDialogYesButton);
        resetWebViewJourney();
    }

    /**
     * START reruns the full setup, because loadWebPage returned before configuring the WebView.
     * RELOAD reloads targetURL. RETRY sends the cookie for targetURL again, which is null if the
     * cookie is missing. Any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case WIFI_SETTINGS_START:
                loadWebPage();
                break;
            case WIFI_SETTINGS_RELOAD:
                webView.loadUrl(targetURL);
                break;
            case WIFI_SETTINGS_RETRY:
                Intent cookieBroadCastIntet = new Intent();
                cookieBroadCastIntet.setAction("SMSESSION");
                cookieBroadCastIntet.setPackage(getApplicationContext().getPackageName());
                cookieBroadCastIntet.putExtra(getString(R.string.smsession), getCookie(config.getSAFSessionCookieKey(), targetURL));
                getApplicationContext().sendBroadcast(cookieBroadCastIntet);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity);
        // Non-tablet devices, as judged by the isTablet resource, are locked to portrait.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        // A missing extra falls back to default settings, so authenticationViewSettings is
        // non-null from here on.
        authenticationViewSettings = (AuthenticationViewSettings) intent.getSerializableExtra("authenticationViewSettings");
        if (authenticationViewSettings == null)
            authenticationViewSettings = new AuthenticationViewSettings();

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(authenticationViewSettings.getTitle());
        // When the reset button is hidden, the toolbar menu is cleared. The menu listener set
        // below then has no items to react to.
        if (!authenticationViewSettings.isResetButtonVisible()) {
            toolbar.getMenu().clear();
        }

        if (authenticationViewSettings.isCloseButtonVisible()) {
            toolbar.setNavigationIcon(R.drawable.ic_close);
            toolbar.setNavigationOnClickListener(new ExitClickListener(this));
        }

        toolbar.setOnMenuItemClickListener(new RestartMenuItemListener(this));
        loadingAnimationContainer = (LinearLayout) findViewById(R.id.loading_animation_container);
        // The container is emptied before the configured animation layout is inflated into it, so
        // only that layout is shown.
        loadingAnimationContainer.removeAllViews();
        getLayoutInflater().inflate(authenticationViewSettings.getLoadingAnimation().getLayout(), loadingAnimationContainer);

        // startURL keeps the launch URL for restarts, while targetURL follows navigation. The
        // other extras are looked up by keys from string resources.
        targetURL = startURL = intent.getStringExtra(getString(R.string.url));
        postData = intent.getStringExtra(getString(R.string.data));
        username = intent.getStringExtra(getString(R.string.prepopulate_username));
        disableInputField = intent.getBooleanExtra(getString(R.string.disable_username_field), false);

        LogUtil.d(TAG, "Target URL is: " + targetURL);
        config = new Config();
        webView = findViewById(R.id.authentication_view).findViewById(R.id.auth_webview);

        // Debug builds start with cleared WebView data and no cookies.
        if (config.isDebugBuild()) {
            resetWebView();
        }

        contentFileManager = new ContentFileManager(getApplicationContext());
        authenticationManagerBroadcastReceiver = new AuthenticationManagerBroadcastReceiver();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AuthenticationManagerBroadcastReceiver.GENERAL_ERROR);
        intentFilter.addAction(AuthenticationManagerBroadcastReceiver.CLOSE_ACTIVITY_ACTION);
        intentFilter.addAction(AuthenticationManagerBroadcastReceiver.NO_NETWORK_ERROR);
        // Registered before the first load so the receiver is active during it. onDestroy
        // unregisters it.
        registerReceiver(authenticationManagerBroadcastReceiver, intentFilter);
        loadWebPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(authenticationManagerBroadcastReceiver);
    }

    /**
     * Not calling super is what blocks the default back behaviour. The activity has to be closed
     * another way, such as the CLOSE_ACTIVITY broadcast or the toolbar close button.
     */
    @Override
    public void onBackPressed() {
        // Prevent pressing the back button
    }
}
