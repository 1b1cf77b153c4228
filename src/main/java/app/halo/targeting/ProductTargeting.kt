/*
 * Nullable flags for the show_for_fibrebb, show_for_mobile, show_for_sh2 and show_for_cw keys,
 * read by Gson; an absent key stays null.
 */
package app.halo.targeting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductTargeting(

    @Expose
    @SerializedName("show_for_fibrebb")
    val showForFibreBB: Boolean?,

    @Expose
    @SerializedName("show_for_mobile")
    val showForMobile: Boolean?,

    @Expose
    @SerializedName("show_for_sh2")
    val showForSh2: Boolean?,

    @Expose
    @SerializedName("show_for_cw")
    val showForCw: Boolean?
) : Serializable {
    override fun toString(): String {
        // Log output spells the label ProductTrageting and uses showForfibreBB and showForCW.
        return "ProductTrageting(showForfibreBB=$showForFibreBB, showForMobile=$showForMobile, " +
                "showForSh2=$showForSh2, showForCW=$showForCw)"
    }
}
