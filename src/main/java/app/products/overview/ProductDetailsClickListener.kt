/*
 * On click, tracks the current header's tag and opens its product URL in a web view, or its fire
 * URL when fire URLs are enabled. Nothing happens while the header data is null.
 */
package app.products.overview

import android.view.View
import app.solranor.ScreenType
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity

class ProductDetailsClickListener(private val overview: GalveDexFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        overview.viewModel.headerLiveData.value?.let {
            AnalyticsTracker.trackConfiguredAction(it.omniture ?: "", GalveDexFragment.omnitureContext)
            // toString turns a null URL into the text "null".
            var url = it.productUrl.toString()
            if (ContentManager.getInstance().isFireUrlsEnabled) {
                url = it.productFireUrl.toString()
            }
            (overview.activity as NavigationActivity).openUrlPage(url, null, overview, ScreenType.WEBVIEW, false, null, null)
        }

    }
}
