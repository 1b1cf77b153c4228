/*
 * Posts the device UUID to the configured create-SAML URL, with the given token's access token as
 * bearer. handleResponse returns a successful reply's body as the string result.
 */
package bt.com.advancedauthentication;

import android.content.Context;

import bt.com.advancedauthentication.response.BaseResponse;

import okhttp3.Call;

public class CreateSAMLTask extends NetworkTask<String> {
    private final OAuthToken token;
    private final String deviceUUID;

    public CreateSAMLTask(OAuthToken token, String deviceUUID) {
        this.token = token;
        this.deviceUUID = deviceUUID;
    }

    @Override
    public Call getRequest() {
        return createSAMLRequest(token, deviceUUID);
    }

    @Override
    public boolean requiresAuthentication() {
        // NetworkTask refuses this task with NotAuthenticated when AuthenticationDetails reports
        // that authentication is required.
        return true;
    }

    public static SynchronousResponse<String> handleResponse(Context context, BaseResponse response) {
        return handleStringResponse(context, response);
    }
}
