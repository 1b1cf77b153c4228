package app.billing.usage

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TotalUnbilledUsageTotals(
    @field:Expose
    @field:SerializedName("totalUnbilledUsage")
    private var totalUnbilledUsage: TotalUnbilledUsageTotalsBean?,
    @field:Expose
    @field:SerializedName("creditLimitThreshold")
    private var creditLimitThreshold: TotalUnbilledUsageTotalsBean?,
    @field:Expose
    @field:SerializedName("totalRoamedDataUsage")
    private var totalRoamedDataUsage: TotalUnbilledUsageTotalsBean?,
    @field:Expose
    @field:SerializedName("crossBundleTotalUsageObjects")
    private var _crossBundleTotalUsageObjects: JsonElement?
) {
    val crossBundleTotalUsageObjects: CrossBundleTotalUsageList? get() {
        val crossBundleTotalUsageList: CrossBundleTotalUsageList? = if (_crossBundleTotalUsageObjects!!.equals("")) null else Gson().fromJson(_crossBundleTotalUsageObjects, CrossBundleTotalUsageList::class.java)
        return crossBundleTotalUsageList
    }
}
