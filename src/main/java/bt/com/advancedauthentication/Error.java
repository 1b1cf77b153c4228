/*
 * The body is parsed once, at construction, and the values do not change afterwards.
 */
package bt.com.advancedauthentication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request the server refused: its HTTP status and the error_code and error_description of its body.
 */
public class Error {
    private final int statusCode;
    private String errorCode = "";
    private String errorDescription = "";

    public Error(int statusCode, String body) {
        this.statusCode = statusCode;
        try {
            // String.valueOf turns a null body into the text null, which is not a JSON object and
            // fails to parse. A body that fails to parse leaves both values empty. A JSON object
            // missing a key gives an empty string for that key.
            JSONObject json = new JSONObject(String.valueOf(body));
            errorCode = json.optString("error_code");
            errorDescription = json.optString("error_description");
        } catch (JSONException e) {
            LogUtil.d(getClass().getName(), "Error body is not JSON: " + body);
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
