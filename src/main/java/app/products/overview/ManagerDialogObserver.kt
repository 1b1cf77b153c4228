/*
 * When reloadLiveData is true, shows the update modal with the view model's data and tracks the
 * cancel action. It then resets the flag to false so the modal shows once; confirming the modal
 * reloads packages through RefreshCallback.
 */
package app.products.overview

import androidx.lifecycle.Observer
import app.welsavo.WelsavoHelper
import app.welsavo.PackageAddonsPages
import app.tracking.AnalyticsTracker

class ManagerDialogObserver(private val overview: GalveDexFragment) : Observer<Boolean> {
    override fun onChanged(o: Boolean) {
        if (overview.viewModel.reloadLiveData.value as Boolean) {
            WelsavoHelper.showUpdateModal(overview.requireActivity().supportFragmentManager, overview.viewModel.welsaVoData, overview.viewModel.packageLiveData.value, RefreshCallback(overview))
            AnalyticsTracker.trackConfiguredAction("yourproducts" + overview.viewModel.packageLiveData.value?.cancelOmnitureTag, PackageAddonsPages.pageForTier("").toMutableMap())
            overview.viewModel.reloadLiveData.postValue(false)
        }
    }
}
