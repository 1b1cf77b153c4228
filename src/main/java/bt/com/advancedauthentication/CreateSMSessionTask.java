/*
 * Posts the two-factor device id, device UUID, IP and signature to the configured
 * create-SM-session URL, with the given token's access token as bearer. A successful reply's body
 * becomes the string result.
 */
package bt.com.advancedauthentication;

import android.content.Context;

import bt.com.advancedauthentication.response.BaseResponse;

import okhttp3.Call;

public class CreateSMSessionTask extends NetworkTask<String> {
    private final OAuthToken token;
    private final String twoFactorDeviceID;
    private final String deviceUUID;
    private final String deviceIP;
    private final String deviceSignature;

    /**
     * Any device value may be null; the form then leaves that field out.
     */
    public CreateSMSessionTask(OAuthToken token, String twoFactorDeviceID, String deviceUUID, String deviceIP, String deviceSignature) {
        this.token = token;
        this.twoFactorDeviceID = twoFactorDeviceID;
        this.deviceUUID = deviceUUID;
        this.deviceIP = deviceIP;
        this.deviceSignature = deviceSignature;
    }

    @Override
    public Call getRequest() {
        return createSMSessionRequest(token, twoFactorDeviceID, deviceUUID, deviceIP, deviceSignature);
    }

    @Override
    public boolean requiresAuthentication() {
        // NetworkTask returns NotAuthenticated without sending anything when AuthenticationDetails
        // reports that authentication is required.
        return true;
    }

    public static SynchronousResponse<String> handleResponse(Context context, BaseResponse response) {
        return handleStringResponse(context, response);
    }
}
