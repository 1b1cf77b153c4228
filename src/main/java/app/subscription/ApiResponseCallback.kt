/*
 * Turns the end of a subscription request into state on SubscriptionViewModel: the outcome goes
 * into subscriptionCard.apiErrorResponse, then loadingState becomes true.
 */
package app.subscription

import app.model.card.SubscriptionResult
import app.network.headers.RequestType
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiResponseCallback(private val viewModel: SubscriptionViewModel, private val tag: RequestType) :
    Callback<ResponseBody> {

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // loadingState set to true means the request has finished, whatever the outcome. The
        // result is written first so that an observer woken by it reads the new value.
        viewModel.subscriptionCard.apiErrorResponse = SubscriptionResult.FAIL
        viewModel.loadingState.value = true
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Only status 200 counts as success; any other code, such as 201 or 204, is reported as
        // FAIL.
        when (response.code()) {
            200 -> {
                viewModel.subscriptionCard.apiErrorResponse = SubscriptionResult.SUCCESS
                viewModel.loadingState.value = true
            }
            else -> {
                viewModel.subscriptionCard.apiErrorResponse = SubscriptionResult.FAIL
                viewModel.loadingState.value = true
            }
        }
    }
}
