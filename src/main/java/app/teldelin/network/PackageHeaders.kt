/*
 * Builds the header map for an API call from the OAuth access token, the client id, the
 * installation id and the stored cookies, picking the header set by the RequestType ordinal.
 * Before picking, it stores the security status session cookie under a fixed domain and reads back
 * the cookies that NetworkSessionState saved under the shared key. Ordinals outside the listed
 * groups return an empty map.
 */
package app.teldelin.network

import android.webkit.CookieManager
import app.solranor.AppUtils
import app.network.headers.RequestType
import com.bt.btserviceapp.inLife.BTServiceApp

object PackageHeaders {
    /**
     * CookieManager.getInstance returns the process singleton, so this is the same manager as the
     * one used inside buildHeaders.
     */
    private val cookieManager = CookieManager.getInstance()
    /**
     * Must stay equal to the key in NetworkSessionState, or the read in buildHeaders finds
     * nothing.
     */
    const val teldeLinCookies = "package_area_cookies"

    fun buildHeaders(requestType: RequestType): Map<String, String> {
        val requestMap: MutableMap<String, String> = HashMap()
        val authorization =
            BTServiceApp.getSecurityStatus().oAuthToken.accessToken
        val TAG: String = "Access Token - $authorization"
        val session = BTServiceApp.getSecurityStatus().safCookie

        val TAG2: String = "SMSession - $session"
        cookieManager.setCookie(".service.example",session)
        // getCookie returns null when nothing is stored, which is why the cookie header is added
        // only inside let.
        val cookieForApiCall = CookieManager.getInstance().getCookie(teldeLinCookies)
        var clientId = BTServiceApp.getSecurityStatus().oAuthToken.clientID
        // An empty client id is replaced by a fixed placeholder. A client id of any other length
        // is kept as it is.
        when (clientId.length) {
            0-> {
                clientId = "YOUR_CLIENT_ID"
            }
        }
        // The header set is chosen by the request type's ordinal
        when (requestType.ordinal) {
            // Ordinals follow the declaration order of RequestType, so reordering or inserting
            // constants changes which header set a type gets. This group sends no cookie, and its
            // tracking header is the installation id joined to the current time in milliseconds.
            0, 1, 2, 13, 14, 15 -> {
                requestMap["APIGW-Client-Id"] = clientId
                requestMap["APIGW-Tracking-Header"] =
                    AppUtils.getInstallationId() + ":" + System.currentTimeMillis()
                // replace fills the single %s, so a token "abc" gives "Bearer abc".
                requestMap["Authorization"] = "Bearer %s".replace("%s", authorization)
                val udid: String = AppUtils.getInstallationId()
                requestMap["udid"] = udid
            }
            // This group sends the stored cookies, but PACKAGE_OVERVIEW and GET_SIM_LIST overwrite
            // them with the security status session value. Here the tracking header is the
            // installation id alone, with no timestamp.
            3, 4, 5, 6, 7, 9, 10, 11 -> {
                cookieForApiCall?.let {
                    requestMap["cookie"] = it
                }
                if (requestType === RequestType.PACKAGE_OVERVIEW || requestType === RequestType.GET_SIM_LIST) {
                    val TAG: String =
                        "SMSESSION cookie for package overview api call =  : " + requestMap["cookie"]
                    requestMap["cookie"] = session
                }
                val udid: String = AppUtils.getInstallationId()
                requestMap["APIGW-Tracking-Header"] = udid
                requestMap["Authorization"] = "Bearer %s".replace("%s", authorization)
                val udid1: String = AppUtils.getInstallationId()
                requestMap["udid"] = udid1
                requestMap["APIGW-Client-Id"] = clientId
                val TAG1: String = "cookie for api call $requestType : " + requestMap["cookie"]
            }
            // Same headers as the previous group, plus a JSON Content-Type.
            19, 20, 21, 22 -> {
                requestMap["Content-Type"] = "application/json"
                cookieForApiCall?.let {
                    requestMap["cookie"] = it
                }
                if (requestType === RequestType.PACKAGE_OVERVIEW || requestType === RequestType.GET_SIM_LIST) {
                    val TAG: String =
                        "SMSESSION cookie for package overview api call =  : " + requestMap["cookie"]
                    requestMap["cookie"] = session
                }
                val udid: String = AppUtils.getInstallationId()
                requestMap["APIGW-Tracking-Header"] = udid
                requestMap["Authorization"] = "Bearer %s".replace("%s", authorization)
                val udid1: String = AppUtils.getInstallationId()
                requestMap["udid"] = udid1
                requestMap["APIGW-Client-Id"] = clientId
                val TAG1: String = "cookie for api call $requestType : " + requestMap["cookie"]
            }
            // This group sends no stored cookies. A cookie header appears only for the two types
            // named below.
            8, 23 -> {
                if (requestType === RequestType.PACKAGE_OVERVIEW || requestType === RequestType.GET_SIM_LIST) {
                    val TAG: String =
                        "SMSESSION cookie for package overview api call =  : " + requestMap["cookie"]
                    requestMap["cookie"] = session
                }
                val udid: String = AppUtils.getInstallationId()
                requestMap["APIGW-Tracking-Header"] = udid
                requestMap["Authorization"] = "Bearer %s".replace("%s", authorization)
                val udid1: String = AppUtils.getInstallationId()
                requestMap["udid"] = udid1
                requestMap["APIGW-Client-Id"] = clientId
                val TAG1: String = "cookie for api call $requestType : " + requestMap["cookie"] + ""
            }
            else -> {
            }
        }
        return requestMap
    }


}
