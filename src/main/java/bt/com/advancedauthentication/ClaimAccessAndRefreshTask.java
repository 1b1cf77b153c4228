/*
 * Network task that claims access and refresh tokens: it holds the token, two-factor user ID,
 * device UUID, device signature and IP passed to its constructor, hands them unchanged to
 * claimAccessAndRefreshRequest when the request is built, and requires authentication.
 */
package bt.com.advancedauthentication;

import okhttp3.Call;

public class ClaimAccessAndRefreshTask extends OAuthNetworkTask {
    private final OAuthToken token;
    private final String twoFactorUserID;
    private final String deviceUUID;
    private final String deviceSignature;
    private final String deviceIP;

    public ClaimAccessAndRefreshTask(OAuthToken token, String twoFactorUserID, String deviceUUID,  String deviceSignature, String deviceIP) {
        this.token = token;
        this.twoFactorUserID = twoFactorUserID;
        this.deviceUUID = deviceUUID;
        this.deviceSignature = deviceSignature;
        this.deviceIP = deviceIP;
    }

    @Override
    public Call getRequest() {
        return claimAccessAndRefreshRequest(token, twoFactorUserID, deviceUUID,  deviceSignature, deviceIP);
    }

    @Override
    public boolean requiresAuthentication() {
        return true;
    }
}
