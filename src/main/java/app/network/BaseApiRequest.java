/*
 * Base Volley request that turns response bodies into the requested type and turns failures into
 * tracking events plus one onRequestFailed call on its ErrorListener. parseNetworkResponse chooses
 * the result form from responseType, and deliverResponse hands the result, this request and the
 * request type to the ResponseListener. deliverError records timeout and no-connection state
 * events, builds a detail string from the error class and, when a server response exists, a code
 * and message name from the parsed body. parseErrorResponse and reportApigeeError are shared with
 * ApiRequest.
 */
package app.network;

import app.billing.presenter.contract.ErrorListener;
import app.billing.presenter.contract.ResponseListener;
import app.network.errors.ApiError;
import app.network.headers.RequestType;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import app.tracking.TrackingType;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import common.util.BillingUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class representing a base API request. The response is parsed according to the given type.
 * This class handles successful and error responses
 */
public abstract class BaseApiRequest<T> extends Request<T> {

    /**
     * Read by LoggingErrorListener.
     */
    public static final String TAG = BaseApiRequest.class.getSimpleName();

    public final ResponseListener<T> responseListener;
    public final ErrorListener errorReporter;
    public RequestType requestType;
    public Type responseType;

    /**
     * Replaced by the headers of each parsed response; parseNetworkResponse runs on a Volley
     * worker thread, so readers on other threads may still see the initial empty map.
     */
    public Map<String, String> responseHeaders = new HashMap<>();

    public BaseApiRequest(int method, String url, ResponseListener<T> responseListener,
            ErrorListener errorReporter, RequestType requestType, Type type) {

        // deliverError is overridden below without calling the superclass, so this listener is not
        // reached from that path.
        super(method, url, LoggingErrorListener.INSTANCE);

        this.errorReporter = errorReporter;
        this.responseListener = responseListener;
        this.requestType = requestType;
        this.responseType = type;
    }

    /**
     * Gson maps the body onto ApiError; when its errors list is non-empty, the first entry's code
     * and message are copied to the top level, so callers read getCode and getMessage whether the
     * body was flat or nested.
     */
    public ApiError parseErrorResponse(String errorMessage, int errorCode) {
        try {
            ApiError apiError = new Gson().fromJson(errorMessage, ApiError.class);

            // Take code and message from the first entry of a nested error list
            if (apiError.getErrors() != null && apiError.getErrors().size() > 0) {
                apiError.setCode(apiError.getErrors().get(0).getCode());
                apiError.setMessage(apiError.getErrors().get(0).getMessage());
            } else if(apiError.getMessage() != null){
                String errorMessage2 = "Error: " + apiError.getMessage() + " request type: " + requestType;

            } else {
                String errorMessage3 = "Error: error message is null. Request type: " + requestType;
            }

            return apiError;

        } catch (Exception e) {
            ApiError apiError = new ApiError();
            apiError.setMessage("failedToParseNetworkErrorResponse");

            return apiError;
        }
    }

    /**
     * Tracks an action tagged "apigeeerror:<type>:unsupported" with the raw body as a parameter;
     * its key includes the trailing space as written. requestType must be non-null.
     */
    public void reportApigeeError(String responseString) {
        String responseType = requestType.toString().toLowerCase().replaceAll("_", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("BillTrackingAPIerrorsJSONresponse ", responseString);


        ActionEvent.Builder builder = new ActionEvent.Builder(
                BillingUtils.concat(
                        "apigeeerror:"
                        , responseType
                        , ":unsupported"
                )
        );

        ActionEvent actionEvent = new ActionEvent(builder, params);
        BaseTracker.ExecutorHolder.executor.submit(
                new BaseTracker.TrackingTask(TrackingType.ACTION, actionEvent.tag, actionEvent.metaData));
    }

    @Override
    public void deliverError(VolleyError error) {
        boolean isTimeoutError = false;
        // Exact class comparison, so only TimeoutError itself sets the timeout flag and tracking
        // event, while the message choice below uses instanceof.
        if (error.getClass().equals(TimeoutError.class)) {
            isTimeoutError = true;

            String responseType = requestType.toString().toLowerCase().replaceAll("_", "");

            ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder(BillingUtils.concat(responseType, ":error:timeout")));
            BaseTracker.ExecutorHolder.executor.submit(
                    new BaseTracker.TrackingTask(TrackingType.STATE, errorEvent.tag, errorEvent.metaData));
        } else if (error instanceof NoConnectionError) {
            String responseType = requestType.toString().toLowerCase().replaceAll("_", "");

            ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder(BillingUtils.concat(responseType, ":error:noconnection")));
            BaseTracker.ExecutorHolder.executor.submit(
                    new BaseTracker.TrackingTask(TrackingType.STATE, errorEvent.tag, errorEvent.metaData));
        }

