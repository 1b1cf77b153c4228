/*
 * Sends the requester's package request again once a token is ready, and also after a refresh
 * fails.
 */
package app.products.overview

import app.auth.session.TokenCallback
import app.auth.session.TokenRefresher
import bt.com.advancedauthentication.response.ErrorType

class SessionCallback(val requester: GalveDexRequester, val requestTag: String, val retryOnFailure: Boolean) : TokenCallback {

    override fun onTokenReady(smSession: String) {
        requester.let {
            // The listener also serves as the result callback.
            GalveDexRequester.sendRequest(it, requester.productApiListener, requester.requestType, requestTag)
        }
    }

    override fun onRefreshError(errorType: ErrorType) {
        // Not-authenticated errors go straight to the listener. Other errors retry one refresh
        // with retry turned off, and report failure if that also errors.
        if (errorType == ErrorType.NotAuthenticated) {
            requester.productApiListener.onNotAuthenticated()
        } else if (retryOnFailure) {
            TokenRefresher(SessionCallback(requester, requestTag, false)).ensureValidToken()
        } else {
            requester.productApiListener.onFailure()
        }
    }

    override fun onRefreshFailed(smSession: String) {
        requester.let {
            GalveDexRequester.sendRequest(it, requester.productApiListener, requester.requestType, requestTag)
        }
    }
}
