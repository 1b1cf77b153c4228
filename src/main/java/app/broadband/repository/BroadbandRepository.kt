/*
 * Supplies the broadband screen's content from the content manager's broadband package and from
 * the cached pages of the session's current broadband. The properties are resolved once, at
 * construction, in declaration order. The getters then pick sections, cached details or a plan
 * from those stored references, and fall back to empty lists or default details.
 */
package app.broadband.repository

import app.broadband.landing.BroadbandDetails
import app.broadband.landing.BroadbandItem
import app.broadband.landing.OfcomDetails
import app.broadband.status.AppSession
import app.common.AppConfig
import app.products.overview.ConnectionType2
import com.bt.btserviceapp.content.ContentManager

open class  BroadbandRepository(val contentManager: ContentManager) {
    val packageName                   =    "PKG_BT_BROADBAND"
    val broadbandKey                  =    "BROADBAND"
    val fourGBroadbandKey             =    "FOUR_G_BROADBAND"

    val settings                      =    AppSession.getInstance()
    val packageContent                =    contentManager.findItemByName("PKG_BT_BROADBAND")
    val broadbandInfo                 =    packageContent.broadbandLandingPage
    /**
     * The !! makes construction throw NullPointerException when the package has no landing page.
     */
    val items                         =    broadbandInfo!!.offerSection
    /**
     * An all-default BroadbandItem is used when offerSection is null or empty.
     */
    val defaultItem                   =    items?.firstOrNull() ?: BroadbandItem()
    val detailsByKey                  =    settings.getCurrentBroadband().pageState.cachedPages

    // Product Contents
    open val broadbandDetails : BroadbandDetails
        get() {
            // Looks up the key in the captured map on every read. A missing map or entry gives
            // fresh default details, and an entry that is not a BroadbandDetails makes the cast
            // throw ClassCastException.
            return if (detailsByKey?.get(broadbandKey) != null) {
                return detailsByKey?.get(broadbandKey)!! as BroadbandDetails
            }else{
                return BroadbandDetails()
            }
        }

    open val primaryItems : List<BroadbandItem>
        get() {
            return broadbandInfo?.securitySettingsSection ?: listOf()
        }
    open val secondaryItems : List<BroadbandItem>
        get() {
            return broadbandInfo?.broadbandSettingsSection ?: listOf()
        }
    open val extraItems : List<BroadbandItem>
        get() {
            return broadbandInfo?.yourPackageList ?: listOf()
        }
    open val otherItems : List<BroadbandItem>
        get() {
            return broadbandInfo?.doMoreSection ?: listOf()
        }

    // 4g broadband check
    open val fourGBroadbandDetails : BroadbandDetails
        get() {
            return if (detailsByKey?.get(fourGBroadbandKey) != null) {
                return detailsByKey?.get(fourGBroadbandKey)!! as BroadbandDetails
            }else{
                return BroadbandDetails()
            }
        }

    /**
     * get product name according to its type
     */
    fun getPageProductName(broadbandPageType: ConnectionType2) : String{
        // Only FOUR_G reads the 4G details; every other type reads the standard details. A null
        // product name becomes "".
        return if (broadbandPageType == ConnectionType2.FOUR_G) {
            fourGBroadbandDetails.productName ?: ""
        }
        else{
            broadbandDetails.productName ?: ""
        }
    }

    /**
     * verify if feature is enabled for the current broadband or by app config
     */
    open fun isFeatureEnabled() : Boolean {
        // Returns true when the current broadband has no pending change, or whenever
        // AppConfig.deleteLayout is set.
        return !AppSession.getInstance().getCurrentBroadband().hasPendingChange() || AppConfig.deleteLayout
    }

    /**
     * get first plan details
     */
    fun getFirstPlan(): OfcomDetails? {
        // Returns null when there is no landing page info or no offcomSection, or when that
        // section is empty.
        return broadbandInfo?.offcomSection?.firstOrNull()
    }
}
