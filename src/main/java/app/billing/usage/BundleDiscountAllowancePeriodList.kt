/*
 * Wraps the "bundleDiscountAllowancePeriod" array; BillingAssetAndBundle builds it on demand only
 * when that key is not a single object.
 */
package app.billing.usage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BundleDiscountAllowancePeriodList {
    @Expose
    @SerializedName("bundleDiscountAllowancePeriod")
    val bundleDiscountAllowancePeriods: List<BundleDiscountAllowancePeriod>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleDiscountAllowancePeriodList) return false

        if (bundleDiscountAllowancePeriods != other.bundleDiscountAllowancePeriods) return false

        return true
    }

    override fun hashCode(): Int {
        // Gives 0 when the list is null, matching equals, which treats two null lists as equal.
        return bundleDiscountAllowancePeriods?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "BundleDiscountAllowancePeriodList(bundleDiscountAllowancePeriod=$bundleDiscountAllowancePeriods)"
    }

}
