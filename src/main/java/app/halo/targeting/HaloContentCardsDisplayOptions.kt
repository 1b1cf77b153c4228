/*
 * Pairs the customer flags (JSON key options) with the product flags (key sub_options); it is
 * Serializable and read by Gson, so the nested types must be Serializable too.
 */
package app.halo.targeting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HaloContentCardsDisplayOptions(
    @Expose
    @SerializedName("options")
    val options: HaloCustomer,
    @Expose
    @SerializedName("sub_options")
    val subOptions: ProductTargeting
) : Serializable {
    override fun toString(): String {
        return "HaloContentCardsDisplayOptions(options=$options, subOptions=$subOptions)"
    }
}
