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
        .findItemByName("PKG_BT_MOBILE").landingPage

    val summary: ViewPlanSection? = service?.viewPlanSection
    val account: ViewAddOnsSection? = service?.viewAddOnsSection
    val simList: TravelDataPassSection? = service?.travelDataPassSection
    val balance: InfoSection? = service?.infoSection
    val limits: HelpSection? = service?.helpSection
    val accountNumber: String? = service?.landingImage
}
