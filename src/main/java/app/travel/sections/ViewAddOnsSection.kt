/*
 * Gson reads eight optional strings from JSON into this section, and any absent or null key leaves
 * its property null.
 */
package app.travel.sections

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The get_ prefix is dropped in ctaTitle and ctaUrl, and extraspeed_addon_name becomes
 * extraSpeedAddonName, so search by key rather than by property name.
 */
data class ViewAddOnsSection(
    @SerializedName("header")
    @Expose
    val header: String? = null,
    @SerializedName("info")
    @Expose
    val info: String? = null,
    @SerializedName("get_cta_title")
    @Expose
    val ctaTitle: String? = null,
    @SerializedName("get_cta_url")
    @Expose
    val ctaUrl: String? = null,
    @SerializedName("manage_cta_title")
    @Expose
    val manageCtaTitle: String? = null,
    @SerializedName("manage_cta_url")
    @Expose
    val manageCtaUrl: String? = null,
    @SerializedName("service_user_message")
    @Expose
    val serviceUserMessage: String? = null,
    @SerializedName("extraspeed_addon_name")
    @Expose
    val extraSpeedAddonName: String? = null
)
