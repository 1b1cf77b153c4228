/*
 * Base for hub request tasks that keeps three session cookies between calls and polls a workflow
 * until it finishes. parseResponse picks the cookies out of Set-Cookie response headers, and
 * prepareConnection sends them back as one Cookie header, so a response must be parsed before
 * later requests carry them. pollStatus posts status checks until a step id appears, then swaps
 * the result for the decoded inner payload.
 */
package app.hub.reboot;

import androidx.annotation.NonNull;

import app.auth.session.AuthResult;
import app.auth.task.JsonRequestTask;

import com.bt.btserviceapp.content.ContentManager;

import java.io.IOException;
import java.net.ProtocolException;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseHubTask extends JsonRequestTask {
    public final ContentManager contentManager = ContentManager.getInstance();
    public static final String TAG = BaseHubTask.class.getSimpleName();
    /**
     * Each holds "NAME=value" as returned by extractCookie, or null until that cookie has been
     * seen.
     */
    public String jSessionId = null; public String ssoSessionId = null;
    public String routeId = null;

    @Override
    @NonNull
    public HttpURLConnection prepareConnection(HttpURLConnection conn) throws ProtocolException {
        // The Cookie header is only sent once all three cookies are known; otherwise the request
        // goes out without cookies.
        if (jSessionId != null && ssoSessionId != null && routeId != null) { conn.setRequestProperty("Cookie", jSessionId + "; " + ssoSessionId + "; " + routeId); conn.getRequestProperty("Cookie"); }
        applyHeaders(conn);
        return conn;
    }

    @Override
    public JSONObject parseResponse(int statusCode, HttpURLConnection conn) throws IOException, JSONException {
        // Index 0 of HttpURLConnection headers is the status line with a null key, so the loop
        // keeps going while either the key or the value exists.
        for (int i = 0; conn.getHeaderFieldKey(i) != null || conn.getHeaderField(i) != null; i++) {
            if (conn.getHeaderFieldKey(i) != null && conn.getHeaderFieldKey(i).equalsIgnoreCase("set-cookie")) {
                String line = conn.getHeaderField(i);
                // A line holding "JSESSIONIDSSO=" never contains "JSESSIONID=", so the order of
                // these checks keeps the two apart; a later header overwrites an earlier value.
                if (line != null && line.contains("JSESSIONID=")) { jSessionId = extractCookie(line, "JSESSIONID="); }
                else if (line != null && line.contains("JSESSIONIDSSO=")) { ssoSessionId = extractCookie(line, "JSESSIONIDSSO="); }
                else if (line != null && line.contains("ROUTEID=")) { routeId = extractCookie(line, "ROUTEID="); }
            }
        }
        return readResponseBody(statusCode, conn);
    }

    /**
     * For "ROUTEID=.x1; Path=/" and tag "ROUTEID=", start is 0 and end is 11, giving
     * "ROUTEID=.x1"; without a ';' the value runs to the end of the line.
     */
    public final String extractCookie(String line, String tag) { int start = line.indexOf(tag); int end = line.indexOf(";", start); if (end < 0) { end = line.length(); } return tag + line.substring(start + tag.length(), end); }

    /**
     * Results are only unpacked when the message is "SetupOK"; anything else is returned as it is.
     */
    public AuthResult pollStatus(String url, String executionId, int pollRepeatTime) throws JSONException {
        String requestPayloadTemplate = "{\"checkWorkflowStatus\": { \"executionId\": \"%l\" }}";
        String requestPayload = requestPayloadTemplate.replace("%l", executionId);

        AuthResult authResult = postRequest(url, requestPayload);
        new StringBuilder().append("polling: \n").append(authResult.json).toString();

        if (authResult.message.equals("SetupOK")) {
            JSONObject body = authResult.json.getJSONObject("MobileServiceResponse").getJSONObject("Body");
            JSONObject responseJson = body.getJSONObject("checkWorkflowStatusResponse");

            if (responseJson.optJSONObject("data") != null) { new StringBuilder().append("\n").append(responseJson.optJSONObject("data")).toString(); String jsonData = responseJson.optJSONObject("data").optString("userdn"); }
            String pollingJson = "pollingjson - \n" + responseJson;
            String stepJSon = responseJson.getString("stepID");

            // While stepID reads "null", the method sleeps pollRepeatTime milliseconds and calls
            // itself; an interrupt returns the latest result instead.
            if (responseJson.getString("stepID").equals("null")) {
                String response = "Polling Response - \n" + authResult;
                try {
                    Thread.sleep(pollRepeatTime);
                } catch (InterruptedException e) {
                    return authResult;
                }
                return pollStatus(url, executionId, pollRepeatTime);
            } else {
                // content.data is a JSON string, so it is parsed, and its code, message and object
                // replace those of the result.
                JSONObject content = responseJson.getJSONObject("content");
                String data = content.getString("data");
                JSONObject finalJson = new JSONObject(data);
                String parsed = "data \n" + finalJson;

                String responseCode = finalJson.getString("responseCode");
                String responseMessage = finalJson.getString("responseMessage");

                authResult.errorCode = finalJson.getString("responseCode");
                authResult.message = finalJson.getString("responseMessage");
                authResult.json = finalJson;
            }
        }

        return authResult;
    }

    /**
     * Appends resource as given to the fixed host, so resource should begin with "/".
     */
    public String buildUrl(String resource) { String host = "https://api.service.example"; return host.concat(resource); }
}
