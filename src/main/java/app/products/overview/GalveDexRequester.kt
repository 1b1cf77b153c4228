/*
 * Sends GET requests for package data through the shared request manager and handles the results.
 * sendRequest builds headers from the request type and registers the requester as its own error
 * handler, with a PackageLoadListener for the result. Failures go to productApiListener, which
 * must be assigned before any request, as must requestType. parseResponse copies session cookies
 * from the response headers into the web view cookie store and keeps the body as JSON.
 */
package app.products.overview

import android.webkit.CookieManager
import app.billing.presenter.contract.ErrorListener
import app.billing.presenter.contract.PresenterMarker
import app.network.ApiRequestManager
import app.network.errors.ApiError
import app.network.headers.RequestHeaders
import app.network.headers.RequestType
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.bt.btserviceapp.inLife.BTServiceApp
import dialog.actions.ResultCallback
import org.json.JSONObject

open class GalveDexRequester : PresenterMarker, ErrorListener {

    lateinit var productApiListener: ProductApiListener
    lateinit var requestType: RequestType
    var responseJson: JSONObject? = null

    companion object {
        fun sendRequest(requester: GalveDexRequester, resultCallback: ResultCallback, requestType: RequestType,
                        requestTag: String) {
            val allHeaders = RequestHeaders(requestType).headers
            ApiRequestManager.getInstance().addRequestWithParams(Request.Method.GET, requestTag, allHeaders,
                PackageLoadListener(requester, requestTag, requestType, resultCallback),
                requester, requester, null, "",
                requestType, NetworkResponse::class.java)
        }
    }

    override fun onError(networkErrorResponse: ApiError) {
        this.productApiListener.onError(networkErrorResponse.message)
    }

    override fun onRequestFailed(errorTitle: String, errorMessage: String, request: Request<*>, requestType: RequestType, retry: Boolean,
                                 errorResponse: String?) {
        this.productApiListener.onError(errorResponse)
    }

    fun setSessionCookie(sessionCookie: String) {
        CookieManager.getInstance().setCookie("package_area_cookies", sessionCookie)
    }

    fun parseResponse(response: NetworkResponse?) {
        response?.let {
            // Copy the session cookies from the response headers into the web view cookie store
            response.allHeaders!!.forEach {
                val header = it.toString()
                // A header whose text reads "Header[name=Set-Cookie,value=SESSION=abc; Path=/]"
                // gives "SESSION=abc; Path=/": everything from the cookie name up to the closing
                // bracket.
                if (header.contains("Header[name=Set-Cookie,value=SESSION")) {
                    val sessionId = header.substring(header.indexOf("SESSION="), header.indexOf("]"))
                    setSessionCookie(sessionId)
                }
                if (header.contains("Header[name=Set-Cookie,value=JSESSIONID")) {
                    val jSessionId = header.substring(header.indexOf("JSESSIONID="), header.indexOf("]"))
                    setSessionCookie(jSessionId)
                }
                // This runs for every header, whatever its name, so the security status cookie is
                // set once per header.
                val sessionCookie = BTServiceApp.getSecurityStatus().safCookie
                setSessionCookie(sessionCookie)
            }

            // The body bytes are decoded with the platform default charset; a body that is not a
            // JSON object leaves responseJson null.
            responseJson = try {
                JSONObject(String(it.data))
            } catch (e: Exception) {
                null
            }
        }
    }
}
