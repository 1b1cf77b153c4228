/*
 * Holds one product card as Gson parses it. Annotated keys come from snake_case JSON names, while
 * fields without a SerializedName annotation are read under their own property names. Every
 * parameter has a default, so Kotlin also emits a no-argument constructor that Gson can call, and
 * any key the JSON omits keeps its default.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fields declared var, such as the description, the CTA text and the flags, can be changed after
 * parsing; the others are fixed once the card is built. The text defaults supply ready-made copy
 * when no value arrives, while ctaBackground falls back to -1 and priority to 0.
 */
data class PackageCard(
    @Expose @SerializedName("product_name")
    val productName: String? = "",
    @Expose @SerializedName("product_description")
    var productDescription: String? = "",
    @Expose  @SerializedName("image_filename")
    val imageName: String?= "",
    @Expose  @SerializedName("image_url")
    val imageUrl: String? = "",
    @Expose @SerializedName("omniture_tag")
    val omnitureTag: String?= "",
    @Expose @SerializedName("cta")
    val cta: String? = "",
    @Expose @SerializedName("active_card")
    val isActive: Boolean = false,
    @Expose @SerializedName("omniture_recover")
    val omnitureTagRecover: String? = "",
    @Expose
    val welsaVoIndicatorIcon:String = "",
    @Expose var ctaText : String? ="",
    @Expose val isNowTvCard: Boolean = false,
    @Expose val ctaBackground: Int = -1,
    @Expose val sCode: String = "",
    @Expose val priority: Int = 0,
    @Expose var recoverNetflixCta: String = "",
    @Expose
    var productDescriptionWithNetflix:String = "View and change your bundled plan and recover your Netflix account.",
    @Expose
    var ctaTextWithNetflix:String = "Manage Netflix",
    @Expose
    var recoverCtaText:String = "Recover Netflix",
    @Expose
    var includedFlag:Boolean = false,
    @Expose
    var activateFlag:Boolean = false,
    @Expose @SerializedName("status")
    var status:String? = "",
    @Expose
    var inactiveCtaText:String? = "Activate",
    @Expose
    var inactiveTitle:String? = "Activate Netflix",
    @Expose
    var inactiveSubTitle:String? = "Netflix is included with your TV package - activate it now.",
    @Expose @SerializedName("inactiveOmnitureTag")
    val inactiveOmnitureTag:String? = "",
    @Expose
    var welsaVoAutoRenewFlag:Boolean = false,
    @Expose
    var isAppleTVOpensOnWeb:Boolean = true
)
