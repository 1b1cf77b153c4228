/*
 * Holds nineteen optional strings that Gson reads from one JSON object. Each is bound by
 * @SerializedName to a snake_case key whose camelCase form is the property name. @Expose on every
 * property keeps them in play when Gson is set to skip fields without that annotation, so a new
 * property needs both annotations to be read in that setup.
 */
package app.travel.sections

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every value defaults to null and Gson leaves absent keys unset, so a partly filled object is
 * normal and each text or URL must be checked for null before use. The data class equals, hashCode
 * and copy cover all nineteen values.
 */
data class ViewPlanSection(
    @SerializedName("header")
    @Expose
    val header: String? = null,
    @SerializedName("error_header")
    @Expose
    val errorHeader: String? = null,
    @SerializedName("contract_end_info")
    @Expose
    val contractEndInfo: String? = null,
    @SerializedName("manage_cta_title")
    @Expose
    val manageCtaTitle: String? = null,
    @SerializedName("manage_cta_url")
    @Expose
    val manageCtaUrl: String? = null,
    @SerializedName("manage_info")
    @Expose
    val manageInfo: String? = null,
    @SerializedName("change_cta_title")
    @Expose
    val changeCtaTitle: String? = null,
    @SerializedName("change_cta_url")
    @Expose
    val changeCtaUrl: String? = null,
    @SerializedName("view_cta_title")
    @Expose
    val viewCtaTitle: String? = null,
    @SerializedName("view_cta_url")
    @Expose
    val viewCtaUrl: String? = null,
    @SerializedName("view_info")
    @Expose
    val viewInfo: String? = null,
    @SerializedName("addons_info")
    @Expose
    val addonsInfo: String? = null,
    @SerializedName("error_text")
    @Expose
    val errorText: String? = null,
    @SerializedName("error_cta_title")
    @Expose
    val errorCtaTitle: String? = null,
    @SerializedName("not_active_sim_cta_title")
    @Expose
    val notActiveSimCtaTitle: String? = null,
    @SerializedName("not_active_sim_cta_url")
    @Expose
    val notActiveSimCtaUrl: String? = null,
    @SerializedName("out_of_contract_info")
    @Expose
    val outOfContractInfo: String? = null,
    @SerializedName("upgrade_cta_title")
    @Expose
    val upgradeCtaTitle: String? = null,
    @SerializedName("upgrade_cta_url")
    @Expose
    val upgradeCtaUrl: String? = null
)
