/*
 * Root Gson model that holds both pages.
 */
package app.marketing.preferences

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Either page is null when its key is missing.
 */
data class MarketingPreferencesData(

    @Expose @SerializedName("landing_page")
    val landingPage: LandingPage? = null,

    @Expose @SerializedName("configure_settings_page")
    val configureSettingPage: ConfigureSettingPage? = null,
)
