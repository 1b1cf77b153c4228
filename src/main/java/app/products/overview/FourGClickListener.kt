package app.products.overview

import android.view.View
import app.tracking.AnalyticsTracker

internal class FourGClickListener(val holder : BroadbandServiceDialogFragment):  View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment =  holder.hostFragment  as GalveDexFragment
        AnalyticsTracker.trackConfiguredAction(
            fragment.viewModel.pageModelLiveData.value?.omnitureTagging?.omnitureBroadbandModalFourG?:"",
            GalveDexFragment.omnitureContext
        )
        fragment.packageSharedViewModel.connectionType = ConnectionType.FOUR_G
        fragment.showBroadbandPackage()
        holder.dialog?.dismiss()
    }
}
