/*
 * Describes one subscription record in the form Gson reads and writes it. Each property is mapped
 * and exposed under its JSON key, and every field is nullable with a default value.
 */
package app.model.card

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Later defaults read earlier parameters: autoRenew falls back to purchased, and underTrialPeriod
 * falls back to autoRenew. So Subscription() has all three false, and Subscription(purchased =
 * true) makes all three true unless they are passed in.
 */
data class Subscription (
    @Expose @SerializedName("offer") val offer: String? = "SIX_MONTH_FREE",
    @Expose @SerializedName("scode") val scode: String? = "S0507145",
    @Expose @SerializedName("partnerKey") val partnerKey: String? = "WelsaVo",
    @Expose @SerializedName("productKey") val productKey: String? = "Box",
    @Expose @SerializedName("supplierOfferCode") val supplierOfferCode: String? = "BRITBOXSET_FREE_FOR_6_MONTHS",
    @Expose @SerializedName("purchased") val purchased: Boolean? = false,
    @Expose @SerializedName("autoRenew") val autoRenew: Boolean? = purchased,
    @Expose @SerializedName("status") val status: String? = "active",
    @Expose @SerializedName("offerEndDate") val offerEndDate: String? = "2020-06-01T06:15:34.000Z",
    @Expose @SerializedName("nextBillDate") val nextBillDate: String? = "2020-06-01T06:15:34.000Z",
    @Expose @SerializedName("underTrialPeriod") val underTrialPeriod: Boolean? = autoRenew,
    @Expose @SerializedName("entitlementId") val entitlementId: String? = ""
)
