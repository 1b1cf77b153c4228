/*
 * Nullable visibility flags read by Gson: four are tied to the halo1, halo2, halo3 entry and halo3
 * premium keys, and one hides from employees. Each is Boolean? so an absent JSON key stays null,
 * not false, and callers must decide how null counts.
 */
package app.halo.targeting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HaloCustomer(

    @Expose
    @SerializedName("show_for_halo1")
    val showForHaloOne: Boolean?,

    @Expose
    @SerializedName("show_for_halo2")
    val showForHaloTwo: Boolean?,

    @Expose
    @SerializedName("show_for_halo3_entry")
    val showForHaloThreeEntry: Boolean?,

    @Expose
    @SerializedName("show_for_halo3_premium")
    val showForHaloThreePremium: Boolean?,

    @Expose
    @SerializedName("hide_from_employees")
    val hideFromEmployees: Boolean?
) : Serializable {
    override fun toString(): String {
        return "HaloCustomer(showForHaloOne=$showForHaloOne, showForHaloTwo=$showForHaloTwo, " +
                "showForHaloThreeEntry=$showForHaloThreeEntry, showForHaloThreePremium=$showForHaloThreePremium," +
                " hideFromEmployees=$hideFromEmployees)"
    }
}
