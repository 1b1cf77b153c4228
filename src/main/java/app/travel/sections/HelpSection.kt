/*
 * Holds one optional text that Gson reads from the getmorehelp_cta_title JSON key.
 */
package app.travel.sections

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HelpSection(
    @SerializedName("getmorehelp_cta_title")
    @Expose
    val moreHelpCtaTitle: String? = null
)
