/*
 * Runs one authentication request, either asynchronously with enqueue or on the calling thread
 * with execute. Both first call prepare. prepare stores the context, refuses the request when
 * there is no network or when required authentication is missing, and asks the subclass for its
 * Call through getRequest. The builders below let subclasses make that Call from config URLs, with
 * a Basic client credential or a Bearer access token and a form body. handleStringResponse then
 * turns a response into a SynchronousResponse.
 */
package bt.com.advancedauthentication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.auth2.InvalidResponseRunnable;
import app.auth2.ResponseDeliveryRunnable;

import bt.com.advancedauthentication.response.BaseResponse;
import bt.com.advancedauthentication.response.ErrorResponse;
import bt.com.advancedauthentication.response.ErrorType;
import bt.com.advancedauthentication.response.FailResponse;
import bt.com.advancedauthentication.response.SuccessResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request to the authentication server, sent with OkHttp. Its answer is a SuccessResponse (2xx), a
 * FailResponse (other status, with its body) or an ErrorResponse (no valid answer).
 */
public abstract class NetworkTask<T> {
    public final String TAG = getClass().getName();
    /**
     * Each task creates its own Config for URLs and client credentials.
     */
    public final LibraryConfig config = new Config();
    /**
     * Set by prepare before getRequest runs, so builders such as
     * claimAuthenticationForTokenRequest can read the stored token.
     */
    public Context context;
    /**
     * Built by prepare; enqueue and execute use it only after prepare has returned no error.
     */
    private Call call;

    /**
     * Called by prepare. An IllegalArgumentException thrown here, such as from an invalid URL,
     * fails the task with InvalidRequestUrl.
     */
    public abstract Call getRequest();

    /**
     * @return true when the request can only be made with a stored access token
     */
    public abstract boolean requiresAuthentication();

    /**
     * Sends the request on OkHttp's threads; the listener is called on the main thread.
     */
    public void enqueue(@NonNull Context context, @NonNull TaskListener listener) {
        // Every outcome, refusals included, is posted to the main thread, so enqueue never calls
        // the listener directly.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        final ErrorType refused = prepare(context);
        if (refused != null) {
            mainThread.post(() -> listener.onResponse(new ErrorResponse(refused)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // onFailure runs on an OkHttp thread, hence the post.
                mainThread.post(() -> listener.onResponse(new ErrorResponse(errorType(e))));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The body is read on the OkHttp thread and closed by try-with-resources, so only
                // the text already read is posted.
                try (ResponseBody body = response.body()) {
                    mainThread.post(new ResponseDeliveryRunnable(NetworkTask.this, listener, response, body.string()));
                } catch (IOException e) {
                    // A body that fails to read becomes an invalid-response delivery, not an
                    // ErrorResponse.
                    mainThread.post(new InvalidResponseRunnable(listener));
                }
            }
        });
    }

    /**
     * Sends the request on the calling thread.
     */
    public BaseResponse execute(@NonNull Context context) {
        // Blocks until the reply arrives; Android forbids network calls on the main thread.
        ErrorType refused = prepare(context);
        if (refused != null) {
            return new ErrorResponse(refused);
        }
        try (Response response = call.execute()) {
            // Closing the response releases the connection after its body has been read.
            return handleResponse(response, response.body().string());
        } catch (IOException e) {
            return new ErrorResponse(errorType(e));
        }
    }

    /**
     * A 2xx code gives SuccessResponse with the body. Any other code, for example 401, gives
     * FailResponse with that code and the body.
     */
    public BaseResponse handleResponse(Response response, String body) {
        LogUtil.d(TAG, response.code() + " from " + response.request().url());
        return response.isSuccessful() ? new SuccessResponse(body) : new FailResponse(response.code(), body);
    }

    /**
     * Reads a response whose body is the value asked for.
     */
    public static SynchronousResponse<String> handleStringResponse(Context context, BaseResponse response) {
        // Only a SuccessResponse yields a value; FailResponse and ErrorResponse go to
        // BadResponseHandler with the context.
        if (response instanceof SuccessResponse) {
            return new SynchronousResponse<>(((SuccessResponse) response).getBody());
        }
        return new BadResponseHandler<String>().handleFailAndErrorResponses(context, response);
    }

