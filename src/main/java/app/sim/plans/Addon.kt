/*
 * Holds one add-on entry from a usage response as Gson maps it by the serialized key names. Every
 * field is optional, so a missing key leaves null, or 0.0 for the two charges.
 */
package app.sim.plans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Allowances and period dates arrive as strings, so any arithmetic or date comparison on them
 * needs parsing first, with units kept in its own field.
 */
data class Addon(
    @Expose
    @SerializedName("productType")
    val productType: String? = null,
    @Expose
    @SerializedName("productSubType")
    val productSubType: String? = null,
    @Expose
    @SerializedName("productName")
    val productName: String? = null,
    @Expose
    @SerializedName("periodStart")
    val periodStart: String? = null,
    @Expose
    @SerializedName("periodEnd")
    val periodEnd: String? = null,
    @Expose
    @SerializedName("totalAllowance")
    val totalAllowance: String? = null,
    @Expose
    @SerializedName("usedAllowance")
    val usedAllowance: String? = null,
    @Expose
    @SerializedName("remainingAllowance")
    val remainingAllowance: String? = null,
    @Expose
    @SerializedName("units")
    val units: String? = null,
    @Expose
    @SerializedName("dailyCharge")
    val dailyCharge: Double = 0.0,
    @Expose
    @SerializedName("totalCost")
    val totalCost: Double = 0.0,
    @Expose
    @SerializedName("currency")
    val currency: String? = null,
    @Expose
    @SerializedName("travelDataPassStatus")
    val travelDataPassStatus: String? = null,
)
