/*
 * Sends a GET request for the SIM list. The fetcher acts as the response listener and as both
 * error listeners, so every outcome comes back to this object. A response is mapped with Gson into
 * Embedded and passed to onSimListLoaded. Any error, or a body with no "sims", sends
 * Embedded(errorOccurred = true) to onErrorResponse. Error paths also send an analytics state
 * using a map held in the companion object.
 */
package app.hub.callbacks

import app.billing.presenter.contract.ErrorListener
import app.billing.presenter.contract.PresenterMarker
import app.billing.presenter.contract.ResponseListener
import app.network.ApiRequestManager
import app.network.errors.ApiError
import app.network.headers.RequestHeaders
import app.network.headers.RequestType
import app.sim.plans.Embedded
import app.tracking.AnalyticsTracker
import com.android.volley.Request
import com.bt.btserviceapp.content.ContentManager
import com.google.gson.Gson
import org.json.JSONObject

//sim list fetcher
class SimListFetcher(val listener: SimListListener) : PresenterMarker, ErrorListener, ResponseListener<JSONObject> {
    /**
     * Forms the first part of each request tag.
     */
    val tag: String? = SimListFetcher::class.simpleName

    companion object {

        /**
         * This map is shared by every instance. Each error overwrites "errordetail", and that
         * value stays for later tracking calls.
         */
        val analyticsParams: MutableMap<String, String> =
                mutableMapOf("clickstream" to "mybtapp:packageandaddons:mobile")

        /**
         * The headers always use GET_SIM_LIST, while the tag and the request type passed on come
         * from the requestType argument.
         */
        fun fetchSimList(fetcher: SimListFetcher, requestType: RequestType, url: String) {
            val headers = RequestHeaders(RequestType.GET_SIM_LIST)
            val tag: String = fetcher.tag + "_" + requestType

            ApiRequestManager.getInstance().addRequestWithParams(Request.Method.GET,
                    url, headers.headers, fetcher, fetcher, fetcher, null, tag, requestType, JSONObject::class.java)
        }
    }

    override fun onError(networkErrorResponse: ApiError) {
        val embedded: Embedded = Embedded(errorOccurred = true)
        listener.onErrorResponse(embedded)
        analyticsParams.put("errordetail", networkErrorResponse.code)
        AnalyticsTracker.trackConfiguredState(
                "mybtapp:packageandaddons:mobile", analyticsParams)
    }

    override fun onRequestFailed(errorTitle: String, errorMessage: String, request: Request<*>,
                                 requestType: RequestType, isRetryable: Boolean, apiErrorMessage: String) {
        val data: Embedded = Embedded(errorOccurred = true)
        listener.onErrorResponse(data)
        analyticsParams.put("errordetail", apiErrorMessage)
        AnalyticsTracker.trackConfiguredState(
                "mybtapp:packageandaddons:mobile", analyticsParams)
    }

    override fun onResponse(response: JSONObject, request: Request<*>, requestType: RequestType) {
        try {
            // Passes only when "_embedded" is an object that contains "sims". Any other shape
            // falls through to the error report below.
            if (response.has("_embedded")) {
                val container: JSONObject = response.getJSONObject("_embedded")
                if (container.has("sims")) {
                    // The embedded object is serialised back to text so that Gson can map its
                    // fields into Embedded.
                    var jsonString = response.getJSONObject("_embedded").toString()

                    val gson = Gson()
                    val data: Embedded = gson.fromJson(jsonString, Embedded::class.java)

                    listener.onSimListLoaded(data)
                    return
                }
            }
            // The response lacked "_embedded" or "sims".
            listener.onErrorResponse(Embedded(errorOccurred = true))
        } catch (e: Exception) {
            // Problem reading response object - assume error occurred
            val data: Embedded = Embedded(errorOccurred = true)
            listener.onErrorResponse(data)
        }
    }

    /**
     * Returns the configured endpoint, or an empty string if the lookup throws.
     */
    fun getSimListUrl(): String {
        var url: String
        try {
            val manager = ContentManager.getInstance()
            url = manager.getApiEndpoint(RequestType.GET_SIM_LIST)
        } catch (e: Exception) {
            url = ""
        }
        return url
    }
}
