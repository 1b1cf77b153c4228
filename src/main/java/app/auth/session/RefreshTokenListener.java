/*
 * Receives the result of a token refresh that AuthTokenChecker started. It logs a "refreshTokens"
 * event and then reports success or failure to that checker's callback.
 */
package app.auth.session;

import bt.com.advancedauthentication.OAuthToken;
import bt.com.advancedauthentication.listeners.OAuthTokenListener;
import bt.com.advancedauthentication.response.ErrorType;

public class RefreshTokenListener implements OAuthTokenListener {
    public final AuthTokenChecker parent;

    public RefreshTokenListener(AuthTokenChecker parent) {
        this.parent = parent;
    }
    @Override
    public void onOAuthTokenRetrieved(OAuthToken oAuthToken) {
        AuthSession.logSuccessEvent("refreshTokens");
        this.parent.callback.onSuccess();
    }

    @Override
    public void onError(ErrorType errorType) {
        AuthSession.logErrorEvent("refreshTokens", errorType);
        // The "where" argument tells the callback which path failed: "onError" here, "onFail"
        // below.
        this.parent.callback.onFailure(errorType.name(), "onError");
    }

    @Override
    public void onFail(bt.com.advancedauthentication.Error error) {
        AuthSession.logFailEvent("refreshTokens", error);
        String code = "generic_error_code";
        try {
            // A status code of 500 becomes "500". If reading the code throws, "generic_error_code"
            // is sent instead.
            code = String.valueOf(error.getStatusCode());
        } catch(Exception ex) {
            // keep the generic error code
        }
        this.parent.callback.onFailure(code, "onFail");
    }
}
