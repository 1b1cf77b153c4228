/*
 * Posts the scope, two-factor device id and device UUID to the configured create-with-SM-session
 * URL. It authenticates with the client credential and sends the given SM session as the session
 * cookie.
 */
package bt.com.advancedauthentication;

import okhttp3.Call;

public class GetOAuthTokenWithSMSessionTask extends OAuthNetworkTask {
    private final String smSession;
    private final String scope;
    private final String twoFactorDeviceID;
    private final String deviceUUID;

    public GetOAuthTokenWithSMSessionTask(String smSession, String scope, String twoFactorDeviceID, String deviceUUID) {
        this.smSession = smSession;
        this.scope = scope;
        this.twoFactorDeviceID = twoFactorDeviceID;
        this.deviceUUID = deviceUUID;
    }

    @Override
    public Call getRequest() {
        return oAuthTokenWithSMSessionRequest(smSession, scope, twoFactorDeviceID, deviceUUID);
    }

    @Override
    public boolean requiresAuthentication() {
        // Runs without stored authentication; the client credential and session cookie are sent
        // instead.
        return false;
    }
}
