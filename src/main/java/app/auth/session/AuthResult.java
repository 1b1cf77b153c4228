/*
 * Carries the outcome of one request. statusCode stays -1 when no HTTP status was recorded.
 */
package app.auth.session;

import app.hub.reboot.RebootResult;

import org.json.JSONObject;

public class AuthResult {
    public String message;
    public String errorCode;
    public RebootResult errorType;
    public int statusCode = -1;
    public JSONObject json;
    public String rawBody;

}
