/*
 * Gson model for the first page. It holds a title, an image, a description and button labels, read
 * from snake_case keys.
 */
package app.marketing.preferences

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON leaves its property null. The
 * "cta_text_configure_settings" label is absent from ConfigureSettingPage.
 */
data class LandingPage(

    @Expose @SerializedName("title")
    val title: String? = null,

    @Expose @SerializedName("hero_image")
    val landingImage: String? = null,

    @Expose @SerializedName("desc")
    val description: String? = null,

    @Expose @SerializedName("cta_text_enable_all")
    val ctaTextEnableAll: String? = null,

    @Expose @SerializedName("cta_text_configure_settings")
    val ctaTextConfigureSettings: String? = null,

    @Expose @SerializedName("sub_title")
    val subTitle: String? = null,

    @Expose @SerializedName("sub_title_desc")
    val subTitleDescription: String? = null,

    @Expose @SerializedName("cta_text_maybe_later")
    val ctaTextMaybeLater: String? = null,
)
