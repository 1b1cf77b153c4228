/*
 * Holds process-wide state for the current authenticated request and copies session cookies into
 * the WebView CookieManager under one fixed key. NetworkBoundResource writes the request type,
 * listener, callback and retry flag before each token check, and SessionCallbackHandler reads them
 * to retry. The lateinit fields throw if read before the first write.
 */
package app.teldelin.network

import android.webkit.CookieManager
import app.common.AppConfig
import app.network.headers.RequestType
import app.products.overview.ProductApiListener
import com.bt.btserviceapp.inLife.BTServiceApp
import retrofit2.Response

object NetworkSessionState {

    private const val teldeLinCookies = "package_area_cookies"

    /**
     * CookieManager treats the key as the URL, so PackageHeaders reads these cookies back by
     * calling getCookie with the same key.
     */
    fun setSessionCookie(cookie: String) {
        CookieManager.getInstance().setCookie(teldeLinCookies, cookie)
    }

    // State variables
    lateinit var requestType: RequestType
    var retryPending: Boolean = false
    lateinit var productApiListener: ProductApiListener
    lateinit var callback: SuccessCallback

    fun extractSessionCookies(response: Response<*>) {
        val headers = response.headers()
        // Get session id from response
        val TAG: String = "get session id from response : $headers"
        // Each header is a name-value pair whose toString has the form (Name, value), which is the
        // text these contains checks match. A header name in different case is not matched.
        for (entry in headers) {
            if (entry.toString().contains("(Set-Cookie, SESSION=")) {
                // Keeps only the part before the first semicolon, so "SESSION=abc; Path=/" gives
                // "SESSION=abc".
                var smSession= entry.second.substringBefore(";")
                val isDebug = AppConfig.isDebug
                val TAG: String =
                    "Session returned in responseheader in NetworkBoundresource is $smSession for $requestType"
                setSessionCookie(smSession)
            }
            if (entry.toString().contains("(Set-Cookie, JSESSIONID=")) {
                val isDebug = AppConfig.isDebug
                val sessionCookie =entry.second.substringBefore(";")
                setSessionCookie(sessionCookie)
                val TAG: String =
                    "jsession returned in responseheader in NetworkBoundresource is $sessionCookie for $requestType"
            }


            // This runs once for every header entry, after that entry's checks.
            val smSession: String = BTServiceApp.getSecurityStatus().safCookie.toString()
            val TAG: String = "smsession in networkbound : $smSession"
            setSessionCookie(smSession)
        }
    }
}
