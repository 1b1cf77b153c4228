/*
 * Applies the result of the send-email request to the broadband view model: success shows the
 * alternate details and hides the default view, failure restores the default view, and both rebind
 * the fragment and record the plan's emailSuccess or emailFailure tag, or an empty tag when plan
 * info is missing.
 */
package app.broadband.ui

import app.network.headers.RequestType
import app.tracking.AnalyticsTracker
import dialog.actions.ResultCallback

class ModalActionCallback(private val parentFragment: BroadbandFragment) : ResultCallback {
    override fun onResult(requestType: RequestType) {
        val viewModel = parentFragment.viewModel
        viewModel.showAltDetails = true
        viewModel.defaultViewVisibility = false
        parentFragment.refreshBinding()

        AnalyticsTracker
            .trackConfiguredAction(
                parentFragment.viewModel.getPlanInfo()?.omnitureTags?.emailSuccess ?: "",
                BroadbandFragment.analyticsContext
            )
    }

    /**
     * Here tracking comes before the view reset, the reverse of the order in onResult.
     */
    override fun onError(json: String) {
        AnalyticsTracker
            .trackConfiguredAction(
                parentFragment.viewModel.getPlanInfo()?.omnitureTags?.emailFailure ?: "",
                BroadbandFragment.analyticsContext
            )

        val viewModel = parentFragment.viewModel
        viewModel.showAltDetails = false
        viewModel.defaultViewVisibility = true
        parentFragment.refreshBinding()
    }
}
