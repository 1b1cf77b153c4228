/*
 * Gson model for the settings page. JSON keys map to differently named properties, so "hero_image"
 * fills landingImage and "desc" fills description. Two nested objects are parsed by
 * PrivacyPolicySection and MoreConfigureSettingPage.
 */
package app.marketing.preferences

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor. Missing keys therefore stay null. hyperlinkURL holds the link's address and
 * ctaTextHyperlink its label.
 */
data class ConfigureSettingPage(

    @Expose @SerializedName("title")
    val title: String? = null,

    @Expose @SerializedName("hero_image")
    val landingImage: String? = null,

    @Expose @SerializedName("desc")
    val description: String? = null,

    @Expose @SerializedName("privacy_policy_section")
    val privacyPolicySection: PrivacyPolicySection? = null,

    @Expose @SerializedName("cta_text_submit_my_preferences")
    val ctaTextSubmitMyPreferences: String? = null,

    @Expose @SerializedName("cta_text_enable_all")
    val ctaTextEnableAll: String? = null,

    @Expose @SerializedName("sub_title")
    val subTitle: String? = null,

    @Expose @SerializedName("sub_title_desc")
    val subTitleDescription: String? = null,

    @Expose @SerializedName("cta_text_maybe_later")
    val ctaTextMaybeLater: String? = null,

    @Expose @SerializedName("more_configure_settings_page")
    val moreConfigureSettingPage: MoreConfigureSettingPage? = null,

    @Expose @SerializedName("hyperlink_cta_text")
    val ctaTextHyperlink: String? = null,

    @Expose @SerializedName("hyperlink_url")
    val hyperlinkURL: String? = null,
)
