/*
 * Base background task that POSTs an authenticated JSON request and classifies the JSON reply as
 * success or one of several error results. The request payload is wrapped in a string-resource
 * template, and certificate transparency is checked on HTTPS. postRequest drives it:
 * openPostConnection calls prepareConnection, which sets the headers through applyHeaders, then
 * adds the verifier and writes the body. Then readResponseCode runs, parseResponse reads the JSON,
 * and either handleErrorResponse or buildSuccessResult builds the result. The url and requestBody
 * fields keep the last request so handleErrorResponse can send it again after a token refresh.
 */
package app.auth.task;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import bt.com.advancedauthentication.OAuthToken;

import app.auth.session.AuthResult;
import app.solranor.AppUtils;
import app.draberix.DrabeRixList;
import app.hub.reboot.RebootResult;
import app.common.AppConfig;

import com.appmattus.certificatetransparency.BasicAndroidCTLogger;
import com.appmattus.certificatetransparency.CTHostnameVerifierBuilder;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonRequestTask extends AsyncTask<Object, Object, Object> {

    /**
     * Holds the service URL before resolution, so a retry resolves it through AppConfig again.
     */
    public String url;
    public String requestBody;

    /**
     * A hook called before any body is written, so every header and the method are set while the
     * connection can still take them.
     */
    @NonNull
    public HttpURLConnection prepareConnection(HttpURLConnection connection) throws ProtocolException {
        connection = applyHeaders(connection);
        return connection;
    }

    @NonNull
    public HttpURLConnection applyHeaders(HttpURLConnection connection) throws ProtocolException {
        OAuthToken token = BTServiceApp.getSecurityStatus().getOAuthToken();
        // Connect and read each time out after 60000 ms, which is one minute.
        connection.setReadTimeout(60000);
        connection.setConnectTimeout(60000);
        // The "%s" placeholder is replaced with the current access token, giving "Bearer <token>".
        connection.setRequestProperty("Authorization", "Bearer %s".replace("%s", token.getAccessToken()));
        connection.setRequestProperty("udid", AppUtils.getInstallationId());
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-type", "application/json");
        return connection;
    }

    public AuthResult postRequest(String serviceUrl, String providerKey) {

        try {

            this.url = serviceUrl;
            this.requestBody = providerKey;
            // requestBody keeps the caller's raw payload, not the wrapped body, because
            // openPostConnection wraps it again on a retry.
            HttpURLConnection connection = openPostConnection(new URL(AppConfig.resolve(serviceUrl)), providerKey);
            int statusCode = readResponseCode(connection);
            JSONObject json = parseResponse(statusCode, connection);

            // A reply counts as an error only when it has both "error" and "code", or both
            // "error_description" and "error_code". For example, {"error":"x"} alone is treated as
            // success.
            if ((json.has("error") && json.has("code")) || (json.has("error_description") && json.has("error_code"))) {
                return handleErrorResponse(statusCode, json);
            } else {
                return buildSuccessResult(json);
            }
        } catch (MalformedURLException ex) {

            // MalformedURLException extends IOException, so this catch must stay before the
            // IOException one. Otherwise the code would not compile. It sets code -3.
            AuthResult res = new AuthResult();
            res.errorType = RebootResult.NETWORK_ERROR;
            res.errorCode = "-3";
            res.message = ex.getMessage();
            return res;

        } catch (IOException ex) {

            // I/O failures anywhere in the request, including in the response-code retry, give
            // code -2.
            AuthResult res = new AuthResult();
            res.errorType = RebootResult.NETWORK_ERROR;
            res.errorCode = "-2";
            res.message = ex.getMessage();
            return res;

        } catch (JSONException ex) {

            // Code -1 covers a body that isn't a JSON object and an error reply missing the field
            // handleErrorResponse chose.
            AuthResult res = new AuthResult();
            res.errorType = RebootResult.APP_ERROR;
            res.errorCode = "-1";
            res.message = ex.getMessage();
            return res;
        }
    }

    public final HttpURLConnection openPostConnection(URL targetUrl, String postPayload) throws IOException {

        // Do the actual transacting with the target service
        HttpURLConnection httpsUrlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(targetUrl.openConnection());

        httpsUrlConnection = prepareConnection(httpsUrlConnection);

        // certificate transparency check on top of the default hostname verification (https only: plain http has no certificates)
        if (httpsUrlConnection instanceof HttpsURLConnection) {
            HttpsURLConnection secureConnection = (HttpsURLConnection) httpsUrlConnection;
            // The existing hostname verifier is kept and wrapped. With setFailOnError(true), a
            // failed certificate transparency check makes hostname verification fail.
            secureConnection.setHostnameVerifier(new CTHostnameVerifierBuilder(secureConnection.getHostnameVerifier())
                    .setLogListService(DrabeRixList.logList())
                    .setFailOnError(true)
                    .setLogger(new BasicAndroidCTLogger(false))
                    .build());
        }

        // The request timestamp uses the device clock, formatted without a time zone or
        // milliseconds.
        String datetimeFormatted = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss");
        String strippedAppVersion = "";
        try {
            strippedAppVersion = BTServiceApp.getVersionName();
        } catch (PackageManager.NameNotFoundException e) {
            // the version stays empty
        }
        String targetSystem = "Example App";
        // The template arguments are the target system, app version, timestamp and payload, in
        // that order. They must match the placeholders in the string resource.
        String requestBody = BTServiceApp.getAppContext().getString(R.string.vordell_request_body, targetSystem, strippedAppVersion, datetimeFormatted, postPayload);

        // encode the body of the POST
        byte[] httpRequestBodyData = requestBody.getBytes("UTF-8");
        // create an output stream to do the POST (the JVM's connection, unlike Android's, needs doOutput for a body)
        httpsUrlConnection.setDoOutput(true);
        OutputStream reqStream = httpsUrlConnection.getOutputStream();
        reqStream.write(httpRequestBodyData);
        reqStream.close();
        return httpsUrlConnection;
    }

    /**
     * If the first getResponseCode call throws, it is called once more, and an IOException from
     * that second call reaches postRequest.
     */
    public final int readResponseCode(HttpURLConnection httpsUrlConnection) throws IOException {

        int statusCode = -1;
        try {
            statusCode = httpsUrlConnection.getResponseCode();
        } catch (Exception ex) {
            // retry once
            statusCode = httpsUrlConnection.getResponseCode();
        }
        return statusCode;
    }

    public JSONObject parseResponse(int statusCode, HttpURLConnection
            httpsUrlConnection) throws IOException, JSONException {

        return readResponseBody(statusCode, httpsUrlConnection);
    }

    public JSONObject readResponseBody(int statusCode, HttpURLConnection
            httpsUrlConnection) throws IOException, JSONException {
        BufferedReader reader;
        // The error stream is read only for a status of 300 or above that has one; otherwise the
        // input stream is read. For example, 400 with an error body reads that body.
        if (statusCode < 300 || httpsUrlConnection.getErrorStream() == null)
            reader = new BufferedReader(new InputStreamReader(httpsUrlConnection.getInputStream(), "UTF-8"));
        else
            reader = new BufferedReader(new InputStreamReader(httpsUrlConnection.getErrorStream(), "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        // The whole body must parse as one JSON object. An empty body or a top-level array throws
        // JSONException.
        return new JSONObject(sb.toString());
    }

    public AuthResult handleErrorResponse(int statusCode,
                                          JSONObject responseJson) throws JSONException {

        AuthResult errorResult;

        // Code "MB4-12" triggers a token claim. If the claim succeeds, the saved request is sent
        // again and its result is returned in place of an error.
        if (responseJson.optString("code").equals("MB4-12")
                && BTServiceApp.getSecurityStatus().authManager.claimAuthenticationForToken().success()) {
            //retry the original request
            return postRequest(url, requestBody);
        }
        errorResult = new AuthResult();
        errorResult.errorType = RebootResult.VORDEL_ERROR;
        errorResult.statusCode = statusCode;
        // If "error" and "code" are both empty or absent, the OAuth-style pair is used. For
        // example, {"error_description":"Bad","error_code":"E1"} gives message "Bad" and code
        // "E1". Otherwise "error" and "code" are read, and a missing one throws JSONException.
        if (responseJson.optString("error").isEmpty() && responseJson.optString("code").isEmpty()) {
            errorResult.message = responseJson.getString("error_description");
            errorResult.errorCode = responseJson.getString("error_code");
        } else {
            errorResult.message = responseJson.getString("error");
            errorResult.errorCode = responseJson.getString("code");
        }
        // The result carries no JSON, so callers get only the status, message and code.
        errorResult.json = null;
        return errorResult;
    }

    /**
     * Only message and json are set here, so rawBody stays null and statusCode stays -1.
     */
    public AuthResult buildSuccessResult(JSONObject response) {
        AuthResult successResult = new AuthResult();
        successResult.message = "SetupOK";
        successResult.json = response;
        return successResult;

    }
}