    /**
     * Builds the call, or says why it can't be made.
     */
    private ErrorType prepare(Context context) {
        this.context = context;
        // Checked first, so with no network the result is NoNetwork even if authentication is also
        // missing.
        if (!Utils.isNetworkAvailable(context)) {
            return ErrorType.NoNetwork;
        }
        // Tasks that don't require authentication skip the stored-token check.
        if (requiresAuthentication() && AuthenticationDetails.getInstance().authenticationRequired(context)) {
            return ErrorType.NotAuthenticated;
        }
        try {
            call = getRequest();
            return null;
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "Invalid request: " + e);
            return ErrorType.InvalidRequestUrl;
        }
    }

    /**
     * SocketTimeoutException maps to RequestTimeout; any other IOException maps to General.
     */
    private static ErrorType errorType(IOException e) {
        return e instanceof SocketTimeoutException ? ErrorType.RequestTimeout : ErrorType.General;
    }

    public Call authenticationConfigRequest() {
        return newCall(new Request.Builder().url(config.getAuthenticationConfigURL()));
    }

    public Call claimAuthenticationForTokenRequest() {
        // Reads the stored token through context, so it works only after prepare has set it.
        OAuthToken token = new OAuthToken(AuthenticationDetails.getInstance().getOAuthToken(context));
        return newCall(withToken(config.getClaimAuthenticationForTokenRequestURL(), token));
    }

    public Call claimAccessAndRefreshRequest(OAuthToken token, String twoFactorUserID, String deviceUUID, String deviceSignature, String deviceIP) {
        // Sends the refresh token with the device details; null values, such as a missing device
        // IP, are dropped by form.
        Request.Builder request = withClient(config.getClaimAccessAndRefreshTokenURL()).post(form("grant_type", "refresh_token",
                "refresh_token", token.getRefreshToken(), "aa_device_id", twoFactorUserID, "device_uuid", deviceUUID,
                "device_signature", deviceSignature, "device_ip", deviceIP));
        // The session cookie is added only while a session value is stored; a successful
        // LogOutTask clears it.
        if (Requests.getSessionValue() != null) {
            request.header("Cookie", config.getSAFSessionCookieKey() + "=" + Requests.getSessionValue());
        }
        return newCall(request);
    }

    public Call oAuthTokenWithSMSessionRequest(String smSession, String scope, String twoFactorDeviceID, String deviceUUID) {
        // Puts the caller's SM session in the cookie instead of the stored session value.
        return newCall(withClient(config.getCreateWithSMSessionURL())
                .header("Cookie", config.getSAFSessionCookieKey() + "=" + smSession)
                .post(form("scope", scope, "aa_device_id", twoFactorDeviceID, "device_uuid", deviceUUID)));
    }

    public Call createWithOAuthTokenRequest(String authCode, OAuthToken token, String twoFactorDeviceID, String deviceUUID, String scope) {
        return newCall(withToken(config.getCreateWithOAuthTokenURL(), token).post(form("auth_code", authCode,
                "scope", scope, "aa_device_id", twoFactorDeviceID, "device_uuid", deviceUUID)));
    }

    public Call createSAMLRequest(OAuthToken token, String deviceUUID) {
        return newCall(withToken(config.getCreateSAMLURL(), token).post(form("device_uuid", deviceUUID)));
    }

    public Call createSMSessionRequest(OAuthToken token, String twoFactorDeviceID, String deviceUUID, String deviceIP, String deviceSignature) {
        return newCall(withToken(config.getCreateSMSessionURL(), token).post(form("aa_device_id", twoFactorDeviceID,
                "device_uuid", deviceUUID, "device_ip", deviceIP, "device_signature", deviceSignature)));
    }

    public Call logOutRequest(OAuthToken token, String deviceUUID) {
        return newCall(withToken(config.getLogOutURL(), token).post(form("device_uuid", deviceUUID)));
    }

    /**
     * Client-credential requests send getClientIdSecret unchanged after Basic.
     */
    private Request.Builder withClient(String url) {
        return new Request.Builder().url(url).header("Authorization", "Basic " + config.getClientIdSecret());
    }

    /**
     * Uses the access token of the token passed in, not the stored one.
     */
    private static Request.Builder withToken(String url, OAuthToken token) {
        return new Request.Builder().url(url).header("Authorization", "Bearer " + token.getAccessToken());
    }

    /**
     * A form of the given name and value pairs; the pairs with no value are left out.
     */
    private static FormBody form(String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Reads fields as name and value pairs; form("device_uuid", null) adds nothing and builds
        // an empty form.
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                form.add(fields[i], fields[i + 1]);
            }
        }
        return form.build();
    }

    /**
     * Every call comes from the shared client in Requests, so all tasks share its configuration.
     */
    private static Call newCall(Request.Builder request) {
        return Requests.getClient().newCall(request.build());
    }
}
