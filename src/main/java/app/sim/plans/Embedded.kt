/*
 * Wraps the SIM list. The two flags lack @Expose, so an expose-only Gson skips them.
 */
package app.sim.plans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Embedded(
    @Expose
    @SerializedName("sims")
    var sims: List<Sim>? = null,
    val errorOccurred: Boolean = false,
    var accountSwitched: Boolean = false
)
