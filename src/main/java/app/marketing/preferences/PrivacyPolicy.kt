/*
 * Gson model for one privacy policy entry in PrivacyPolicySection.
 */
package app.marketing.preferences

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * enableAll reads the "status" key and defaults to false, not null. It is a var, so it can change
 * after parsing.
 */
data class PrivacyPolicy(

    @Expose @SerializedName("title")
    val title: String? = null,

    @Expose @SerializedName("status_text")
    val statusText: String? = null,

    @Expose @SerializedName("status_active")
    val statusActive: Boolean? = null,

    @Expose @SerializedName("status")
    var enableAll: Boolean? = false,

    @Expose @SerializedName("desc")
    val description: String? = null,

)
