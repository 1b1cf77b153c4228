/*
 * Completes a web token flow once interception ends. It closes the manager's web view first, then
 * hands the token captured at construction to the manager's webOAuthTokenListener.
 */
package app.auth2;

import bt.com.advancedauthentication.AuthenticationManager;
import bt.com.advancedauthentication.InterceptCallBack;
import bt.com.advancedauthentication.OAuthToken;

public final class InterceptFinishedCallback implements InterceptCallBack {
    public InterceptFinishedCallback(AuthenticationManager manager, OAuthToken token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public final void interceptFinished() {
        manager.dismissWebView();
        manager.webOAuthTokenListener.onOAuthTokenRetrieved(token);
    }

    public final AuthenticationManager manager;

    public final OAuthToken token;
}
