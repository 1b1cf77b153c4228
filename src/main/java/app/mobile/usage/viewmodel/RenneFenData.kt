/*
 * Reads the content item for the mobile package page once, when constructed, and exposes its
 * sections under local names. If the landing page is null, every section is null; the fragment
 * makes a new instance on each attach.
 */
package app.mobile.usage.viewmodel

import app.homepage.landing.PackagePageLandingPage
import app.travel.sections.HelpSection
import app.travel.sections.InfoSection
import app.travel.sections.TravelDataPassSection
import app.travel.sections.ViewAddOnsSection
import app.travel.sections.ViewPlanSection
import com.bt.btserviceapp.content.ContentManager

open class RenneFenData {
    private val service: PackagePageLandingPage? = ContentManager.getInstance()
        .findItemByName("PKG_BT_MOBILE").productLandingPage

    val summary: ViewPlanSection? = service?.getViewPlanSection()
    val account: ViewAddOnsSection? = service?.getViewAddOnsSection()
    val simList: TravelDataPassSection? = service?.getTravelDataPassSection()
    val balance: InfoSection? = service?.getInfoSection()
    val limits: HelpSection? = service?.getHelpSection()
    val accountNumber: String? = service?.getLandingImage()
}
