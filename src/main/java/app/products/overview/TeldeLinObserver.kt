/*
 * When isBusyLiveData is true, opens the package's manage URL and tracks the manage action. It
 * then posts false so the action runs once for each true value.
 */
package app.products.overview

import androidx.lifecycle.Observer
import app.solranor.AppUtils
import app.welsavo.PackageAddonsPages
import app.tracking.AnalyticsTracker

class TeldeLinObserver(private val overview: GalveDexFragment) : Observer<Boolean> {
    override fun onChanged(o: Boolean) {
        if (overview.viewModel.isBusyLiveData.value as Boolean) {
            AppUtils.openUrl(overview.viewModel.packageLiveData.value?.manageBtnCta, overview.activity)
            AnalyticsTracker.trackConfiguredAction("yourproducts" + overview.viewModel.packageLiveData.value?.manageOmnitureTag, PackageAddonsPages.pageForTier("").toMutableMap())
            // postValue applies the change later, on the main thread.
            overview.viewModel.isBusyLiveData.postValue(false)
        }
    }
}
