/*
 * Checks whether the current OAuth access token stays valid for more than another minute. If so it
 * reports success at once; otherwise it asks the auth manager to refresh the token.
 * RefreshTokenListener then reports that result through the same callback.
 */
package app.auth.session;

import bt.com.advancedauthentication.OAuthToken;
import bt.com.advancedauthentication.response.ErrorType;

import com.bt.btserviceapp.inLife.BTServiceApp;

public class AuthTokenChecker {
    public AuthTokenChecker(AuthCallback callback) {
        this.callback = callback;
    }
    public void checkAndRefresh() {
        OAuthToken token = BTServiceApp.getSecurityStatus().getOAuthToken();
        // A token with no expiry date is reported as NotAuthenticated, from "onError", without
        // trying a refresh.
        if (token.getAccessExpiresOn() == null) {
            callback.onFailure(ErrorType.NotAuthenticated.name(), "onError");
            return;
        }
        long accessExpiryMillis = token.getAccessExpiresOn().getTime();
        // Example: with expiry at now+90s, now+60s is earlier, so it succeeds; with expiry at
        // now+30s, a refresh is requested.
        long expiryCushion = System.currentTimeMillis() + 60000;

        if (expiryCushion < accessExpiryMillis) {
            callback.onSuccess();
        } else {
            RefreshTokenListener sessionListener = new RefreshTokenListener(this);
            BTServiceApp.getSecurityStatus().authManager.claimAuthenticationForToken(sessionListener);
        }
    }

    public final String tag = AuthTokenChecker.class.getSimpleName();

    public final AuthCallback callback;

}
