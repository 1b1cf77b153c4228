/*
 * Wraps the "billingAssetAndBundle" array so Gson can read it as a list of BillingAssetAndBundle,
 * with equality and hashing taken from that list.
 */
package app.billing.usage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BillingAssetAndBundleList {
    @Expose
    @SerializedName("billingAssetAndBundle")
    val billingAssetAndBundles: List<BillingAssetAndBundle>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingAssetAndBundleList) return false

        if (billingAssetAndBundles != other.billingAssetAndBundles) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 when the list is absent.
        return billingAssetAndBundles.hashCode()
    }

    override fun toString(): String {
        return "BillingAssetAndBundleList(billingAssetAndBundle=$billingAssetAndBundles)"
    }
}
