/*
 * Carries the label text for the product overview screen, which Gson fills from JSON keys, most of
 * them prefixed pkg_, plus two nested objects. The one computed member turns the SIM notification
 * text into styled text each time it is read rather than storing it.
 */
package app.model.product

import android.os.Build
import android.text.Html
import android.text.Spanned

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists. Any label missing from the
 * JSON keeps its built-in English text, and the two nested objects stay null.
 */
data class PackageOverViewLabels(
    @Expose
    @SerializedName("pkg_lbl_header")
    val yourProductsHeader: String? = "Your products",
    @Expose
    @SerializedName("pkg_lbl_account")
    val yourAccountLabel: String? = "Your Account",
    @Expose
    @SerializedName("pkg_lbl_essentials")
    val yourEssentialsLabel: String? = "Included with your products",
    @Expose
    @SerializedName("early_life_labels")
    val earlyLifeLabels: EarlyLifeLabels? = null,
    @Expose
    @SerializedName("omniture_tags")
    val omnitureTagging: OmnitureTagging? = null,
    @Expose
    @SerializedName("pkg_lbl_sim_active_header")
    val simNotificationText: String? = "Your 4G Home Broadband SIM is ready to be activate. Activate now >",

    @Expose
    @SerializedName("pkg_lbl_broadband_modal")
    val broadBandServiceModalLabel: String? = "Your Broadband Services",

    @Expose
    @SerializedName("pkg_txt_broadband_modal_four_g_btn")
    val broadBandServiceModalFourGBtnText: String? = "4G Home Broadband",
    @Expose
    @SerializedName("pkg_txt_broadband_modal_add_now_btn")
    val broadBandServiceModalAddNowBtnText: String? = "Add now",
    @Expose
    @SerializedName("pkg_txt_broadband_modal_add_now_container")
    val broadBandServiceModalAddNowContainerText: String? = "BT Broadband",
    @Expose
    @SerializedName("pkg_txt_broadband_modal_fixed_btn")
    val broadBandServiceModalFixedBBBtnText: String? = "BT Broadband"
) {

    /**
     * Rebuilt on every read and backed by no field, so Gson neither parses nor writes it.
     */
    val simNotificationSpanned: Spanned?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // API 24 and up use the overload that takes flags, in compact mode; a null text
            // becomes an empty string.
            Html.fromHtml(simNotificationText ?: "", Html.FROM_HTML_MODE_COMPACT)
        } else {
            // Releases before API 24 only have the single-argument overload.
            Html.fromHtml(simNotificationText ?: "")
        }


}
