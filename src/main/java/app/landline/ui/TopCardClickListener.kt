package app.landline.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import app.homepage.landing.PackageSection
import com.bt.btserviceapp.navigation.NavigationActivity
import app.tracking.AnalyticsTracker

//..opens the top card url and tracks the click; the page id is added to the tag when the home essentials flag is on
class TopCardClickListener(
    private val cardData: PackageSection?,
    private val fragment: LandlineFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // cardData must be non-null by click time, or this throws.
        val activeUrl: String = cardData!!.activeUrl
        LandlineFragment.logger.i(activeUrl)
        // A null flag value counts as off.
        if (fragment.sharedViewModel.homeEssentialsFlagLiveData.value == true) {
            // With the flag on, the page id is appended, for example tag "x" and page id "y" give
            // "xy".
            AnalyticsTracker.trackConfiguredAction(cardData.omniTuretag +
                    fragment.viewModel.pageId, LandlineFragment.trackingData)
        } else {
            AnalyticsTracker.trackConfiguredAction(cardData.omniTuretag ?: "", LandlineFragment.trackingData)
        }
        // ACTION_VIEW lets the system pick the app that handles the url.
        val settingsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(activeUrl))
        (fragment.activity as NavigationActivity).startActivity(settingsIntent)
    }
}
