/*
 * Maps one JSON object into fifteen optional strings through Gson. Each property is bound to the
 * key in its @SerializedName, so renaming a Kotlin property leaves parsing unchanged, while
 * editing a key string changes which JSON field is read. A key that is missing or set to null
 * leaves its property null.
 */
package app.travel.sections

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property names do not always match keys: ctaTitle and ctaUrl read get_cta_title and get_cta_url.
 */
data class TravelDataPassSection(
    @SerializedName("header")
    @Expose
    val header: String? = null,
    @SerializedName("info")
    @Expose
    val info: String? = null,
    @SerializedName("link_title")
    @Expose
    val linkTitle: String? = null,
    @SerializedName("title")
    @Expose
    val title: String? = null,
    @SerializedName("pass_frequency")
    @Expose
    val passFrequency: String? = null,
    @SerializedName("active_status_text")
    @Expose
    val activeStatusText: String? = null,
    @SerializedName("start_status_text")
    @Expose
    val startStatusText: String? = null,
    @SerializedName("stop_status_text")
    @Expose
    val stopStatusText: String? = null,
    @SerializedName("manage_cta_title")
    @Expose
    val manageCtaTitle: String? = null,
    @SerializedName("manage_cta_url")
    @Expose
    val manageCtaUrl: String? = null,
    @SerializedName("get_cta_title")
    @Expose
    val ctaTitle: String? = null,
    @SerializedName("get_cta_url")
    @Expose
    val ctaUrl: String? = null,
    @SerializedName("service_user_message")
    @Expose
    val serviceUserMessage: String? = null,
    @SerializedName("popup_header")
    @Expose
    val popupHeader: String? = null,
    @SerializedName("popup_body")
    @Expose
    val popupBody: String? = null
)
