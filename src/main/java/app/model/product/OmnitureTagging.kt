/*
 * Holds four analytics tag strings: two broadband modal tags, one SIM notification tag and one 4G
 * modal tag. Each has a built-in default that Gson replaces when the JSON supplies that key.
 * Equality and hashing cover all four values.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OmnitureTagging {

    @SerializedName("omniture_broadband_modal_add_now")
    @Expose
    val omnitureBroadbandModalAddNow: String? = "yourbroadbandservices:btbroadband:addnow"

    @SerializedName("omniture_broadband_modal_fixed")
    @Expose
    val omnitureBroadbandModalFixed: String? = "yourbroadbandservices:btbroadband"

    @SerializedName("omniture_sim_notification")
    @Expose
    val omnitureSimNotification: String? = "4ghomebroadband:activatesimnow"

    @SerializedName("omniture_broadband_modal_four_g")
    @Expose
    val omnitureBroadbandModalFourG: String? = "yourbroadbandservices:4ghomebroadband"

    override fun equals(other: Any?): Boolean {
        if(this === other) { return true}
        if(other!is OmnitureTagging) { return false }
        // Two instances filled from JSON with none of these keys are equal, because all four
        // defaults match.
        if(this.omnitureBroadbandModalAddNow!=other.omnitureBroadbandModalAddNow) { return false }
        if(this.omnitureBroadbandModalFixed!=other.omnitureBroadbandModalFixed) { return false }
        if(this.omnitureSimNotification!=other.omnitureSimNotification) { return false }
        if(this.omnitureBroadbandModalFourG!=other.omnitureBroadbandModalFourG) { return false }
        return true
    }

    override fun hashCode(): Int {
        // The fields are folded in the same order that equals checks them: AddNow, Fixed,
        // SimNotification, FourG.
        var result =  omnitureBroadbandModalAddNow?.hashCode() ?: 0
        result = 31 * result + (omnitureBroadbandModalFixed?.hashCode() ?: 0)
        result = 31 * result + (omnitureSimNotification?.hashCode() ?: 0)
        result = 31 * result + (omnitureBroadbandModalFourG?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OmnitureTagging(broadbandModalAddNowOmnitureTag=$omnitureBroadbandModalAddNow, broadbandModalFixedBBOmnitureTag=$omnitureBroadbandModalFixed, fourGSimActivateNowTag=$omnitureSimNotification, broadbandModalFourGOmnitureTag=$omnitureBroadbandModalFourG)"
    }

}
