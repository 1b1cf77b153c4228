/*
 * Posts the device UUID to the configured log-out URL, with the given token's access token as
 * bearer; the task needs stored authentication.
 */
package bt.com.advancedauthentication;

import android.content.Context;

import bt.com.advancedauthentication.response.BaseResponse;

import okhttp3.Call;

public class LogOutTask extends NetworkTask<String> {
    private final OAuthToken token;
    private final String deviceUUID;

    public LogOutTask(OAuthToken token, String deviceUUID) {
        this.token = token;
        this.deviceUUID = deviceUUID;
    }

    @Override
    public Call getRequest() {
        return logOutRequest(token, deviceUUID);
    }

    @Override
    public boolean requiresAuthentication() {
        return true;
    }

    /**
     * Once the server has logged the user out, the stored token and session are cleared.
     */
    public static SynchronousResponse<String> handleResponse(Context context, BaseResponse response) {
        SynchronousResponse<String> result = handleStringResponse(context, response);
        if (result.success()) {
            // On a failed reply nothing is cleared. Clearing the session value stops
            // claimAccessAndRefreshRequest from sending a session cookie afterwards.
            AuthenticationDetails.getInstance().setOAuthToken(context, null);
            AuthenticationDetails.getInstance().setCookieToken(context, null);
            Requests.setSessionValue(null);
        }
        return result;
    }
}
