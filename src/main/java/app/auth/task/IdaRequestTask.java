/*
 * Base for background tasks that POST a JSON body to a service and turn the reply into an
 * AuthResult. Its helpers are meant to run in order. openTimedConnection sends the request;
 * readResponseCode gets the status; readResponseBody reads the matching stream. Then one builder
 * wraps the result: buildSuccessResult, buildErrorResult for a JSON error object, or
 * buildHttpErrorResult for a bare HTTP status.
 */
package app.auth.task;

import android.os.AsyncTask;


import app.auth.session.AuthResult;
import app.solranor.AppUtils;
import app.hub.reboot.RebootResult;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class IdaRequestTask extends AsyncTask<String, String, AuthResult> {
    /**
     * The same timeout, in milliseconds, applies to both connecting and reading. The body is
     * written and the stream is closed before returning, so the caller only reads the response
     * from the returned connection.
     */
    public final HttpURLConnection openTimedConnection(URL targetUrl, String postPayload, int timeout) throws IOException {
        // Do the actual transacting with the target service
        HttpURLConnection httpUrlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(targetUrl.openConnection());
        httpUrlConnection.setReadTimeout(timeout);
        httpUrlConnection.setConnectTimeout(timeout);

        // Each request carries the installation id in a udid header, so the server can tell
        // devices apart.
        httpUrlConnection.setRequestProperty("udid", AppUtils.getInstallationId());
        httpUrlConnection.setRequestMethod("POST");
        httpUrlConnection.setRequestProperty("Accept", "application/json");
        httpUrlConnection.setRequestProperty("Content-type", "application/json");

        // encode the body of the POST
        byte[] httpRequestBodyData = postPayload.getBytes("UTF-8");
        // create an output stream to do the POST (the JVM's connection, unlike Android's, needs doOutput for a body)
        httpUrlConnection.setDoOutput(true);
        OutputStream reqStream = httpUrlConnection.getOutputStream();
        reqStream.write(httpRequestBodyData);
        reqStream.close();
        return httpUrlConnection;
    }

    /**
     * Expects a reply of the form {"error":{"message":...,"code":...}}. If "error" is missing or
     * lacks either field, getJSONObject or getString throws JSONException.
     */
    public final AuthResult buildErrorResult
            (int statusCode, JSONObject jsonresponse) throws JSONException {

        AuthResult errorResult = new AuthResult();
        errorResult.errorType = RebootResult.IDA_ERROR;
        errorResult.statusCode = statusCode;
        errorResult.message = jsonresponse.getJSONObject("error").getString("message");
        errorResult.errorCode = jsonresponse.getJSONObject("error").getString("code");
        errorResult.json = jsonresponse;
        errorResult.rawBody = jsonresponse.toString();
        return errorResult;
    }

    /**
     * If the first getResponseCode call throws, it is called once more, and an exception from that
     * second call reaches the caller.
     */
    public final int readResponseCode(HttpURLConnection httpUrlConnection) throws IOException {

        int statusCode = -1;
        try {
            statusCode = httpUrlConnection.getResponseCode();
        } catch (Exception ex) {
            // retry once
            statusCode = httpUrlConnection.getResponseCode();
        }
        return statusCode;
    }

    /**
     * Only the error type and status are set, so message, code and body stay null.
     */
    public final AuthResult buildHttpErrorResult(int statusCode) {
        AuthResult errorResult = new AuthResult();
        errorResult.errorType = RebootResult.HTTP_ERROR;
        errorResult.statusCode = statusCode;
        return errorResult;
    }

    public final String readResponseBody(int statusCode, HttpURLConnection
            httpUrlConnection) throws IOException {
        BufferedReader reader;
        // A status below 300 reads the normal stream and anything else reads the error stream. For
        // example, 204 reads the input stream and 404 reads the error stream.
        if (statusCode < 300)
            reader = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream(), "UTF-8"));
        else
            reader = new BufferedReader(new InputStreamReader(httpUrlConnection.getErrorStream(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            // Every line gets a trailing newline, so a two-line body "a" and "b" comes back as
            // "a\nb\n".
            sb.append(line).append("\n");
        }
        sb.toString();
        return sb.toString();
    }

    /**
     * No errorType is set and statusCode stays -1. The fixed message "SetupOK" marks success.
     */
    public final AuthResult buildSuccessResult(JSONObject jsonresponse) {
        AuthResult successResult = new AuthResult();
        successResult.message = "SetupOK";
        successResult.json = jsonresponse;
        successResult.rawBody = jsonresponse.toString();
        return successResult;

    }

}
