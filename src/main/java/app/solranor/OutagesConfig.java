/*
 * Fetches the outages configuration JSON from a fixed URL and parses it into a JSONObject. It
 * returns null when the fetch gives nothing, the body is null, or the body is not a JSON object.
 */
package app.solranor;

import app.auth.session.AuthResult;
import app.billing.overview.ArticleNavigator;

import org.json.JSONException;
import org.json.JSONObject;

public class OutagesConfig {
    public static final int STATE_NONE = 0;

    private static final String URL = "https://assets.example/v1/app/config/outages-config-v1.json";

    public static JSONObject fetchOutagesConfig() {
        JSONObject response = null;

        AuthResult serviceCallResponse = ArticleNavigator.fetchUrl(URL);
        if (serviceCallResponse != null) {
            try {
                String content = serviceCallResponse.rawBody;
                if (content != null) {
                    // JSONObject needs the body to be a JSON object; an array or malformed text
                    // throws JSONException, which is caught below and leaves response null.
                    response = new JSONObject(content);
                    String debugMessage = "Stub Data Returned: \n" +
                            "HTTP code - " + serviceCallResponse.statusCode + "\n" +
                            " Content - " + response;
                }
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        return response;
    }
}
