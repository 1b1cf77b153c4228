/*
 * Shows a remote page inside an in-app web view, or a substitute screen when the page can't or
 * shouldn't load. onCreateView picks one outcome in order: a maintenance view while a cached poll
 * window covers the current time, an early-life message for bonus-eligible broadband sessions, an
 * error layout when the URL still holds an account placeholder, an offline error alert, or the web
 * view itself. For the web view it builds the final URL with a consent query, stores it with the
 * post body and cookie flag, and starts a token check. loadPage reads those fields, configures the
 * web view, and then either loads or posts the page or hands some URLs to another app. showError
 * turns web error messages and codes into an alert, and the pause and resume callbacks keep the
 * web view and the phone-call dialog in step with the fragment lifecycle.
 */
package app.webview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.splash.PollState;
import app.solranor.AppUtils;
import app.solranor.ScreenType;
import app.base.BaseFragment;
import app.privacy.AnalyticsVendor;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;

import app.billing.overview.ArticleNavigator;
import app.broadband.status.AppSession;
import app.tracking.ErrorEvent;
import app.auth.session.TokenRefresher;
import common.util.BillingUtils;

public class WebViewFragment extends BaseFragment {
    /**
     * Shared by every instance. onCreateView stores the raw argument URL here before adding the
     * consent query, and loadPage overwrites it with pageUrl, so the last fragment to load decides
     * its value.
     */
    public static String url;
    /**
     * The per-instance finished URL, including the mobileconsentoption query; loadPage and
     * getUrlWithoutQuery prefer it over the shared url.
     */
    private String pageUrl;
    /**
     * Optional body read from the arguments; when it is non-null, loadPage sends it with postUrl
     * as UTF-8 bytes instead of fetching with loadUrl.
     */
    public String postData;
    public View rootView;
    /**
     * Boxed flag read from the needCookie argument; when true, a loading indicator is shown and
     * loadPage replaces all cookies before loading.
     */
    public Boolean needCookie;
    public ProgressBar spinner;
    public Dialog dialog;
    public boolean errorDialogShown;
    public LottieAnimationView animationView;
    public FragmentManager fragmentManager;
    /**
     * Captured in onAttach; the error alert's OK button uses it to navigate back, and tracks an
     * error event instead when it is null.
     */
    public FragmentActivity activity;
    public final ContentManager contentManager = ContentManager.getInstance();
    public CookieManager cookieManager;
    public WebView webView = null;
    /**
     * Set by onPause when it dismisses the phone-call dialog, so that onResume knows to show it
     * again.
     */
    public boolean dialogWasShowing = false;
    /**
     * True when the fragment in the main container is tagged VIEW_MY_BILL; it selects the Lottie
     * animation over the plain spinner and comes with a billing loading event.
     */
    public boolean isBillingPage = false;

