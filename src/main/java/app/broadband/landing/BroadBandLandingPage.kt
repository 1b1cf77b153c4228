/*
 * Holds the content for the broadband landing screen as Gson-bound fields: short text labels,
 * lists of BroadbandItem entries for each settings or offer block, nested section objects, image
 * names and a HaloMap of name strings. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, which lets Gson start from these defaults and overwrite only
 * the keys present in the JSON. The class keeps value semantics by hand: equals, hashCode and
 * toString each walk the same 27 properties in the same order, so a property added to the
 * constructor must be added to all three.
 */
package app.broadband.landing

import app.homepage.landing.HomeEssentials
import app.travel.sections.HelpSection
import app.travel.sections.InfoSection
import app.travel.sections.ViewAddOnsSection
import app.travel.sections.ViewPlanSection
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BroadBandLandingPage(@Expose @SerializedName("your_account_label")
                           val yourAccountLabel: String? = "",
                           @Expose
                           @SerializedName("four_g_product_name")
                           val fourGProductName: String? = "4G Home Broadband",
                           @Expose
                           @SerializedName("broadband_settings_label")
                           val broadbandSettingsLabel: String? = "",
                           @Expose
                           @SerializedName("security_settings_label")
                           val securitySettingsLabel: String? = "",
                           @Expose
                           @SerializedName("do_more_label")
                           val doMoreLabel: String? = "",
                           @Expose
                           @SerializedName("manage_security_btn_label")
                           val manageSecurityButtonText: String? = "",
                           @Expose
                           @SerializedName("manage_security_cta")
                           val manageSecurityCta: String? = "",
                           @Expose
                           @SerializedName("manage_security_omniture")
                           val manageSecurityOmniture: String? = "",
                           @Expose
                           @SerializedName("your_package_includes_label")
                           val yourPackageIncludesLabel: String? = "",
                           @Expose
                           @SerializedName("security_settings")
                           val securitySettingsSection: List<BroadbandItem>? = null,
                           @Expose
                           @SerializedName("broadband_settings")
                           val broadbandSettingsSection: List<BroadbandItem>? = null,
                           @Expose
                           @SerializedName("contract_info")
                           val contractInfo: BroadbandItem? = null,
                           @Expose
                           @SerializedName("do_more")
                           val doMoreSection: List<BroadbandItem>? = null,
                           @Expose
                           @SerializedName("your_package_list")
                           val yourPackageList: List<BroadbandItem>? = null,
                           @Expose
                           @SerializedName("offer_section")
                           val offerSection: List<BroadbandItem>? = null,
                           @Expose
                           @SerializedName("home_essentials")
                           val homeEssentials: HomeEssentials? = null,
                           @Expose
                           @SerializedName("viewplan_section")
                           val viewPlanSection: ViewPlanSection? = null,
                           @Expose
                           @SerializedName("header_singleproduct")
                           val headerSingleProduct: String? = "",
                           @Expose
                           @SerializedName("header_multiproduct")
                           val headerMultiProduct: String? = "",
                           @Expose
                           @SerializedName("viewaddons_section")
                           val viewAddOnsSection: ViewAddOnsSection? = null,
                           @Expose
                           @SerializedName("info_section")
                           val infoSection: InfoSection? = null,
                           @Expose
                           @SerializedName("help_section")
                           val helpSection: HelpSection? = null,
                           @Expose
                           @SerializedName("offcom_section")
                           val offcomSection: List<OfcomDetails>? = null,
                           @Expose
                           @SerializedName("omniture_tag")
                           val omnitureLandingTag: String = "",
                           @Expose
                           @SerializedName("hero_image")
                           val heroImage: String = "package_broadband_hero",
                           @Expose
                           @SerializedName("four_g_hero_image")
                           val fourGheroImage: String = "package_broadband_hero",
                           @Expose
                           @SerializedName("halo_name_mapping")
                           var haloMap: HaloMap?= HaloMap()) {
    // Two pages are equal when all 27 properties match under Kotlin's null-safe !=, checked in
    // constructor order and stopping at the first difference. Lists compare element by element, so
    // the result for the section lists depends on how BroadbandItem and OfcomDetails define
    // equals; for OfcomDetails that is the override in its own file.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final by default, so this type check admits only BroadBandLandingPage
        // instances, and a null other fails here.
        if (other !is BroadBandLandingPage) return false
        if (yourAccountLabel != other.yourAccountLabel) return false
        if (fourGProductName != other.fourGProductName) return false
        if (broadbandSettingsLabel != other.broadbandSettingsLabel) return false
        if (securitySettingsLabel != other.securitySettingsLabel) return false
        if (doMoreLabel != other.doMoreLabel) return false
        if (manageSecurityButtonText != other.manageSecurityButtonText) return false
        if (manageSecurityCta != other.manageSecurityCta) return false
        if (manageSecurityOmniture != other.manageSecurityOmniture) return false
        if (yourPackageIncludesLabel != other.yourPackageIncludesLabel) return false
        if (securitySettingsSection != other.securitySettingsSection) return false
        if (broadbandSettingsSection != other.broadbandSettingsSection) return false
        if (contractInfo != other.contractInfo) return false
        if (doMoreSection != other.doMoreSection) return false
        if (yourPackageList != other.yourPackageList) return false
        if (offerSection != other.offerSection) return false
        if (homeEssentials != other.homeEssentials) return false
        if (viewPlanSection != other.viewPlanSection) return false
        if (headerSingleProduct != other.headerSingleProduct) return false
        if (headerMultiProduct != other.headerMultiProduct) return false
        if (viewAddOnsSection != other.viewAddOnsSection) return false
        if (infoSection != other.infoSection) return false
        if (helpSection != other.helpSection) return false
        if (offcomSection != other.offcomSection) return false
        if (omnitureLandingTag != other.omnitureLandingTag) return false
        if (heroImage != other.heroImage) return false
        if (fourGheroImage != other.fourGheroImage) return false
        // haloMap is compared through HaloMap.equals, which looks at its four name strings rather
        // than at identity.
        if (haloMap != other.haloMap) return false
        return true
    }

    // Folds the same 27 properties as equals into one Int with the usual multiply-by-31 step, so
    // pages that equals accepts hash alike as long as the nested types keep equals and hashCode
    // consistent. The nullable strings call Kotlin's hashCode extension on a nullable receiver,
    // which gives 0 for null, matching the explicit ?: 0 used for the nested objects. Int
    // arithmetic wraps on overflow, which is harmless here: the first term ends up multiplied by
    // 31 to the 26th power.
    override fun hashCode(): Int {
        var result = yourAccountLabel.hashCode()
        result = 31 * result + fourGProductName.hashCode()
        result = 31 * result + broadbandSettingsLabel.hashCode()
        result = 31 * result + securitySettingsLabel.hashCode()
        result = 31 * result + doMoreLabel.hashCode()
        result = 31 * result + manageSecurityButtonText.hashCode()
        result = 31 * result + manageSecurityCta.hashCode()
        result = 31 * result + manageSecurityOmniture.hashCode()
        result = 31 * result + yourPackageIncludesLabel.hashCode()
        result = 31 * result + (securitySettingsSection?.hashCode() ?: 0)
        result = 31 * result + (broadbandSettingsSection?.hashCode() ?: 0)
        result = 31 * result + (contractInfo?.hashCode() ?: 0)
        result = 31 * result + (doMoreSection?.hashCode() ?: 0)
        result = 31 * result + (yourPackageList?.hashCode() ?: 0)
        result = 31 * result + (offerSection?.hashCode() ?: 0)
        result = 31 * result + (homeEssentials?.hashCode() ?: 0)
        result = 31 * result + (viewPlanSection?.hashCode() ?: 0)
        result = 31 * result + headerSingleProduct.hashCode()
        result = 31 * result + headerMultiProduct.hashCode()
        result = 31 * result + (viewAddOnsSection?.hashCode() ?: 0)
        result = 31 * result + (infoSection?.hashCode() ?: 0)
        result = 31 * result + (helpSection?.hashCode() ?: 0)
        result = 31 * result + (offcomSection?.hashCode() ?: 0)
        result = 31 * result + omnitureLandingTag.hashCode()
        result = 31 * result + heroImage.hashCode()
        result = 31 * result + fourGheroImage.hashCode()
        // haloMap is a var, so replacing it, or changing the vars inside a HaloMap, changes this
        // hash; a page should not be altered while it sits in a HashSet or serves as a HashMap
        // key.
        result = 31 * result + (haloMap?.hashCode() ?: 0)
        return result
    }

    // Prints every property for logging, but several labels differ from the property names, for
    // example contractInfo appears as contractInformation, offcomSection as ofcomDetails and
    // haloMap as haloMapping, so search logs by these labels.
    override fun toString(): String {
        return "BroadBandLandingPage(yourAccountLabel=$yourAccountLabel, fourGProductName=$fourGProductName, broadbandSettignsLabel=$broadbandSettingsLabel, securitySettingsLabel=$securitySettingsLabel, doMoreLabel=$doMoreLabel, manageSecuritySettignsButtonText=$manageSecurityButtonText, manageSecuritySettingsCta=$manageSecurityCta, manageSecuritySettingsOmniture=$manageSecurityOmniture, yourPackageIncludeslabel=$yourPackageIncludesLabel, securitySettingsSection=$securitySettingsSection, broadBandSettingsSection=$broadbandSettingsSection, contractInformation=$contractInfo, doMoreSection=$doMoreSection, yourPackageList=$yourPackageList, offerSection=$offerSection, homeEssentials=$homeEssentials, viewPlanSection=$viewPlanSection, headerSingleProduct=$headerSingleProduct, headerMultiProduct=$headerMultiProduct, viewAddOnsSection=$viewAddOnsSection, infoSection=$infoSection, helpSection=$helpSection, ofcomDetails=$offcomSection, omnitureLandingTag=$omnitureLandingTag, heroImage=$heroImage, fourGheroImage=$fourGheroImage, haloMapping=$haloMap)"
    }

}
