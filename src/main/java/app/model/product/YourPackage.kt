package app.model.product

import app.broadband.landing.BroadBandLandingPage
import app.homepage.landing.PackagePageLandingPage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * POJO holding the data fields of a package.
 */
data class YourPackage(
        @Expose
        @SerializedName("product_scode")
        var sCode: List<String>? = ArrayList(),
        @Expose
        @SerializedName("product_title")
        var title: String? = "",

        @Expose
        @SerializedName("product_name")
        var productName: String? = "",
        @Expose
        @SerializedName("product_inactive_title")
        var bodyInactiveTitle: String? = "",
        @Expose
        @SerializedName("product_body_inactive")
        var bodyInactive: String? = "",
        @Expose
        @SerializedName("product_img_phone")
        var imagePhone: String? = "",
        @Expose
        @SerializedName("product_img_tablet")
        var imageTablet: String? = "",
        @Expose
        @SerializedName("product_img_tablet_inactive")
        var imageTabletInactive: String? = "",
        @Expose
        @SerializedName("product_img_phone_inactive")
        var imagePhoneInactive: String? = "",
        @Expose
        @SerializedName("product_cta_title")
        var ctaTitle: String? = "",
        @Expose
        @SerializedName("product_modal_close_icon_colour")
        var modalCloseButtonColour: String? = "",
        @Expose
        @SerializedName("product_inactive_cta_title")
        var inactiveCtaTitle: String? = "",
        @Expose
        @SerializedName("product_priority")
        var priority: Int? = 0,
        @Expose
        @SerializedName("active")
        var active: Boolean? = false,
        @Expose
        @SerializedName("product_url")
        var productUrl: String? = "",
        @Expose
        @SerializedName("product_alternate_url")
        var productAddUrl: String? = "",
        @Expose
        @SerializedName("omniture_tag")
        var omnitureTag: String? = "",
        @Expose
        @SerializedName("omniture_tag_inactive")
        var omnitureTagInactive: String? = "",
        @Expose
        @SerializedName("omniture_upsell_tag")
        var omnitureUpsellTag: String? = "",
        @Expose
        @SerializedName("omniture_upsell_withoutbb_tag")
        var omnitureUpsellTagWithoutBB: String? = "",
        @Expose
        @SerializedName("omniture_upsell_withbb_tag")
        var omnitureUpsellTagWithBB: String? = "",
        @Expose
        @SerializedName("landing_page")
        var productLandingPage: PackagePageLandingPage? = PackagePageLandingPage(),
        @Expose
        @SerializedName("broadband_landing_page")
        var broadbandLandingPage: BroadBandLandingPage? = BroadBandLandingPage(),
        var serialVersionUID: Long = -1683523464085077810L)
