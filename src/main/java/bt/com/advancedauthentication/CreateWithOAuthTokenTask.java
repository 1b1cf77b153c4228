/*
 * Posts the auth code, scope, two-factor device id and device UUID to the configured
 * create-with-OAuth-token URL, with the given token's access token as bearer.
 */
package bt.com.advancedauthentication;

import okhttp3.Call;

public class CreateWithOAuthTokenTask extends OAuthNetworkTask {
    private final String authCode;
    private final OAuthToken token;
    private final String twoFactorDeviceID;
    private final String deviceUUID;
    private final String scope;

    public CreateWithOAuthTokenTask(String authCode, OAuthToken token, String twoFactorDeviceID, String deviceUUID, String scope) {
        this.authCode = authCode;
        this.token = token;
        this.twoFactorDeviceID = twoFactorDeviceID;
        this.deviceUUID = deviceUUID;
        this.scope = scope;
    }

    @Override
    public Call getRequest() {
        return createWithOAuthTokenRequest(authCode, token, twoFactorDeviceID, deviceUUID, scope);
    }

    @Override
    public boolean requiresAuthentication() {
        // NetworkTask skips the stored-authentication check for this task; only the token passed
        // in is sent.
        return false;
    }
}
