/*
 * Turns a raw token request response into a callback on the caller's OAuthTokenListener.
 * OAuthNetworkTask.handleResponse uses the manager's context to parse it into a
 * SynchronousResponse that holds an OAuthToken.
 */
package app.auth2;

import bt.com.advancedauthentication.AuthenticationManager;
import bt.com.advancedauthentication.OAuthNetworkTask;
import bt.com.advancedauthentication.OAuthToken;
import bt.com.advancedauthentication.SynchronousResponse;
import bt.com.advancedauthentication.TaskListener;
import bt.com.advancedauthentication.listeners.OAuthTokenListener;
import bt.com.advancedauthentication.response.BaseResponse;

public final class OAuthTokenTaskListener implements TaskListener {
    public OAuthTokenTaskListener(AuthenticationManager manager, OAuthTokenListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(BaseResponse response) {
        final SynchronousResponse<OAuthToken> asyncResponse = OAuthNetworkTask.handleResponse(manager.mContext, response);
        // The checks run success, then fail, with onError as the fallback, so exactly one listener
        // method fires and the token reaches the listener only on success.
        if (asyncResponse.success()) listener.onOAuthTokenRetrieved(asyncResponse.getOnSuccessResponse());
        else if (asyncResponse.fail()) listener.onFail(asyncResponse.getOnFailResponse());
        else listener.onError(asyncResponse.getOnErrorResponse());
    }

    public final AuthenticationManager manager;

    public final OAuthTokenListener listener;
}