    @Override
    public ScreenType getScreen() {
        return ScreenType.WEBVIEW;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public WebViewFragment() {
        // The process-wide cookie manager is captured once, and loadPage clears and sets cookies
        // through this reference.
        cookieManager = CookieManager.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which looks up the fragment in the main container through
        // this manager.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Rebuilds unless both a saved state and a kept rootView exist. The paths that return a
        // view inside this block call setRetainInstance(true), so an instance retained across a
        // configuration change reuses its built view instead of reloading the page.
        if (savedInstanceState == null || rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_webview, container, false);
            // Looks up whichever fragment occupies the main container; a case-insensitive match of
            // its tag against VIEW_MY_BILL marks this as a billing page.
            Fragment myBillFragment = this.fragmentManager.findFragmentById(R.id.main_view_container);

            if (myBillFragment != null && myBillFragment.getTag().equalsIgnoreCase(ScreenType.VIEW_MY_BILL.toString())){
                isBillingPage=true;
                BillingUtils.trackEvent(new ErrorEvent.Builder(getString(R.string.billingloadingdots)),tracker);
            }
            animationView = rootView.findViewById(R.id.check_service_image_view);

            // Maintenance windows are cached per screen tag, and the view is replaced only while
            // the current time lies strictly between start and end. With start 1000 and end 2000,
            // a time of 1500 shows the maintenance view, while exactly 2000 falls through to the
            // normal path.
            PollState pollState = AppUtils.maintenanceCache.get(getTag().toString());
            long currentUtcTimestamp = Calendar.getInstance().getTimeInMillis();
            if (pollState != null && (currentUtcTimestamp > pollState.timestampStart && currentUtcTimestamp < pollState.timestampEnd)) {
                rootView = AppUtils.inflateMaintenanceView(inflater, container, pollState);
                setRetainInstance(true);
                return rootView;
            }

            // Bonus-eligible sessions get a fixed explanation instead of the page for three tags.
            // Content-managed text is preferred, and the literals are fallbacks used when it is
            // null or empty.
            if (AppSession.getInstance().getCurrentBroadband().bonusEligible){

            String title = ContentManager.getInstance().getErrorMessage("early_life_title");
                if(title==null || title.isEmpty()){
                    title = "Sorry, there's nothing to see here";
                }
            String body="";
                // Tags other than these three cases leave body empty, so the check below falls
                // through to the web view path.
                switch (getTag().toUpperCase()) {
                    case "VIEW_MY_BILL":
                        body = ContentManager.getInstance().getErrorMessage("early_life_billing_body");
                        if(body==null || body.isEmpty()){
                            body = "This may be because there aren't any recent bills to show or your products can't be managed with this app.\n\nIf you've just joined us, please check again when your services are up and running.";
                        }
                        break;
                    case "USAGE":
                        body = ContentManager.getInstance().getErrorMessage("early_life_usage_body");
                        if(body==null || body.isEmpty()){
                            body = "This may be because there's no recent usage to show or your products can't be managed with this app.\n\nIf you've just joined us, please check again when your services are up and running.";
                        }
                        break;
                    case "VIEW_PACKAGE":
                        // The package text comes from the JSON app config rather than from the
                        // error messages. A missing key throws JSONException and the fallback is
                        // used, while a configured empty string keeps body empty and lets the page
                        // load.
                        try {
                            body = ContentManager.getInstance().appConfig.getString("early_life_package_body");
                        } catch (JSONException e) {
                            body="This may be because your products can't be managed with this app - or if you've just joined us please check again when your services are up and running.";
                        }
                        break;
                }
                if (!body.equals("")) {
                    View earlyLife = inflater.inflate(R.layout.fragment_early_life, container, false);
                    TextView textTitle = earlyLife.findViewById(R.id.textTitle);
                    textTitle.setText(title);
                    TextView textMessage = earlyLife.findViewById(R.id.textMessage);
                    textMessage.setText(body);

                    rootView = earlyLife;
                    setRetainInstance(true);
                    return rootView;
                }
            }





            // Set before the arguments are read, so needCookie holds false when no arguments were
            // passed.
            this.needCookie = false;

            webView = rootView.findViewById(R.id.web_view);
            WebChromeClient client = new WebChromeClient();
            // Turns off remote debugging of web contents for the whole process, not just for this
            // view.
            WebView.setWebContentsDebuggingEnabled(false);
            webView.setWebChromeClient(client);
            // When offline, the URL handling is skipped entirely and the error branch below runs.
            if (AppUtils.isNetworkConnected(getContext())) {
                // Check if we have data passed in to the Webviewfragment
                if (getArguments() != null) {
                    Bundle bundle = getArguments();
                    this.url = bundle.getString(getString(R.string.url));
                    // Picks the separator so the consent key extends any existing query:
                    // "page?a=1" becomes "page?a=1&mobileconsentoption=" and "page" becomes
                    // "page?mobileconsentoption=".
                    String urlWithConsentKey = this.url + (url.contains("?") ? "&mobileconsentoption=" : "?mobileconsentoption=" );

                    // Collects the granted tracking consents, e.g. "GA, AT, AA"
                    StringBuilder consents = new StringBuilder();
                    String consentOption;
                    try {
                        Map<String, Object> consentMap = AnalyticsVendor.getConsents();
                        if (!consentMap.isEmpty()) {
                            for (Map.Entry<String, Object> entry : consentMap.entrySet()) {
                                String key = entry.getKey();
                                // The cast and unboxing throw on a non-Boolean or null value; the
                                // catch below then keeps whatever codes were gathered so far,
                                // without trimming.
                                boolean granted = (Boolean) entry.getValue();
                                switch (key) {
                                    case "Google Analytics":
                                        if (granted) {
                                            consents.append("GA, ");
                                        }
                                        break;
                                    case "Adobe Target":
                                        if (granted) {
                                            consents.append("AT, ");
                                        }
                                        break;
                                    case "Webview Tracking":
                                        if (granted) {
                                            consents.append("AA");
                                        }
                                        break;
                                }
                            }
                        }
                        // Strips one trailing comma and space. With only Google Analytics and
                        // Adobe Target granted, the builder holds "GA, AT, " (in the map's
                        // iteration order) and the option becomes "GA, AT". With nothing granted,
                        // the key is followed by an empty value.
                        consentOption = consents.toString().replaceAll(", $", "");
                    } catch (Exception e) {
                        consentOption = consents.toString();
                    }
                    this.url = urlWithConsentKey + consentOption;
                    // pageUrl keeps the finished URL, so loadPage and getUrlWithoutQuery use it
                    // even if another instance later changes the shared url.
                    this.pageUrl = url;

                    // A URL that still holds the literal account placeholder is not loaded.
                    // Instead, the error layout is shown over the hidden web view, and neither the
                    // token check nor the load starts.
                    if (url.contains("{AccountKeyPlaceholder}")) {
                        RelativeLayout layout = rootView.findViewById(R.id.rlError);
                        layout.setVisibility(View.VISIBLE);
                        WebView web = rootView.findViewById(R.id.web_view);
                        web.setVisibility(View.INVISIBLE);
                        TextView textTitle = rootView.findViewById(R.id.textTitle);
                        TextView textMessage = rootView.findViewById(R.id.textMessage);
                        // Tags are tested with contains in this order, so the first matching
                        // screen name decides the text, and any other tag gets the generic pair.
                        if (getTag().contains("VIEW_MY_BILL")) {
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_billing_header, contentManager, textTitle);
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_billing_body, contentManager, textMessage);
                        } else if (getTag().contains("USAGE")) {
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_usage_header, contentManager, textTitle);
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_usage_body, contentManager, textMessage);
                        } else if (getTag().contains("VIEW_PACKAGE")) {
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_package_header, contentManager, textTitle);
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_package_body, contentManager, textMessage);
                        } else if (getTag().contains("TRACK_ORDER")) {
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_order_header, contentManager, textTitle);
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_order_body, contentManager, textMessage);
                        } else {
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_generic_header, contentManager, textTitle);
                            BillingUtils.setTextFromContent(this, R.string.webview_data_error_generic_body, contentManager, textMessage);
                        }
                    } else {
                        this.postData = bundle.getString(getString(R.string.data));
                        spinner = rootView.findViewById(R.id.progress_spinner);
                        this.needCookie = bundle.getBoolean("needCookie", false);

                        // The indicator appears only for cookie-backed pages and only while
                        // attached, since getContext is needed for the colour.
                        if (this.needCookie && isAdded()){
                            if(isBillingPage){
                                showLoadingAnimation(View.VISIBLE);
                            }else {
                                spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.textPurple),
                                        android.graphics.PorterDuff.Mode.SRC_IN);
                                spinner.setVisibility(View.VISIBLE);
                            }
                        }

                        // The token check runs last, after pageUrl, postData and needCookie are
                        // set, because loadPage reads those fields; the error callback is given
                        // this fragment.
                        DialogErrorCallback errorCallback =
                                new DialogErrorCallback(this,true);
                        TokenRefresher tokenRefresher = new TokenRefresher(errorCallback);
                        tokenRefresher.ensureValidToken();
                    }

                }
            } else {
                // Offline case: tracks a no-connection event under this screen's prefix, hides the
                // web view and shows the alert. Code 1 matches no numeric case, but the message
                // itself maps to the not-connected text.
                BillingUtils.trackEvent(new ErrorEvent.Builder(getTrackingPrefix(this) +
                        getString(R.string.no_connection_tag)),tracker);
                webView.setVisibility(View.GONE);
                this.showError(1, "net::ERR_INTERNET_DISCONNECTED");
            }
            // Retaining the instance keeps rootView across configuration changes, which the check
            // at the top relies on.
            setRetainInstance(true);
        }
        return rootView;
    }

    /**
     * Loads the URL passed to the web view
     */
    public static void loadPage(final WebViewFragment fragment) {

        // Fragment not attached, ignore callback
        if (!fragment.isAdded()) {
            return;
        }
        // The instance's pageUrl replaces the shared url, so the rest of this method loads the
        // consent-tagged URL; the shared value is used only when pageUrl is null.
        if (fragment.pageUrl != null) {
            url = fragment.pageUrl;
        }
        // Cookie-backed pages start from an empty store. All cookies are removed, with completion
        // reported to CookieClearCallback, and then the security status cookie is set for the
        // service domain.
        if (fragment.needCookie) {
            CookieManager newCookieManager = fragment.cookieManager;
            final ValueCallback<Boolean> valueCallback = new CookieClearCallback(fragment);
            newCookieManager.removeAllCookies(valueCallback);
            String cookie = BTServiceApp.getInstance().getSecurityStatus().getSafCookie();
            String domain = ".serviceapp.example";
            newCookieManager.setCookie(domain, cookie);
            CookieManager afterCookieManager = CookieManager.getInstance();
            String cookieString = afterCookieManager.getCookie(url);
        }

        // These URLs leave the app through an ACTION_VIEW intent instead of loading in the web
        // view: any URL with openinsafari=true in any letter case, store links, anything
        // containing youtube, and the client-detection page.
        if (url.toLowerCase().contains("openinsafari=true") || url.startsWith("market://details?id=")
                || url.contains("youtube")
                || url.startsWith("https://play.google.com/store/apps/details?id=")
                || url.startsWith("http://www.productsandservices.serviceapp.example/consumer/mobile/apps/client-detection/")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            fragment.startActivity(i);
        } else {
            // The user agent is the system HTTP agent plus a fixed app marker that served pages
            // can match on.
            String appAgent = System.getProperty("http.agent") + " mobile BTNATIVEAPPANDROID";
            fragment.webView.getSettings().setUserAgentString(appAgent);
            fragment.webView.getSettings().setJavaScriptEnabled(true);
            fragment.webView.getSettings().setDomStorageEnabled(true);
            // LOAD_NO_CACHE skips the HTTP cache, so each load fetches the page afresh.
            fragment.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

            // Only a NavigationActivity host gets the payment bridge. It is created once per
            // activity and reused, so web views in that activity share one instance, exposed to
            // page script as GooglePayAndroid.
            if (fragment.getActivity() instanceof NavigationActivity) {
                NavigationActivity navigationActivity = (NavigationActivity) fragment.getActivity();
                if (navigationActivity.paymentBridge == null) {
                    navigationActivity.paymentBridge = new PaymentBridge(navigationActivity);
                }
                fragment.webView.addJavascriptInterface(navigationActivity.paymentBridge, "GooglePayAndroid");
            }

            // A new CustomWebViewClient bound to this fragment is set on every load.
            fragment.webView.setWebViewClient(new CustomWebViewClient(fragment));

            // A posted body is sent as UTF-8 bytes with postUrl; with no body, the page is fetched
            // with loadUrl.
            if (fragment.postData != null) {
                try {
                    byte[] eb = fragment.postData.getBytes("UTF-8");
                    fragment.webView.postUrl(url, eb);
                } catch (UnsupportedEncodingException e) {
                    e.getLocalizedMessage();
                }
            } else {
                fragment.webView.loadUrl(url);
            }
        }
    }

    /**
     * Returns the current URL cut at the first question mark, preferring pageUrl over the shared
     * url. For example, "page/path?a=1&b=2" gives "page/path", and a URL without a query is
     * returned unchanged.
     */
    public static String getUrlWithoutQuery(WebViewFragment fragment) {
        String url = fragment.pageUrl != null ? fragment.pageUrl : WebViewFragment.url;
        String gaEndpoint = url;
        if (url.contains("?")) {
            int pos = url.indexOf("?");
            gaEndpoint = url.substring(0, pos);
        }
        return gaEndpoint;
    }

    /** The page's tracking prefix: its tag (the screen it shows), e.g. "usage:". */
    public static String getTrackingPrefix(WebViewFragment fragment) {
        // A null tag gives an empty prefix rather than "null:".
        return fragment.getTag() == null ? "" : fragment.getTag().toLowerCase() + ":";
    }

    /**
     * Returns the ConnectivityManager type of the active network, such as TYPE_MOBILE or
     * TYPE_WIFI. It returns -1 when there is no connectivity service or no active network, or when
     * that network isn't connected.
     */
    public int getConnectionType() {
        NetworkInfo networkInfo = null;
        ConnectivityManager connManager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            networkInfo = connManager.getActiveNetworkInfo();
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            return networkInfo.getType();
        }
        return -1;
    }


    /**
     * The dialog is kept in the dialog field so that onPause can dismiss it and onResume can
     * rebuild it. The cancel button is hidden, and dismissal is handled by DialogDismissListener.
     */
    public final void showPhoneCallDialog() {
        dialog = ArticleNavigator.createDialog(getString(R.string.phone_calls_not_supported_message), "",
                getContext());
        Button ok = dialog.findViewById(R.id.ok_button);
        Button cancel = dialog.findViewById(R.id.cancel_button);
        cancel.setVisibility(View.GONE);
        ok.setOnClickListener(new DismissClickListener(this));
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();

    }

    /**
     * Chooses the alert text in two passes. The error message is matched first, covering net::
     * error names and a few plain-text messages, and the numeric code is used only when none of
     * them matches. For example, showError(-8, "other") finds no message, falls to case -8 and
     * shows the timed-out text.
     */
    public final void showError(final int error, String errorMessage) {
        String customAlertDialogue=null;
        String text="";
        switch (errorMessage) {
            case "net::ERR_CONNECTION_REFUSED":
            case "net::ERR_CONNECTION_CLOSED":
            case "net::ERR_CONNECTION_RESET":
            case "net::ERR_EMPTY_RESPONSE":
            case "net::ERR_INCOMPLETE_CHUNKED_ENCODING":
            case "net::ERR_CONNECTION_ABORTED":
            case "net::ERR_CONTENT_LENGTH_MISMATCH":
                text = getString(R.string.sorry_it_looks_like_we_are_having_technical_issues);
                break;
            case "net::ERR_TIMED_OUT":
            case "net::ERR_CONNECTION_TIMED_OUT":
            case "The connection to the server timed out.":
                text = getString(R.string.sorry_that_request_timed_out);
                break;
            case "net::ERR_INTERNET_DISCONNECTED":
            case "net::ERR_SPDY_PING_FAILED":
                text = getString(R.string.it_looks_like_you_are_not_connected_internet);
                break;
            case "net::ERR_SSL_PROTOCOL_ERROR":
            case "Couldn't connect to the server.":
            case "net::ERR_ADDRESS_UNREACHABLE":
                // Secure-connection failures suggest switching to Wi-Fi when on mobile data and to
                // data otherwise; a -1 from getConnectionType counts as not mobile.
                if (getConnectionType() == ConnectivityManager.TYPE_MOBILE) {
                    text = getString(R.string.sorry_we_couldnt_get_secure_connection_switch_data_wifi);
                } else {
                    text = getString(R.string.sorry_we_couldnt_get_secure_connection_switch_wifi_data);
                }
                break;
            case "net::ERR_PROXY_CONNECTION_FAILED":
                if (getConnectionType() == ConnectivityManager.TYPE_MOBILE) {
                    text = getString(R.string.sorry_we_couldnt_get_secure_connection_switch_data_wifi);
                } else {
                    text = getString(R.string.sorry_we_couldnt_get_secure_connection_you_might_connected_public_network_switch_wifi_data);
                }
                break;
            case "net::ERR_TUNNEL_CONNECTION_FAILED":
                if (getConnectionType() == ConnectivityManager.TYPE_MOBILE) {
                    text = getString(R.string.sorry_something_went_wrong_switch_data_wifi);
                } else {
                    text = getString(R.string.sorry_something_went_wrong_switch_wifi_data);
                }
                break;
            case "net::ERR_SSL_VERSION_OR_CIPHER_MISMATCH":
                text = getString(R.string.sorry_we_couldnt_get_secure_connection);
                break;
            case "net::ERR_NETWORK_CHANGED":
                // 0 is the value of ConnectivityManager.TYPE_MOBILE, so this test matches the
                // TYPE_MOBILE checks above.
                if (getConnectionType() == 0) {
                    text = getString(R.string.sorry_something_went_wrong_network_switch_data_wifi);
                } else {
                    text = getString(R.string.sorry_something_went_wrong_network_switch_wifi_data);
                }
                break;
            case "net::ERR_INVALID_ARGUMENT":
            case "Couldn't find the URL.":
                text = getString(R.string.sorry_we_cant_find_that_page);
                break;
            case "net::ERR_NAME_NOT_RESOLVED":
                if (getConnectionType() == 0) {
                    text = getString(R.string.sorry_we_couldnt_get_connection_switch_data_wifi);
                } else {
                    text = getString(R.string.sorry_we_couldnt_get_connection_switch_wifi_data);
                }
                break;
            case "net::ERR_SSL_DECRYPT_ERROR_ALERT":
            case "net::ERR_SSL_BAD_RECORD_MAC_ALERT":
            case "net::ERR_SOCKET_NOT_CONNECTED":
                text = getString(R.string.sorry_something_went_wrong);
                break;
            case "net::ERR_BLOCKED_BY_RESPONSE":
                text = getString(R.string.sorry_you_may_have_some_content_filter);
                break;
            case "net::ERR_UNKNOWN_URL_SCHEME":
                text = getString(R.string.sorry_your_device_doesnt_support_this_content);
                break;
            default:
                text = null;
                break;
        }
        customAlertDialogue = text;
        if (customAlertDialogue == null) {
            // The negative codes follow the WebViewClient ERROR_ constants named beside each case;
            // -1 and any unlisted code give the generic text.
            switch (error) {
                case -3: //UNSUPPORTED_AUTH_SCHEME
                case -4: //AUTHENTICATION
                case -7: //IO
                case -9: //REDIRECT_LOOP
                case -13: //FILE
                case -14: //FILE_NOT_FOUND
                case -15: //TOO_MANY_REQUESTS
                    text = getString(R.string.sorry_it_looks_like_we_are_having_technical_issues);
                    break;
                case -2: //HOST_LOOKUP
                case -5: //PROXY_AUTHENTICATION
                    if (getConnectionType() == 0) {
                        text = getString(R.string.sorry_we_couldnt_get_secure_connection_switch_data_wifi);
                    } else {
                        text = getString(R.string.sorry_we_couldnt_get_secure_connection_you_might_connected_public_network_switch_wifi_data);
                    }
                    break;
                case -6: //CONNECT
                    if (getConnectionType() == 0) {
                        text = getString(R.string.sorry_we_couldnt_get_secure_connection_switch_data_wifi);
                    } else {
                        text = getString(R.string.sorry_we_couldnt_get_secure_connection_switch_wifi_data);
                    }
                    break;
                case -8: // TIMEOUT
                    text = getString(R.string.sorry_that_request_timed_out);
                    break;
                case -10: //UNSUPPORTED_SCHEME
                    text = getString(R.string.sorry_your_device_doesnt_support_this_content);
                    break;
                case -11: //FAILED_SSL_HANDSHAKE
                    if (getConnectionType() == 0) {
                        text = getString(R.string.sorry_we_couldnt_get_secure_connection_switch_data_wifi);
                    } else {
                        text = getString(R.string.sorry_we_couldnt_get_secure_connection_switch_wifi_data);
                    }
                    break;
                case -12: //BAD_URL
                    text = getString(R.string.sorry_we_cant_find_that_page);
                    break;
                case -16: //UNSAFE_RESOURCE
                    text = getString(R.string.sorry_you_may_have_some_content_filter);
                    break;
                case -1://UNKNOWN
                default:
                    text = getString(R.string.sorry_something_went_wrong);
                    break;
            }
        } else {
            text = customAlertDialogue;
        }
        String finalText = text;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setMessage(finalText);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // OK closes the alert and calls onBackPressed on the host activity to
                        // leave the failed page; with no activity, it tracks an error event
                        // instead.
                        errorDialogShown = false;
                        dialog.cancel();
                        if (activity != null) {
                            activity.onBackPressed();
                        } else {
                            tracker.trackState(new ErrorEvent(new ErrorEvent.Builder("webError:NullPointer")));
                        }
                    }
                });
        // This local dialog shadows the dialog field, so onPause neither dismisses nor restores
        // this alert.
        AlertDialog dialog = builder.create();
            dialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the web view's animations and other pausable processing while the fragment is not
        // in the foreground.
        if (webView != null) {
            webView.onPause();
        }
        // A showing phone-call dialog is dismissed and flagged here, so that onResume can build a
        // fresh one.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialogWasShowing = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Re-creates the phone-call dialog that onPause dismissed.
        if (dialogWasShowing) {
            showPhoneCallDialog();
        }
    }

    /**
     * Shows or hides the icon layout and the Lottie view together and starts an endless loop. Of
     * the two frame ranges set, the later one, 32 to 93, is in effect when playback starts.
     */
    public final void showLoadingAnimation(int visability){
        RelativeLayout iconLayout = rootView.findViewById(R.id.check_service_icon_layout);
        iconLayout.setVisibility(visability);
        animationView.setVisibility(visability);
        animationView.setMinAndMaxFrame(0,31);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setMinAndMaxFrame(32,93);
        animationView.playAnimation();
    }

}
