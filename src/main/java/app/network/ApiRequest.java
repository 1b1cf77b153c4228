/*
 * Volley request that adds optional per-request headers, reports server error bodies to tracking,
 * and re-sends itself after a token refresh. It keeps copies of its construction arguments so
 * that, when deliverError finds code "41" in a parsed error body, AuthTokenChecker can be run with
 * this request as callback and onSuccess can queue a new request through
 * ApiRequestManager.addRequestWithParams with default headers. Error bodies are parsed by
 * BaseApiRequest.parseErrorResponse and tracked as state events, or as an action event for
 * unparsable bodies of PACKAGE_ request types. Other errors go to BaseApiRequest.deliverError.
 */
package app.network;

import app.billing.presenter.contract.ErrorListener;
import app.billing.presenter.contract.PresenterMarker;
import app.billing.presenter.contract.ResponseListener;
import app.auth.session.AuthCallback;
import app.auth.session.AuthTokenChecker;
import app.network.errors.ApiError;
import app.network.headers.RequestHeaders;
import app.network.headers.RequestType;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import app.tracking.TrackingType;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;

import common.util.BillingUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * API request with optional custom headers. When the error code signals an invalid token,
 * the token is refreshed and the request is sent again.
 */
public class ApiRequest<T> extends BaseApiRequest<T> implements AuthCallback {

    public static final String TAG = ApiRequest.class.getSimpleName();

    /**
     * Copies of the constructor arguments, kept because onSuccess needs all of them to rebuild the
     * request after a token refresh.
     */
    public int method;
    public String url;
    public Map<String, String> headers;
    public PresenterMarker cacheListener;
    public RequestType requestType;
    public ResponseListener<T> responseListener;
    public Type responseType;
    public ErrorListener reporter;

    public ApiRequest(int method, String url, Map<String, String> headers, Type type,
            ResponseListener<T> responseListener, ErrorListener reporter,
            PresenterMarker cacheListener, RequestType requestType) {
        super(method, url, responseListener, reporter, requestType, type);
        String headersString = "Headers : " + headers;

        this.responseType = type;
        this.headers = headers;
        this.cacheListener = cacheListener;
        this.requestType = requestType;
        this.url = url;
        this.reporter = reporter;
        this.responseListener = responseListener;
        this.method = method;
    }

    /**
     * Builds the tag "apigeeerror:<type>:<code>" plus ":<message>" when a message exists. E.g. a
     * type printing as ACCOUNT_INFO, code "41" and message "Invalid token" give
     * "apigeeerror:accountinfo:41:invalid_token".
     */
    public final void reportErrorState(ApiError apiError) {
        String errorCode = apiError.getCode();

        String errorMessage = apiError.getMessage();
        // normalised request type: lower case without underscores
        String responseType = requestType.toString().toLowerCase().replaceAll("_", "");

        if (errorMessage != null && !errorMessage.isEmpty()) {
            errorMessage = errorMessage.toLowerCase().replaceAll(" ", "_");

            // apigeeerror:<request type>:<error code>:<error message>
            ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder("apigeeerror:"
                    + responseType
                    + ":"
                    + errorCode
                    + ":"
                    + errorMessage));
            // Tracking runs on the shared tracker executor, not on the thread delivering the
            // error.
            BaseTracker.ExecutorHolder.executor.submit(
                    new BaseTracker.TrackingTask(TrackingType.STATE, errorEvent.tag, errorEvent.metaData));
        } else {
            // apigeeerror:<request type>:<error code>
            ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder(BillingUtils.concat("apigeeerror:", responseType, ":", errorCode)));
            BaseTracker.ExecutorHolder.executor.submit(
                    new BaseTracker.TrackingTask(TrackingType.STATE, errorEvent.tag, errorEvent.metaData));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        String errorMessage = "";

        int errorCode;

        // Without a server response, or for a parse failure, there is no body to inspect, so the
        // base handling runs directly.
        if (networkResponse != null && !(error instanceof ParseError)) {

            errorCode = networkResponse.statusCode;

            try {
                // If decoding fails the body stays empty; Gson returns null for an empty body,
                // which leads parseErrorResponse to its fallback ApiError.
                errorMessage = new String(networkResponse.data, "UTF-8");
            } catch (Exception e) {
                // Unable to convert bytes to string
            }

            ApiError apiError = parseErrorResponse(errorMessage, errorCode);

            try {
                // An unparsable body for a request type containing PACKAGE_ is tracked raw as an
                // "unsupported" action; every other case becomes a state event. Any exception from
                // reporting is swallowed so the refresh or deliver step below still runs.
                if (apiError.getMessage().equals("failedToParseNetworkErrorResponse") && requestType != null && requestType.toString().contains("PACKAGE_")) {
                    reportApigeeError(errorMessage);

                } else {
                    reportErrorState(apiError);
                }
                errorReporter.onError(apiError);
            } catch (Exception e) {
                e.getMessage();
            }

            // Code "41" starts a token refresh instead of normal error delivery, so the error
            // listener's onRequestFailed is not called for this response; the caller instead gets
            // the outcome of the request queued in onSuccess.
            if (apiError.getCode() != null && apiError.getCode().equals(String.valueOf(41))) {
                new AuthTokenChecker(this).checkAndRefresh();
            } else {
                super.deliverError(error);
            }
        } else {
            super.deliverError(error);
        }
    }

    @Override
    public void deliverResponse(T response) {
        // Uses the base class's listener and request type, which hold the same values passed to
        // this constructor.
        super.responseListener.onResponse(response, this, super.requestType);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // addRequest passes null headers, so its requests fall back to Volley's default headers.
        if (headers == null) {
            return super.getHeaders();
        } else {
            return headers;
        }
    }

    @Override
    public void onSuccess() {
        // The re-sent request carries fresh default headers for the request type rather than the
        // original headers map, and the tag "TAG". Its url was already resolved once, so
        // addRequestWithParams prefixes a base url only if neither known host is in it.
        RequestHeaders defaultHeaders = new RequestHeaders(requestType);
        ApiRequestManager.getInstance()
                .addRequestWithParams(method, url, defaultHeaders.headers, responseListener,
                        reporter, cacheListener, null, "TAG", requestType, responseType);
    }

    @Override
    public String getBodyContentType() {
        // Every request built here declares a JSON body, whatever the method.
        return "application/json";
    }

    @Override
    public void onFailure(String errorCode, String message) {
    }
}
