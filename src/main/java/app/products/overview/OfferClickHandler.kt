/*
 * Opens a clicked offer. When fire URLs are enabled in content settings and the offer has a
 * non-empty fire URL, the navigation activity shows that URL in a web view page and is given the
 * offer's tag. Otherwise the tag is tracked here and the plain link is opened.
 */
package app.products.overview

import app.solranor.AppUtils
import app.solranor.ScreenType
import app.common.ButtonType
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity

class OfferClickHandler(private val overview: GalveDexFragment) : OfferListener {

    override fun onOfferClicked(offer: Offer) {
        if (ContentManager.getInstance().isFireUrlsEnabled && offer.fireUrl.isNotEmpty()) {
            (overview.activity as NavigationActivity).openUrlPage(offer.fireUrl, null, overview, ScreenType.WEBVIEW, true, ButtonType.BUTTON, offer.omnitureTag)
        } else {
            AnalyticsTracker.trackConfiguredAction(offer.omnitureTag, GalveDexFragment.omnitureContext)
            AppUtils.openUrl(offer.link, overview.activity)
        }
    }
}
