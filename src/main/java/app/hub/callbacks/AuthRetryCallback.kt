/*
 * Retries a SIM list fetch around a session-token refresh.
 */
package app.hub.callbacks

import app.auth.session.TokenCallback
import app.auth.session.TokenRefresher
import app.network.headers.RequestType
import bt.com.advancedauthentication.response.ErrorType

class AuthRetryCallback(val fetcher: SimListFetcher, val requestType: RequestType,
                        val tag: String, val retryOnFailure: Boolean) : TokenCallback {

    override fun onTokenReady(smSession: String) {
        SimListFetcher.fetchSimList(fetcher, requestType, tag)
    }

    /**
     * NotAuthenticated ends loading at once. Other errors trigger one more refresh, whose callback
     * has retryOnFailure set to false, so a second failure also ends loading.
     */
    override fun onRefreshError(errorType: ErrorType) {
        if (errorType == ErrorType.NotAuthenticated) {
            fetcher.listener.onLoadingFinished()
        } else if (retryOnFailure) {
            // Reattempt to refresh the token
            val refresher: TokenRefresher =
                    TokenRefresher(AuthRetryCallback(fetcher, requestType, tag, false))
            refresher.ensureValidToken()
        } else {
            fetcher.listener.onLoadingFinished()
        }
    }

    /**
     * A failed refresh still fetches the list with the supplied session.
     */
    override fun onRefreshFailed(smSession: String) {
        SimListFetcher.fetchSimList(fetcher, requestType, tag)
    }

}
