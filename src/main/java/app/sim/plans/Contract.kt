/*
 * Holds a plan's contract term and end date, both as raw nullable strings.
 */
package app.sim.plans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Contract(
    @Expose
    @SerializedName("term")
    val term: String? = null,
    @Expose
    @SerializedName("endDate")
    val endDate: String? = null,
)
