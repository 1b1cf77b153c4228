/*
 * Gson model for the privacy block inside ConfigureSettingPage.
 */
package app.marketing.preferences

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * privacyPolicy is null, not empty, when the key is missing.
 */
data class PrivacyPolicySection (

    @Expose @SerializedName("header")
    val header: String? = null,

    @Expose @SerializedName("privacy_policy_cta")
    val privacyPolicyCta: String? = null,

    @Expose @SerializedName("privacy_policy")
    val privacyPolicy: List<PrivacyPolicy>? = null,
)
