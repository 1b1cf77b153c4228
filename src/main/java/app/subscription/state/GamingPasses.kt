/*
 * Holds one gaming pass's display content as Gson reads it from JSON, mapping each snake_case key
 * to a property.
 */
package app.subscription.state

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so any key missing from the JSON stays null and
 * needs handling by the code that reads it.
 */
data class GamingPasses(
    @SerializedName("api_name")
    @Expose
    var apiName: String? = null,
    @Expose
    @SerializedName("hero_image")

    var heroImage: String? = null,
    @Expose
    @SerializedName("display_name")
    var displayName: String? = null,
    @Expose
    @SerializedName("active_text")
    var activeText: String? = null,
    @Expose
    @SerializedName("active_cta_text")
    var activeCtaText: String? = null,
    @Expose
    @SerializedName("cancelled_text")
    var cancelledText: String? = null,
    @Expose
    @SerializedName("cancelled_cta_text")
    var cancelledCtaText: String? = null,
    @Expose
    @SerializedName("cancelled_badge")
    var cancelledBadge: String? = null,
    @Expose
    @SerializedName("manage_altero_popup")
    var ManageAlteRoPopup: ManageAlteRoPopup? = null
)
