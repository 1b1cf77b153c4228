/*
 * Handles the result of the subscription update request sent by SaveChangesClickListener. An HTTP
 * 200 reloads billing state through the dialog's navigation activity and sets the view model's
 * purchaseSuccess flag. A network failure or any other status adds an error detail to the shared
 * analytics parameters, records an error event and asks the dialog to rebind the popup.
 */
package app.altero.subscription.dialog

import app.subscription.state.ManageAlteRoPopup
import app.tracking.AnalyticsTracker
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SaveChangesCallback(
    private val dialog: AlteRoDialogFragment,
    private val popup: ManageAlteRoPopup,
    private val call: Call<ResponseBody>
) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        val eventParams = AlteRoDialogFragment.eventParams
        eventParams.put("Errordetail", "${this.call}.code()-${this.call}.message()")
        AnalyticsTracker.trackConfiguredState(
            "mybtapp:yourproducts:gaming:altero:xbox:popup:errordisplayed",
            eventParams
        )
        dialog.bindPopupContent(popup)
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Only exactly 200 counts as success, so another 2xx code such as 204 takes the error
        // branch.
        if (response.code() == 200) {
            // When navigationActivity is null, neither the reload nor the success flag happens,
            // and no error is shown either.
            dialog.navigationActivity?.let {
                it.loadBillingState()
                dialog.viewModel.purchaseSuccess.value = true
            }
        } else {
            val eventParams = AlteRoDialogFragment.eventParams
            // The detail is the status code and message joined by a dash, so a 500 with message
            // Error gives "500-Error"; it stays in the shared map until the next click removes it.
            eventParams.put("Errordetail", "${response.code()}-${response.message()}")
            AnalyticsTracker.trackConfiguredState(
                "mybtapp:yourproducts:gaming:altero:xbox:popup:errordisplayed",
                eventParams
            )
            dialog.bindPopupContent(popup)
        }
    }
}