        String errorMsg = "";
        // Order matters: in Volley NoConnectionError is a subclass of NetworkError, so it must be
        // tested before the NetworkError branch.
        if (error instanceof TimeoutError) {
            errorMsg = "(Error: Timeout error)";
        } else if (error instanceof NoConnectionError) {
            if (error.getCause() instanceof UnknownHostException) {
                errorMsg = BillingUtils.newBuilder("(Error: Unknown host exception)\n")
                        .append(error.getCause())
                        .toString();
            } else {
                errorMsg = "(Error: Connection error)";
            }
        } else if (error instanceof AuthFailureError) {
            errorMsg = "(Error: Authentication error)";
        } else if (error instanceof ServerError) {
            errorMsg = "(Error: Server error)";
        } else if (error instanceof NetworkError) {
            errorMsg = "(Error: Network error)";
        } else if (error instanceof ParseError) {
            errorMsg = "(Error: Parse error)";
        } else {
            // The cause is appended as text and shows as "null" when the error has none.
            errorMsg = BillingUtils.newBuilder("(Generic error) Cause:\n")
                    .append(error.getCause())
                    .toString();
        }
        String errorObjectInDetail = errorMsg;

        NetworkResponse networkResponse = error.networkResponse;
        int errorCode = 0;
        String errorMessage = "";
        String errorName = "";

        // With a server response, the name comes from the parsed body; e.g. code "41" and message
        // "Invalid token" give "Error code: 41, Message: invalid_token", and an empty message
        // gives "Error code 41". An unparsable body gives "Error code: null, Message:
        // failedtoparsenetworkerrorresponse".
        if ((networkResponse != null) && !(error instanceof ParseError)) {
            errorCode = networkResponse.statusCode;

            try {
                errorMessage = new String(networkResponse.data, "UTF-8");
            } catch (Exception e) {
                // Unable to convert bytes to string
            }

            ApiError apiError = parseErrorResponse(errorMessage, errorCode);
            errorMessage = apiError.getMessage();

            if (errorMessage != null && !errorMessage.isEmpty()) {
                errorName = "Error code: "
                        + apiError.getCode()
                        + ", Message: "
                        + apiError.getMessage().toLowerCase().replaceAll(" ", "_");
            } else {
                errorName = BillingUtils.concat("Error code ", apiError.getCode());
            }

            // All three branches pass the same user-facing text and detail string and differ only
            // in the final name argument.
            errorReporter.onRequestFailed("Sorry, there's been a problem. Please try again.", errorObjectInDetail,
                    this, requestType, isTimeoutError, errorName);
        } else if (error instanceof NoConnectionError) {
            // No response and no connection report the fixed name "Connections Issue"; any other
            // response-less error reuses the detail string as its name.
            errorReporter.onRequestFailed("Sorry, there's been a problem. Please try again.", errorObjectInDetail,
                    this, requestType, isTimeoutError, "Connections Issue");
        } else {
            errorReporter.onRequestFailed("Sorry, there's been a problem. Please try again.", errorObjectInDetail,
                    this, requestType, isTimeoutError, errorObjectInDetail);
        }
    }

    @Override
    public void deliverResponse(T response) {
        responseListener.onResponse(response, this, requestType);
    }

    /**
     * A null or String responseType yields the UTF-8 body text; NetworkResponse yields the raw
     * response; JSONObject and JSONArray use org.json; any other type is parsed with Gson. Only
     * encoding, Gson syntax and JSON errors become Response.error, and a null response gives an
     * error with no message.
     */
    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {

        Response<T> finalResponse;

        if (response != null) {
            try {
                responseHeaders = response.headers;
                // Always decoded as UTF-8, whatever charset the response headers state.
                String jsonString = new String(response.data, "UTF-8");

                // Cache entry built from the HTTP headers lets Volley cache the response as those
                // headers allow.
                Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
                if (responseType != null && !responseType.equals(String.class)) {
                    if (responseType.equals(NetworkResponse.class)) {
                        // The casts are unchecked; if T does not match responseType, the
                        // ClassCastException surfaces where the listener uses the result.
                        finalResponse = Response.success((T) response, entry);
                    } else if (responseType.equals(JSONObject.class)) {
                        finalResponse = Response
                                .success((T) new JSONObject(jsonString), entry);
                    } else if (responseType.equals(JSONArray.class)) {
                        finalResponse = Response.success((T) new JSONArray(jsonString), entry);
                    } else {
                        finalResponse = Response.success((T) new Gson().fromJson(jsonString, responseType), entry);
                    }
                } else {
                    finalResponse = Response.success((T) jsonString, entry);
                }
            } catch (UnsupportedEncodingException e) {
                finalResponse = Response.error(new VolleyError(e.getMessage()));
            } catch (JsonSyntaxException e) {
                finalResponse = Response.error(new VolleyError(e.getMessage()));
            } catch (JSONException e) {
                finalResponse = Response.error(new VolleyError(e.getMessage()));
            }
        } else {
            finalResponse = Response.error(new VolleyError());
        }

        return finalResponse;
    }
}
