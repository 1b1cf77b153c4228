/*
 * Contract for the ocean package content that the UI reads. ContentOceanDataSource fills it from
 * ContentManager, and its add-on lists are exposed as MutableLiveData that callers may set.
 */
package app.ocean.model

import androidx.lifecycle.MutableLiveData
import app.homepage.landing.PackagePageLandingPage
import app.homepage.landing.PackageSection
import app.model.product.NowTvPassFromCms
import app.model.product.PackageCard

/**
 * getCmsContent may return null here, though the ContentManager-based implementation narrows it to
 * non-null.
 */
interface OceanDataSource {
    val boltOnsUrlValue: String?
    fun getCmsContent(cmsKey: String): PackagePageLandingPage?
    fun getCmsItems(cmsKey: String): List<PackageSection>?
    fun getCmsFirstItem(cmsKey: String): PackageSection?
    fun getCmsMainSection(cmsKey: String): List<PackageSection>?
    fun getCmsSections(cmsKey: String): List<PackageSection>?
    val fireUrlValue: String?
    val androidFireUrlValue: String?
    val heroImageValue: String?
    val oceanAddOnHeaderText: String?
    val nowTvPasses: List<NowTvPassFromCms>?
    val addOnsLiveData: MutableLiveData<ArrayList<PackageCard>>
    val addOnsState: MutableLiveData<ArrayList<PackageCard>>
    val primaryUrl: String?
    val oceanPackage: OceanPackage
    val oceanCards: List<OceanCard?>?
}
