/*
 * Models a landing page read from JSON by Gson: lists of package sections, optional typed
 * sections, hero images, headers and tracking values, with a nested HomeEssentials block. Each
 * constructor parameter maps to one snake_case key through @SerializedName. Callers read values
 * through getters that return what is stored, and no method changes state, so a parsed instance
 * acts as a read-only snapshot of the page.
 */
package app.homepage.landing

import app.broadband.landing.OfcomDetails
import app.ocean.model.OceanPackage
import app.ocean.model.TvLabels
import app.travel.sections.HelpSection
import app.travel.sections.InfoSection
import app.travel.sections.TravelDataPassSection
import app.travel.sections.ViewAddOnsSection
import app.travel.sections.ViewPlanSection
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackagePageLandingPage(@Expose
                                  @SerializedName("main_section")
                                  private var mainSection: List<PackageSection> = emptyList(),
                                  @Expose
                                  @SerializedName("second_section")
                                  private val secondSection: List<PackageSection> = emptyList(),
                                  @Expose
                                  @SerializedName("home_essentials")
                                  private val homeEssentials: HomeEssentials? = null,
                                  @Expose
                                  @SerializedName("third_section")
                                  private val thirdSection: List<PackageSection> = emptyList(),
                                  @Expose
                                  @SerializedName("offer_section")
                                  private val offerSection: List<PackageSection>? = null,
                                  @Expose
                                  @SerializedName("viewplan_section")
                                  private val viewPlanSection: ViewPlanSection? = null,
                                  @Expose
                                  @SerializedName("header_singleproduct")
                                  private val headerSingleProduct: String? = null,
                                  @Expose
                                  @SerializedName("header_multiproduct")
                                  private val headerMultiProduct: String? = null,
                                  @Expose
                                  @SerializedName("viewaddons_section")
                                  private val viewAddOnsSection: ViewAddOnsSection? = null,
                                  @Expose
                                  @SerializedName("traveldatapass_section")
                                  private val travelDataPassSection: TravelDataPassSection? = null,
                                  @Expose
                                  @SerializedName("info_section")
                                  private val infoSection: InfoSection? = null,
                                  @Expose
                                  @SerializedName("help_section")
                                  private val helpSection: HelpSection? = null,
                                  @Expose
                                  @SerializedName("tv_labels")
                                  private val tvLabels: TvLabels? = null,
                                  @Expose
                                  @SerializedName("hero_image")
                                  private val landingImage: String? = null,
                                  @Expose
                                  @SerializedName("hero_image_non_ocean")
                                  private val nonOceanHeroImage: String? = null,
                                  @Expose
                                  @SerializedName("ocean")
                                  private var oceanPackage: OceanPackage? = null,
                                  @Expose
                                  @SerializedName("offcom_section")
                                  private val ofcomDetails: List<OfcomDetails>? = null,
                                  @Expose
                                  @SerializedName("omniture_tag")
                                  private val omnitureLandingTag: String = "",
                                  @Expose
                                  @SerializedName("landline_number")
                                  private val landlineNumber: String = "",
                                  @Expose
                                  @SerializedName("header")
                                  private var header: String? = null,
                                  @Expose
                                  @SerializedName("welcome_text")
                                  private val welcomeText: String? = null,
                                  @Expose
                                  @SerializedName("addons_section")
                                  private val addonsSection: PackageSection? = null) {

    // Unlike the main, second and third sections, the add-ons section is a single PackageSection
    // rather than a list, and it is null when its key is absent.
    fun getAddonsSection(): PackageSection? {
        return addonsSection
    }

    // The header has no empty-string default, unlike the landline number and the tag, so callers
    // must handle null.
    fun getHeader(): String? {
        return header
    }

    fun getHelpSection(): HelpSection? {
        return helpSection
    }

    // When the block is present, its own strings default to empty, but the whole object is null if
    // its key is missing.
    fun getHomeEssentials(): HomeEssentials? {
        return homeEssentials
    }

    fun getInfoSection(): InfoSection? {
        return infoSection
    }

    // This image comes from the hero_image key, and getNonOceanHeroImage reads a separate key, so
    // either one may be null on its own.
    fun getLandingImage(): String? {
        return landingImage
    }

    // An absent key gives an empty string, never null, so callers should check for emptiness
    // rather than null.
    fun getLandlineNumber(): String {
        return landlineNumber
    }

    // Returns the list as stored, in JSON order, and it is empty rather than null when the key is
    // absent.
    fun getMainSection(): List<PackageSection> {
        return mainSection
    }

    fun getNonOceanHeroImage(): String? {
        return nonOceanHeroImage
    }

    // Unlike the other section lists, this one defaults to null rather than empty, so an absent
    // key and an empty array can be told apart.
    fun getOfferSection(): List<PackageSection>? {
        return offerSection
    }

    fun getOmnitureLandingTag(): String {
        return omnitureLandingTag
    }

    fun getSecondSection(): List<PackageSection> {
        return secondSection
    }

    // Follows the same rule as the main and second sections: an absent key gives an empty list,
    // never null.
    fun getThirdSection(): List<PackageSection> {
        return thirdSection
    }

    fun getTravelDataPassSection(): TravelDataPassSection? {
        return travelDataPassSection
    }

    fun getTvLabels(): TvLabels? {
        return tvLabels
    }

    fun getViewAddOnsSection(): ViewAddOnsSection? {
        return viewAddOnsSection
    }

    fun getViewPlanSection(): ViewPlanSection? {
        return viewPlanSection
    }

    // There is no fallback here, so an absent key gives null.
    fun getWelcomeText(): String? {
        return welcomeText
    }

}
