/*
 * Gson model of one entry in a billing account's offers array, filled by GamingSubscriptionLoader
 * and sent field by field by GamingSubscriptionRequest.
 */
package app.gaming

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * uses; keys absent from the JSON keep these defaults. The underTrialPeriod key is held in
 * inContract.
 */
data class GamingSubscription(
    @Expose @SerializedName("type") val type: String = "xbox",
    @Expose @SerializedName("offer") val offer: String = "XBOX GPU",
    @Expose @SerializedName("scode") val scode: String = "S0542424",
    @Expose @SerializedName("partnerKey") val partnerKey: String = "MICROSOFT_XBOX",
    @Expose @SerializedName("productKey") val productKey: String = "XBOXGPU_SUBSCRIPTION_MONTH",
    @Expose @SerializedName("supplierOfferCode") val supplierOfferCode: String = "",
    @Expose @SerializedName("status") val status: String = "active",
    @Expose @SerializedName("autoRenew") val autoRenew: Boolean = false,
    @Expose @SerializedName("underTrialPeriod") val inContract: Boolean = false,
    @Expose @SerializedName("offerEndDate") val offerEndDate: String = "2020-06-01T06:15:34.000Z",
    @Expose @SerializedName("nextBillDate") val nextBillDate: String = "2020-06-01T06:15:34.000Z",
    @Expose @SerializedName("purchased") val purchased: Boolean = false,
    @Expose @SerializedName("entitlementId") val entitlementId: String = "zxxxxxxx"
)
