/*
 * Click handler in the broadband service dialog that tracks the fixed choice, sets the shared
 * connection type to FIXED_BB, shows the broadband package and closes the dialog.
 */
package app.products.overview

import android.view.View
import app.tracking.AnalyticsTracker

internal class FixedBbClickListener(val holder : BroadbandServiceDialogFragment):  View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog's calling fragment must be a GalveDexFragment, or the cast throws.
        val fragment =  holder.callingFragment  as GalveDexFragment
        AnalyticsTracker.trackConfiguredAction(
            fragment.viewModel.pageModelLiveData?.value?.omnitureTagging?.omnitureBroadbandModalFixed?:"",
            GalveDexFragment.omnitureContext
        )
        fragment.packageSharedViewModel.connectionType = ConnectionType2.FIXED_BB
        fragment.showBroadbandPackage()
        holder.dialog?.dismiss()
    }
}
