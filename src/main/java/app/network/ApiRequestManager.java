/*
 * Holds the process-wide Volley RequestQueue and retry policy, and builds ApiRequest objects onto
 * that queue. Both static fields must be set before getInstance is used, since getInstance throws
 * while requestQueue is null. Both add methods resolve the url through AppConfig.resolve, apply
 * the static retry policy, tag the request and enqueue it; addRequestWithParams first prefixes the
 * backend base url when needed and fills the account placeholders from the current session.
 */
package app.network;

import androidx.annotation.NonNull;

import app.broadband.status.AppSession;
import app.billing.presenter.contract.ErrorListener;
import app.billing.presenter.contract.PresenterMarker;
import app.billing.presenter.contract.ResponseListener;
import app.common.AppConfig;
import app.network.headers.RequestType;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A singleton deals with the network operations
 */
public class ApiRequestManager {
    /**
     * Default tag for queued requests, used when the caller passes null, and also the name in the
     * uninitialised-queue message.
     */
    public static final String TAG = "e";
    /**
     * Every request built here gets this static policy, whatever RetryPolicy argument the caller
     * passes.
     */
    public static DefaultRetryPolicy retryPolicy;

    public static RequestQueue requestQueue;
    public static ApiRequestManager instance;

    public ApiRequestManager() {
        new HashMap<>();
    }

    public static ApiRequestManager getInstance() {

        // The queue check and the lazy creation all run under the class lock, so concurrent first
        // calls still create a single instance.
        synchronized (ApiRequestManager.class) {

            // Checked on every call, before the instance, so a null queue always throws even after
            // the instance exists.
            if (requestQueue == null) {
                throw new IllegalStateException(TAG + " has not been initialised. Call init method before.");
            }

            /* Singleton double checked locking */
            if (instance == null) {
                synchronized (ApiRequestManager.class) {
                    if (instance == null) {
                        instance = new ApiRequestManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Adds a request to the request queue, tagged with the given tag or the default one
     *
     * @param tag the tag to identify request
     */
    public <T> void addRequest(int method, @NonNull String url,
            @NonNull ResponseListener<T> responseListener,
            ErrorListener reporter,
            PresenterMarker cacheListener,
            RetryPolicy retryPolicy,
            String tag,
            RequestType requestType,
            @NonNull Type type) {
        // Null headers make ApiRequest.getHeaders use Volley's defaults.
        ApiRequest<T> apiRequest = new ApiRequest<>(method,
                AppConfig.resolve(url),
                null,
                type,
                responseListener,
                reporter,
                cacheListener,
                requestType);

        apiRequest.setRetryPolicy(ApiRequestManager.retryPolicy);
        // Tags let the queue cancel a group of requests together; null falls back to the default
        // tag.
        apiRequest.setTag(tag == null ? TAG : tag);
        requestQueue.add(apiRequest);
    }

    /**
     * Add a request with the given headers to the request queue. Relative urls get the base url
     * and the account key placeholders are filled in.
     *
     * @param tag         the tag to identify request
     */
    public <T> void addRequestWithParams(
            int method,
            @NonNull String url,
            @NonNull Map<String, String> headers,
            @NonNull ResponseListener<T> responseListener,
            @NonNull ErrorListener reporter,
            @NonNull PresenterMarker cacheListener,
            RetryPolicy retryPolicy, String tag,
            RequestType requestType,
            @NonNull Type type) {
        // Any url containing neither known host gets the backend base url prepended, e.g.
        // "/v1/accounts/{acckey}" becomes that base followed by the path, with the placeholder
        // filled in below.
        if (!url.contains("https://mockserver.example") && !url.contains("https://backend.example")) {
            url = "https://backend.example".concat(url);
        }

        // Both placeholders take the current broadband's productCode, and String.replace fills
        // every occurrence; the session must have a current broadband when either placeholder
        // appears.
        if (url.contains("{billing_account_key}")) {
            url = url.replace("{billing_account_key}", AppSession.getInstance().getCurrentBroadband().productCode);
        }

        if (url.contains("{acckey}")) {
            url = url.replace("{acckey}", AppSession.getInstance().getCurrentBroadband().productCode);
        }

        // AppConfig.resolve runs after prefixing and substitution, so it sees the full url.
        ApiRequest<T> apiRequest = new ApiRequest<>(method, AppConfig.resolve(url), headers, type, responseListener, reporter,
                cacheListener, requestType);
        apiRequest.setRetryPolicy(ApiRequestManager.retryPolicy);
        apiRequest.setTag(tag == null ? TAG : tag);
        requestQueue.add(apiRequest);
    }
}
