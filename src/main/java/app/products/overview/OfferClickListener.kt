/*
 * On click, records the offer's omniture tag under GalveDexFragment.omnitureContext, then opens
 * its productUrl as a web view through NavigationActivity. A null offer sends an empty tag and an
 * empty URL; the cast throws if the activity is of another type.
 */
package app.products.overview

import android.view.View
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.model.product.YourEssential
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.navigation.NavigationActivity

class OfferClickListener(private val offer: YourEssential?, private val fragment: GalveDexFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker
            .trackConfiguredAction(offer?.omniture ?: "", GalveDexFragment.omnitureContext)
        (fragment.activity as NavigationActivity).openUrlPage(
            offer?.productUrl ?: "",
            null,
            fragment, ScreenType.WEBVIEW, false, null, null
        )
    }
}
