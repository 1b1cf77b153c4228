package bt.com.advancedauthentication;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An OAuth 2.0 token, read from the JSON the server returns and the library stores:
 * {"access_token", "refresh_token", "client_id", "expires_in" (seconds), "issued_at" (milliseconds since
 * the epoch; OAuthNetworkTask adds it when the server leaves it out)}.
 */
public class OAuthToken {
    private JSONObject json;

    public OAuthToken(String json) {
        try {
            this.json = new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            this.json = new JSONObject();
        }
    }

    public String getAccessToken() {
        return json.optString("access_token");
    }

    public String getRefreshToken() {
        return json.optString("refresh_token");
    }

    public String getClientID() {
        return json.optString("client_id");
    }

    /**
     * @return when the access token expires, or null when the token doesn't say
     */
    public Date getAccessExpiresOn() {
        if (!json.has("issued_at") || !json.has("expires_in")) {
            return null;
        }
        return new Date(json.optLong("issued_at") + json.optLong("expires_in") * 1000);
    }
}
