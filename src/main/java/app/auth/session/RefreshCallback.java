/*
 * Passes AuthTokenChecker outcomes on to the owner's TokenCallback. A checker success becomes
 * onRefreshFailed with an empty code. Any failure becomes onRefreshError(General), and its reason
 * and location are dropped.
 */
package app.auth.session;

import bt.com.advancedauthentication.response.ErrorType;

public class RefreshCallback implements AuthCallback {
    public final TokenRefresher owner;
    public RefreshCallback(TokenRefresher o) {
        this.owner = o;
    }
    @Override
    public void onSuccess() {
        owner.callback.onRefreshFailed("");
    }

    @Override
    public void onFailure(String reason, String where) {
        owner.callback.onRefreshError(ErrorType.General);
    }
}
