package app.products.overview

import android.view.View
import app.tracking.AnalyticsTracker

internal class FixedBbClickListener(val holder : BroadbandServiceDialogFragment):  View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment =  holder.hostFragment  as GalveDexFragment
        AnalyticsTracker.trackConfiguredAction(
            fragment.viewModel.pageModelLiveData?.value?.omnitureTagging?.omnitureBroadbandModalFixed?:"",
            GalveDexFragment.omnitureContext
        )
        fragment.packageSharedViewModel.connectionType = ConnectionType.FIXED_BB
        fragment.showBroadbandPackage()
        holder.dialog?.dismiss()
    }
}
