/*
 * Chains two steps. When an earlier task reports any response, whatever its content, it asks the
 * manager to claim the access and refresh tokens and passes the token listener on to receive that
 * result.
 */
package app.auth2;

import bt.com.advancedauthentication.AuthenticationManager;
import bt.com.advancedauthentication.TaskListener;
import bt.com.advancedauthentication.listeners.OAuthTokenListener;
import bt.com.advancedauthentication.response.BaseResponse;

public final class ClaimTokenListener implements TaskListener {

    public ClaimTokenListener(AuthenticationManager manager, OAuthTokenListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(BaseResponse response) {
        manager.claimAccessAndRefreshToken(listener);
    }

    public final AuthenticationManager manager;

    public final OAuthTokenListener listener;
}
