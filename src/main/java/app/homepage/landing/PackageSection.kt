package app.homepage.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A card of the CMS package pages: its texts, its call to action and its tracking tag. */
data class PackageSection(
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @Expose
    @SerializedName("description")
    val description: String? = null,
    @Expose
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @Expose
    @SerializedName("cta_text")
    val ctaText: String? = null,
    @Expose
    @SerializedName("action_url")
    val actionUrl: String? = null,
    @Expose
    @SerializedName("tracking_id")
    val trackingId: String? = null,
    @Expose
    @SerializedName("omniture")
    val omniTuretag: String? = null,
    // The package pages' cards: the product, its sCodes, and the call to action when it is active or not
    @Expose @SerializedName("product_name") val productName: String? = null,
    @Expose @SerializedName("product_description") val productDescription: String? = null,
    @Expose @SerializedName("image_filename") val imageName: String? = null,
    @Expose @SerializedName("image_url") val imageUrl: String? = null,
    @Expose @SerializedName("product_scode") val sCodes: List<String> = emptyList(),
    @Expose @SerializedName("cta_title") val ctaTitle: String = "",
    @Expose @SerializedName("cta_title_inactive") val ctaTitleInactive: String? = null,
    @Expose @SerializedName("sub_header") val subHeader: String? = null,
    @Expose @SerializedName("sub_header_inactive") val inactiveSubHeader: String? = null,
    @Expose @SerializedName("active_url") val activeUrl: String = "",
    @Expose @SerializedName("inactive_url") val inactiveUrl: String? = null,
    @Expose @SerializedName("url") val url: String? = null,
    @Expose @SerializedName("omniture_tag") val omnitureTag: String? = null,
    @Expose @SerializedName("omniture_recover") val omnitureTagRecover: String? = null
)
