/*
 * Requests a bill summary over the last twelve months and reports the outcome to the listener it
 * was built with. The endpoint comes from ContentManager, and its date placeholders are filled in
 * before a GET is queued on ApiRequestManager. The presenter registers itself as the error
 * handler, so failures reach the listener's onError.
 */
package app.billsummary

import app.billing.presenter.BasePresenter
import app.billing.presenter.contract.ErrorListener
import app.billing.presenter.contract.PresenterMarker
import app.network.ApiRequestManager
import app.network.errors.ApiError
import app.network.headers.RequestHeaders
import app.network.headers.RequestType
import com.android.volley.Request
import com.bt.btserviceapp.content.ContentManager
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class BillSummaryPresenter(val listener: BillSummaryListener) : BasePresenter(), PresenterMarker, ErrorListener {
    /**
     * Both error paths call the same listener method, so the listener cannot tell an API error
     * from a failed request.
     */
    override fun onError(networkErrorResponse: ApiError) {
        listener.onError()
    }

    override fun onRequestFailed(errorTitle: String, errorMessage: String, request: Request<*>, requestType: RequestType, isRetryable: Boolean, apiErrorMessage: String?) {
        listener.onError()
    }

    val tag: String? = BillSummaryPresenter::class.simpleName

    fun fetchBillSummary(){
        val requestType: RequestType = RequestType.REFRESH_ACCOUNT_BALANCE
        val headers: RequestHeaders = RequestHeaders(requestType)
        // Builds a local tag from the class-name property plus the request type. The local name
        // shadows the property from here on.
        val tag: String = tag + "_" + requestType
        val contentManager: ContentManager = ContentManager.getInstance()
        var url: String = contentManager.getBillPresenterEndpoint("bill_summary")

        // An empty endpoint string stops the call before any network work and reports an error.
        if (url == "") {
            listener.onError()
            return
        }

        val dateTime = LocalDate.now()

        val currentDate = dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE)
        // The range starts twelve months before today. ThreeTen clamps invalid days, so a 29
        // February start moves to the 28th.
        val previousDate = LocalDate.now().plusMonths(-12).format(DateTimeFormatter.ISO_LOCAL_DATE)

        // Add URL replacements
        url = url.replace("{from_date}", previousDate)
        url = url.replace("{to_date}", currentDate)

        // BalanceResponseListener receives the success response.
        ApiRequestManager.getInstance().addRequestWithParams(Request.Method.GET, url, headers.headers, BalanceResponseListener(this), this, this, null, tag, requestType, JSONObject::class.java)
    }
}
