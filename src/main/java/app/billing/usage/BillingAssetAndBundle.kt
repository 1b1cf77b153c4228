/*
 * Holds one billing asset entry read from JSON by Gson, with its plan fields as nullable strings
 * and its unbilled usage totals as a nested object. The allowance period data is kept as a raw
 * JsonElement because the key inside it can hold either one object or an array, and the public
 * getter turns only the array form into a BundleDiscountAllowancePeriodList. equals, hashCode and
 * toString cover every field, the raw element included.
 */
package app.billing.usage

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BillingAssetAndBundle {
    @Expose
    @SerializedName("assetInstanceID")
    val assetInstanceId: String? = null

    @Expose
    @SerializedName("planType")
    val planType: String? = null

    @Expose
    @SerializedName("billingInternalAssetID")
    val billingInternalAssetId: String? = null

    @Expose
    @SerializedName("productName")
    val productName: String? = null

    @Expose
    @SerializedName("unlimitedDataUsage")
    val unlimitedDataUsage: String? = null

    @Expose
    @SerializedName("mbuDate")
    val mbuDate: String? = null

    /**
     * Raw JSON kept unparsed; Gson's JsonElement equality compares contents, so equals below works
     * structurally on it.
     */
    @Expose
    @SerializedName("bundleDiscountAllowancePeriodList")
    private val _bundleDiscountAllowancePeriodList: JsonElement? = null

    @Expose
    @SerializedName("totalUnbilledUsageTotals")
    val totalUnbilledUsageTotals: TotalUnbilledUsageTotals? = null

    // Parsed only when "bundleDiscountAllowancePeriod" is not a single JSON object
    val bundleDiscountAllowancePeriodList: BundleDiscountAllowancePeriodList?
        get() {
            if (this._bundleDiscountAllowancePeriodList == null || !this._bundleDiscountAllowancePeriodList.isJsonObject) return null
            val asJsonObject = this._bundleDiscountAllowancePeriodList.asJsonObject
            // The key holding one object gives null, while an array such as [{...},{...}] gives a
            // list of two periods; a missing key still parses, leaving that list null. A new Gson
            // parses on every read, with nothing cached.
            return if (asJsonObject["bundleDiscountAllowancePeriod"]?.isJsonObject == true) null else Gson().fromJson(this._bundleDiscountAllowancePeriodList, BundleDiscountAllowancePeriodList::class.java)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingAssetAndBundle) return false
        if (assetInstanceId != other.assetInstanceId) return false
        if (planType != other.planType) return false
        if (billingInternalAssetId != other.billingInternalAssetId) return false
        if (productName != other.productName) return false
        if (unlimitedDataUsage != other.unlimitedDataUsage) return false
        if (mbuDate != other.mbuDate) return false
        if (_bundleDiscountAllowancePeriodList != other._bundleDiscountAllowancePeriodList) return false
        if (totalUnbilledUsageTotals != other.totalUnbilledUsageTotals) return false
        return true
    }

    /**
     * Combines the fields in equals order as 31 * result + hash, with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = assetInstanceId?.hashCode() ?: 0
        result = 31 * result + (planType?.hashCode() ?: 0)
        result = 31 * result + (billingInternalAssetId?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (unlimitedDataUsage?.hashCode() ?: 0)
        result = 31 * result + (mbuDate?.hashCode() ?: 0)
        result = 31 * result + (_bundleDiscountAllowancePeriodList?.hashCode() ?: 0)
        result = 31 * result + (totalUnbilledUsageTotals?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillingAssetAndBundle(assetInstanceID=$assetInstanceId, planType=$planType, billingInternalAssetID=$billingInternalAssetId, productName=$productName, unlimitedDataUsage=$unlimitedDataUsage, mbuDate=$mbuDate, _bundleDiscountAllowancePeriodList=$_bundleDiscountAllowancePeriodList, totalUnbilledUsageTotals=$totalUnbilledUsageTotals)"
    }


}
