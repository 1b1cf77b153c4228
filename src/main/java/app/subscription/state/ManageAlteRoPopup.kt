/*
 * Holds the texts for the manage-subscription popup, read by Gson from a gaming pass's
 * manage_altero_popup object.
 */
package app.subscription.state

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All fields may be null. SaveChangesClickListener compares the button label with saveCtaText
 * first and contactUsCtaText second, so the contact-us path can only be reached when the two
 * differ.
 */
data class ManageAlteRoPopup(
    @Expose
    @SerializedName("header_text_small")
    var headerTextSmall: String? = null,
    @Expose
    @SerializedName("header_text_big")
    var headerTextBig: String? = null,
    @Expose
    @SerializedName("active_text")
    var activeText: String? = null,
    @Expose
    @SerializedName("inactive_text")
    var inactiveText: String? = null,
    @Expose
    @SerializedName("auto_renew_text")
    var autoRenewText: String? = null,
    @Expose
    @SerializedName("save_cta_text")
    var saveCtaText: String? = null,
    @Expose
    @SerializedName("return_cta_text")
    var returnCtaText: String? = null,
    @Expose
    @SerializedName("error_header")
    var errorHeader: String? = null,
    @Expose
    @SerializedName("error_text")
    var errorText: String? = null,
    @Expose
    @SerializedName("contact_us_cta_text")
    var contactUsCtaText: String? = null
)
