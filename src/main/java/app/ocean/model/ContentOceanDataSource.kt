/*
 * Serves ocean package values and CMS landing-page content by reading the shared ContentManager
 * instance. Every getter reads the manager again on each access, so results follow its current
 * state. CMS lookups go through getCmsContent, and each section getter picks one part of the
 * converted page.
 */
package app.ocean.model

import androidx.lifecycle.MutableLiveData
import app.homepage.landing.PackagePageLandingPage
import app.homepage.landing.PackageSection
import app.model.product.NowTvPassFromCms
import app.model.product.PackageCard
import com.bt.btserviceapp.content.ContentManager

open class ContentOceanDataSource : OceanDataSource {
    override val boltOnsUrlValue: String?
        get() = oceanPackage.boltOnsUrl

    /**
     * Searches by key on every call, with no caching; an unknown key gives null, which each
     * section getter passes on.
     */
    override fun getCmsContent(cmsKey: String): PackagePageLandingPage? {
        val item = content.findItemByName(cmsKey)
        return item?.toPackagePageLandingPage()
    }
    override fun getCmsItems(cmsKey: String): List<PackageSection>? {
        return getCmsContent(cmsKey)?.thirdSection
    }
    override fun getCmsFirstItem(cmsKey: String): PackageSection? {
        // Also null when the offer section is empty, because firstOrNull finds nothing.
        return getCmsContent(cmsKey)?.offerSection?.firstOrNull()
    }
    override fun getCmsMainSection(cmsKey: String): List<PackageSection>? {
        return getCmsContent(cmsKey)?.secondSection
    }
    override fun getCmsSections(cmsKey: String): List<PackageSection>? {
        return getCmsContent(cmsKey)?.mainSection
    }
    override val fireUrlValue: String?
        get() = oceanPackage.fireUrl

    override val androidFireUrlValue: String?
        get() = oceanPackage.androidFireUrl

    override val heroImageValue: String
        get() = content.apiErrorHeader ?: ""
    override val oceanAddOnHeaderText: String
        get() = oceanPackage.oceanAddOnHeaderText.toString()

    override val nowTvPasses: List<NowTvPassFromCms>
        get() = content.nowTVPasses

    /**
     * Each instance gets its own holder, which starts empty; nothing here posts to it.
     */
    override val addOnsLiveData: MutableLiveData<ArrayList<PackageCard>> = MutableLiveData()

    override val addOnsState: MutableLiveData<ArrayList<PackageCard>> = MutableLiveData()

    override val primaryUrl: String
        get() = content.apiErrorSubHeader ?: ""

    /**
     * Fetched once at construction; the getters above use it only when called.
     */
    protected val content: ContentManager = ContentManager.getInstance()

    override val oceanPackage: OceanPackage
        get() = content.oceanPackage

    override val oceanCards: List<OceanCard?>?
        get() = oceanPackage.oceanCards
}
