/*
 * Handler for the four-G choice in the broadband service dialog: it tracks the choice, sets the
 * shared connection type to FOUR_G, shows the broadband package and dismisses the dialog.
 */
package app.products.overview

import android.view.View
import app.tracking.AnalyticsTracker

internal class FourGClickListener(val holder : BroadbandServiceDialogFragment):  View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment =  holder.callingFragment  as GalveDexFragment
        AnalyticsTracker.trackConfiguredAction(
            fragment.viewModel.pageModelLiveData.value?.omnitureTagging?.omnitureBroadbandModalFourG?:"",
            GalveDexFragment.omnitureContext
        )
        fragment.packageSharedViewModel.connectionType = ConnectionType2.FOUR_G
        fragment.showBroadbandPackage()
        holder.dialog?.dismiss()
    }
}
