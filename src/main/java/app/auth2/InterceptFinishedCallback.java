package app.auth2;

import bt.com.advancedauthentication.AuthenticationManager$1;
import bt.com.advancedauthentication.InterceptCallBack;
import bt.com.advancedauthentication.OAuthToken;

public final class InterceptFinishedCallback implements InterceptCallBack {
    public InterceptFinishedCallback(AuthenticationManager$1 manager, OAuthToken token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public final void interceptFinished() {
        manager.this$0.dismissWebView();
        manager.this$0.webOAuthTokenListener.onOAuthTokenRetrieved(token);
    }

    public final AuthenticationManager$1 manager;

    public final OAuthToken token;
}
