/*
 * Looks up the current broadband session's cached page data by key and returns it as broadband
 * details, or null when the session, its page state or the entry is missing.
 */
package app.products.overview

import app.broadband.landing.BroadbandDetails
import app.broadband.status.AppSession
import app.model.product.PackageBase
import com.bt.btserviceapp.content.ContentManager

open class BroadbandDetailsCache(val contentManager: ContentManager = ContentManager.getInstance()) {

    open fun getBroadbandDetails(key: String): BroadbandDetails? {
        val detailsCache: PackageBase? = AppSession.getInstance()?.currentBroadband?.pageState?.cachedPages?.get(key)
        AppSession.getInstance()?.currentBroadband?.pageState?.cachedPages?.let {
            if (it[key] != null) {
                return detailsCache as BroadbandDetails
            }
        }
        return null
    }

}
