/*
 * Reads the landline page's CMS landing page once, at construction, and takes its sections,
 * tracking id, header, number and image from it. The account's service sections come from the
 * session instead.
 */
package com.bt.btserviceapp.teldelin.landline.data

import app.broadband.status.AppSession
import app.broadband.status.ServiceSection
import app.homepage.landing.PackagePageLandingPage
import app.homepage.landing.PackageSection
import com.bt.btserviceapp.content.ContentManager
import javax.inject.Inject

/**
 * The landline page's content: its CMS landing page and the account's phone lines.
 */
class LandlineDataService @Inject constructor() {
    /**
     * Looked up by a fixed item name. Without a landing page, each value derived below is null or
     * empty.
     */
    val productsInfo: PackagePageLandingPage? =
        ContentManager.getInstance().findItemByName("PKG_BT_LANDLINE").productLandingPage
    val sections: List<PackageSection>? = productsInfo?.getMainSection()
    val pageId: String = productsInfo?.getOmnitureLandingTag() ?: ""
    val headerText: String? = productsInfo?.getHeader()
    val landlineNumber: String = productsInfo?.getLandlineNumber() ?: ""
    val imageUrl: String? = productsInfo?.getLandingImage()
    /**
     * A getter, so it reads the session's current broadband on each access. It is empty when there
     * is none.
     */
    val serviceSections: List<ServiceSection>
        get() = AppSession.getInstance().currentBroadband?.sections.orEmpty()
}
