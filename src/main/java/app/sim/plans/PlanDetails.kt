/*
 * Describes a SIM's plan as nullable strings keyed by their Gson names.
 */
package app.sim.plans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Allowances such as data, minutes and text stay strings, so non-numeric values pass through
 * unchanged. The data amount and its dataUnit arrive as separate fields.
 */
data class PlanDetails(
    @Expose
    @SerializedName("planName")
    val planName: String? = null,
    @Expose
    @SerializedName("simType")
    val simType: String? = null,
    @Expose
    @SerializedName("data")
    val data: String? = null,
    @Expose
    @SerializedName("dataUnit")
    val dataUnit: String? = null,
    @Expose
    @SerializedName("minutes")
    val minutes: String? = null,
    @Expose
    @SerializedName("text")
    val text: String? = null,
    @Expose
    @SerializedName("wifi")
    val wifi: String? = null,
)
