/*
 * Holds one allowance period entry as read by Gson, with every value, the allowance figures
 * included, stored as text. Four fields are private, so callers cannot read the product name,
 * period bounds or units, yet those fields still decide equals, hashCode and toString. Instances
 * come from BundleDiscountAllowancePeriodList when the JSON holds an array of periods.
 */
package app.billing.usage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BundleDiscountAllowancePeriod {
    /**
     * The no-argument constructor runs these initialisers, so a key missing from the JSON leaves
     * "", while an explicit JSON null sets null, which is why each type is nullable.
     */
    @Expose
    @SerializedName("eventSourceID")
    val eventSourceId: String? = ""

    @Expose
    @SerializedName("bundleType")
    val bundleType: String? = ""

    @Expose
    @SerializedName("discountCode")
    val discountCode: String? = ""

    @Expose
    @SerializedName("productName")
    private val productName: String? = ""

    @Expose
    @SerializedName("periodStart")
    private val periodStart: String? = ""

    @Expose
    @SerializedName("periodEnd")
    private val periodEnd: String? = ""

    @Expose
    @SerializedName("summationAttributeName")
    val summationAttributeName: String? = ""

    @Expose
    @SerializedName("summationAttributeUnits")
    private val summationAttributeUnits: String? = ""

    /**
     * Allowances are compared as strings, so "10" and "10.0" count as different in equals.
     */
    @Expose
    @SerializedName("totalAllowance")
    val totalAllowance: String? = ""

    @Expose
    @SerializedName("usedAllowance")
    val usedAllowance: String? = ""

    @Expose
    @SerializedName("remainingAllowance")
    val remainingAllowance: String? = ""

    /**
     * Compares all eleven fields, the private ones included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BundleDiscountAllowancePeriod) return false

        if (eventSourceId != other.eventSourceId) return false
        if (bundleType != other.bundleType) return false
        if (discountCode != other.discountCode) return false
        if (productName != other.productName) return false
        if (periodStart != other.periodStart) return false
        if (periodEnd != other.periodEnd) return false
        if (summationAttributeName != other.summationAttributeName) return false
        if (summationAttributeUnits != other.summationAttributeUnits) return false
        if (totalAllowance != other.totalAllowance) return false
        if (usedAllowance != other.usedAllowance) return false
        if (remainingAllowance != other.remainingAllowance) return false

        return true
    }

    /**
     * Folds the same eleven fields in equals order, each as 31 * result + its hash with null as 0,
     * so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = eventSourceId?.hashCode() ?: 0
        result = 31 * result + (bundleType?.hashCode() ?: 0)
        result = 31 * result + (discountCode?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (periodStart?.hashCode() ?: 0)
        result = 31 * result + (periodEnd?.hashCode() ?: 0)
        result = 31 * result + (summationAttributeName?.hashCode() ?: 0)
        result = 31 * result + (summationAttributeUnits?.hashCode() ?: 0)
        result = 31 * result + (totalAllowance?.hashCode() ?: 0)
        result = 31 * result + (usedAllowance?.hashCode() ?: 0)
        result = 31 * result + (remainingAllowance?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the id with its JSON key, eventSourceID, and prints the private fields too.
     */
    override fun toString(): String {
        return "BundleDiscountAllowancePeriod(eventSourceID=$eventSourceId, bundleType=$bundleType, discountCode=$discountCode, productName=$productName, periodStart=$periodStart, periodEnd=$periodEnd, summationAttributeName=$summationAttributeName, summationAttributeUnits=$summationAttributeUnits, totalAllowance=$totalAllowance, usedAllowance=$usedAllowance, remainingAllowance=$remainingAllowance)"
    }


}
