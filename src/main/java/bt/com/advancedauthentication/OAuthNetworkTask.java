/*
 * Turns a server response into an OAuthToken. Fail and error responses go to BadResponseHandler. A
 * success body is parsed as JSON, checked for an access token, stamped with an issue time if it
 * has none, saved through AuthenticationDetails and returned.
 */
package bt.com.advancedauthentication;

import android.content.Context;

import bt.com.advancedauthentication.response.BaseResponse;
import bt.com.advancedauthentication.response.ErrorType;
import bt.com.advancedauthentication.response.SuccessResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request answered with an OAuth token.
 */
public abstract class OAuthNetworkTask extends NetworkTask<OAuthToken> {

    /**
     * Reads the token of a response and stores it as the current one.
     */
    public static SynchronousResponse<OAuthToken> handleResponse(Context context, BaseResponse response) {
        if (!(response instanceof SuccessResponse)) {
            return new BadResponseHandler<OAuthToken>().handleFailAndErrorResponses(context, response);
        }
        try {
            JSONObject json = new JSONObject(String.valueOf(((SuccessResponse) response).getBody()));
            if (!json.has("access_token")) {
                return new SynchronousResponse<>(ErrorType.InvalidJsonResponse);
            }
            if (!json.has("issued_at")) {
                // Without issued_at, OAuthToken can't work out an expiry, so the time of receipt
                // in milliseconds is used.
                json.put("issued_at", System.currentTimeMillis());
            }
            // Saved before returning, so the stored token matches the one the caller gets.
            AuthenticationDetails.getInstance().setOAuthToken(context, json.toString());
            return new SynchronousResponse<>(new OAuthToken(json.toString()));
        } catch (JSONException e) {
            // A body that isn't JSON also counts as an invalid JSON response.
            return new SynchronousResponse<>(ErrorType.InvalidJsonResponse);
        }
    }
}
