/*
 * Builds the HTTP header map for one request type when constructed, reading the current OAuth
 * access token, client id and session cookie from the app's security status. First it writes the
 * session cookie into the WebView cookie store for the service domain, then reads back the cookies
 * stored under a separate key. The switch splits request types into a billing group and a package
 * group. In the package group, fall-through lets write requests add a content type and page
 * requests add the stored cookie, and every case in the group ends with the shared token, tracking
 * and client id headers. The result is left in the public headers field.
 */
package app.network.headers;

import android.webkit.CookieManager;

import bt.com.advancedauthentication.Config;

import app.solranor.AppUtils;

import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaders {
    public CookieManager cookieManager;
    /**
     * Filled once by the constructor; request types not listed in the switch leave it as an empty
     * map.
     */
    public Map<String, String> headers;

    public RequestHeaders(RequestType requestType) {
        cookieManager = CookieManager.getInstance();
        Map<String, String> locHeaders = new HashMap<>();
        String access_token = BTServiceApp.getSecurityStatus().getOAuthToken().getAccessToken();
        Config config = new Config();
        String key = config.getSAFSessionCookieKey();
        String value = BTServiceApp.getSecurityStatus().authManager.getSAFCookie();
        // Registers the session cookie as a single key=value pair with the WebView cookie store,
        // so web content for that domain sends it as well.
        cookieManager.setCookie(".telecom.example", key + "=" + value);
        String cookie = cookieManager.getCookie("package_area_cookies");
        String clientId = BTServiceApp.getSecurityStatus().getOAuthToken().getClientID();
        // An empty client id is replaced with a fixed fallback value so the APIGW-Client-Id header
        // is never blank.
        if (clientId.isEmpty()) {
            clientId = "YOUR_APIGW_CLIENT_ID";
        }
        switch (requestType) {
            case BILLING_CHECK_IF_BRITE_BILL_CUSTOMER:
            case BILLING_GET_SERVICE_IDS:
            case BILLING_GET_DOCUMENT_IDS:
            case BILLING_GET_BILL_DOCUMENTS:
            case REFRESH_ACCOUNT_BALANCE:
            case UNBILLED_ASSET_BUNDLE:
                locHeaders.put("APIGW-Client-Id", clientId);
                // In this group the tracking header is the installation id and the current time in
                // milliseconds joined by a colon, e.g. id abc at time 1000 gives abc:1000; the
                // package group below sends the bare id instead.
                locHeaders.put("APIGW-Tracking-Header", AppUtils.getInstallationId() + ":" + System.currentTimeMillis());
                // The bearer value is built by text replacement, e.g. token xyz gives Bearer xyz.
                locHeaders.put("Authorization", "Bearer %s".replace("%s", access_token));
                locHeaders.put("udid", AppUtils.getInstallationId());
                break;
            case WELSAVO_POST:
            case WELSAVO_PUT:
            case GAMING_POST:
            case GAMING_PUT:
                // Only these four write types get a JSON content type; they then fall through to
                // pick up the cookie and the shared headers.
                locHeaders.put("Content-Type", "application/json");
                // falls through
            case PACKAGE_PAGE_BT_SPORT:
            case PACKAGE_PAGE_MOBILE:
            case PACKAGE_PAGE_LANDLINE:
            case PACKAGE_PAGE_BROADBAND:
            case PACKAGE_PAGE_FOUR_G_BROADBAND:
            case PACKAGE_PAGE_TV:
            case PACKAGE_DIGITAL_VOICE:
            case PACKAGE_PAGE_TV_AND_SPORTS:
                // Adds the cookie read from the store; every type reaching this line then falls
                // through to the shared headers.
                locHeaders.put("cookie", cookie);
                // falls through
            case PACKAGE_OVERVIEW:
            case GET_SIM_LIST:
                // Overview and SIM list requests enter the switch here directly and send only the
                // session key=value pair as their cookie; types that fell through keep the stored
                // cookie set above.
                if (requestType == RequestType.PACKAGE_OVERVIEW || requestType == RequestType.GET_SIM_LIST) {
                    String cookie1 = locHeaders.get("cookie");
                    locHeaders.put("cookie", key + "=" + value);
                }
                locHeaders.put("APIGW-Tracking-Header", AppUtils.getInstallationId());
                locHeaders.put("Authorization", "Bearer %s".replace("%s", access_token));
                locHeaders.put("udid", AppUtils.getInstallationId());
                locHeaders.put("APIGW-Client-Id", clientId);
                requestType.toString();
                String printCookie = locHeaders.get("cookie");
                break;
            default:
                break;
        }

        headers = locHeaders;
    }
}
