/*
 * Gson model for one entry of the ocean_cards list, mapping JSON keys such as cards_to_exclude and
 * product_descriptions onto properties with different names.
 */
package app.ocean.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor, and missing JSON keys leave
 * the properties null.
 */
data class OceanCard(
    @SerializedName("ocean_plan")
    @Expose
    val oceanPlan: String? = null,
    @SerializedName("cards_to_exclude")
    @Expose
    val carouselCardsToRemove: List<String>? = null,
    @SerializedName("product_name")
    @Expose
    val productName: String? = null,
    @SerializedName("product_descriptions")
    @Expose
    val descriptionList: List<String>? = null,
    @SerializedName("card_images")
    @Expose
    val cardImages: List<String>? = null,
    @SerializedName("displayOptions")
    @Expose
    var displayOptions: DisplayOptions? = null,
    @SerializedName("omniture_tag_click")
    @Expose
    val omnitureClick: String? = null,
    @SerializedName("omniture_tag_view")
    @Expose
    val omnitureView: String? = null,
    @SerializedName("cta_text")
    @Expose
    val ctaText: String? = null,
    @SerializedName("cta_link")
    @Expose
    val ctaLink: String? = null,
    @SerializedName("bolt-on_images")
    @Expose
    var boltOnImages: BoltOnImages? = null
)
