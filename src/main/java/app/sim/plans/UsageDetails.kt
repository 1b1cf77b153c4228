/*
 * Carries the add-on list, which is null when the response omits it.
 */
package app.sim.plans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UsageDetails(
    @Expose
    @SerializedName("addons")
    val addons: List<Addon>? = null,
)
