/*
 * Turns a non-success network response into a SynchronousResponse that carries either a parsed
 * Error or an ErrorType. A FailResponse whose body is JSON with an error_code key becomes an
 * Error, after handleError may clear the stored access token; any other fail body becomes
 * InvalidResponse. Every other response is taken to be an ErrorResponse, and its ErrorType is
 * passed on.
 */
package bt.com.advancedauthentication;

import android.content.Context;

import bt.com.advancedauthentication.response.BaseResponse;
import bt.com.advancedauthentication.response.ErrorResponse;
import bt.com.advancedauthentication.response.ErrorType;
import bt.com.advancedauthentication.response.FailResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BadResponseHandler<T> {

    public final String TAG = getClass().getName();

    /**
     * Codes 401-002 and 401-003 set the token to null through AuthenticationDetails, so later
     * authenticationRequired checks return true; a null error code throws here.
     */
    public void handleError(Context context, Error error) {
        if (error.getErrorCode().equals("401-002") || error.getErrorCode().equals("401-003")) {
            //Clear the stored access token for these error codes
            AuthenticationDetails.getInstance().setOAuthToken(context, null);
        }
    }


    public SynchronousResponse<T> handleFailAndErrorResponses(Context context, BaseResponse response) {
        if (response instanceof FailResponse) {
            FailResponse failResponse = (FailResponse) response;
            String body = failResponse.getBody();

            if (isValidErrorResponse(body)) {
                Error error = new Error(failResponse.getStatusCode(), body);
                handleError(context, error);
                return new SynchronousResponse<T>(error);
            } else {
                LogUtil.d(TAG, "Invalid response: " + body);
                return new SynchronousResponse<T>(ErrorType.InvalidResponse);
            }
        } else {
            // Anything that is not a FailResponse must be an ErrorResponse, or this cast throws
            // ClassCastException.
            ErrorResponse errorResponse = (ErrorResponse) response;
            return new SynchronousResponse<T>(errorResponse.getErrorType());
        }
    }

    /**
     * Only checks that the body parses as a JSON object with an error_code key, e.g.
     * {"error_code":"401-002"} passes while plain text or a JSON array does not.
     */
    public boolean isValidErrorResponse(String json) {
        boolean validResponse;

        try {
            JSONObject jsonObject = new JSONObject(json);
            validResponse = jsonObject.has("error_code");
        } catch (JSONException e) {
            validResponse = false;
        }

        return validResponse;
    }
}
