/*
 * Gson model for the nested "more_configure_settings_page" object.
 */
package app.marketing.preferences

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The key "cta_allow_all" fills ctaTextAllowAll. Every field defaults to null.
 */
data class MoreConfigureSettingPage(

    @Expose @SerializedName("title")
    val title: String? = null,

    @Expose @SerializedName("desc")
    val description: String? = null,

    @Expose @SerializedName("cta_allow_all")
    val ctaTextAllowAll: String? = null,

    @Expose @SerializedName("sub_title")
    val subTitle: String? = null,
)
