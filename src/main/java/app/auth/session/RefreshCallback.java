/*
 * Forwards an authentication outcome to the owning TokenRefresher's callback, passing the cookie
 * from the app-wide security status on success.
 */
package app.auth.session;

import bt.com.advancedauthentication.response.ErrorType;

import com.bt.btserviceapp.inLife.BTServiceApp;

public class RefreshCallback implements AuthCallback {
    public final TokenRefresher owner;
    public RefreshCallback(TokenRefresher o) {
        this.owner = o;
    }
    @Override
    public void onSuccess() {
        owner.callback.onTokenReady(BTServiceApp.getSecurityStatus().getSafCookie());
    }

    @Override
    public void onFailure(String reason, String where) {
        // Every failure, whatever its reason or location, is reported as ErrorType.General.
        owner.callback.onRefreshError(ErrorType.General);
    }
}
