package com.bt.btserviceapp.teldelin.services.sports

import app.homepage.landing.PackagePageLandingPage
import app.homepage.landing.PackageSection
import com.bt.btserviceapp.content.ContentManager
import javax.inject.Inject

/**
 * The sport page's content, from its CMS landing page: the package cards, the discovery cards and the featured offer.
 */
class SportsDataService @Inject constructor() {
    fun getLandingPage(): PackagePageLandingPage? =
        ContentManager.getInstance().findItemByName("PKG_BT_SPORT").productLandingPage

    fun getSportsCards(): List<PackageSection>? = getLandingPage()?.getMainSection()

    fun getDiscoveryCards(): List<PackageSection>? = getLandingPage()?.getSecondSection()

    fun getFeaturedCard(): PackageSection? = getLandingPage()?.getOfferSection()?.firstOrNull()
}
