/*
 * Turns TokenRefresher callbacks into either running the request or a report to the listener. A
 * ready token and a failed refresh both invoke the success callback. A NotAuthenticated error
 * reports onNotAuthenticated. Any other error starts one new token check while retryPending is
 * true, and otherwise reports onFailure.
 */
package app.teldelin.network

import app.auth.session.TokenCallback
import app.auth.session.TokenRefresher
import app.products.overview.ProductApiListener
import bt.com.advancedauthentication.response.ErrorType

class SessionCallbackHandler(
    private val callback: SuccessCallback,
    private val productApiListener: ProductApiListener
) : TokenCallback {

    override fun onTokenReady(smsession: String) {
        callback.onSuccess()
    }

    override fun onRefreshError(errorType: ErrorType) {
        if (errorType == ErrorType.NotAuthenticated) {
            productApiListener.onNotAuthenticated()
        } else {
            // Retry only once if flag is set
            if (NetworkSessionState.retryPending) {
                val listener = productApiListener
                val requestType = NetworkSessionState.requestType
                NetworkSessionState.retryPending = false
                NetworkSessionState.productApiListener = listener
                NetworkSessionState.callback = callback
                NetworkSessionState.requestType = requestType
                TokenRefresher(SessionCallbackHandler(callback, listener))
                    .ensureValidToken()
            } else {
                productApiListener.onFailure()
            }
        }
    }

    /**
     * Like onTokenReady, this runs the request. The session value passed in is not used.
     */
    override fun onRefreshFailed(smsession: String) {
        callback.onSuccess()
    }
}
