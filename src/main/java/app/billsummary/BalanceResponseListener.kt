package app.billsummary

import app.billing.presenter.contract.ResponseListener
import app.broadband.status.AppSession
import app.network.headers.RequestType
import com.android.volley.Request
import org.json.JSONObject

/** The bill summary's balance, kept on the current account; then the presenter's listener is told. */
class BalanceResponseListener(private val presenter: BillSummaryPresenter) : ResponseListener<JSONObject> {
    override fun onResponse(response: JSONObject, request: Request<*>, type: RequestType) {
        val balance = response.optJSONObject("balance")
        if (balance != null && balance.has("amount")) {
            AppSession.getInstance().currentBroadband.bucket.setAccountBalance(balance.optString("amount").toDouble())
        }
        presenter.listener.onSuccess()
    }
}
