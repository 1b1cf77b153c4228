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
    val omniTuretag: String? = null
)
