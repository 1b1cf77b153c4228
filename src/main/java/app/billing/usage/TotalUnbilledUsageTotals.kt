/*
 * Maps unbilled usage totals from JSON via Gson: three amounts bind straight to beans, while the
 * cross-bundle part is kept as raw JSON and turned into a CrossBundleTotalUsageList only when
 * read.
 */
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
        // Parses anew on every read; a JSON null or an empty string such as "" yields null rather
        // than being handed to Gson.
        val crossBundleTotalUsageList: CrossBundleTotalUsageList? = _crossBundleTotalUsageObjects?.takeUnless { it.isJsonNull || (it.isJsonPrimitive && it.asString.isEmpty()) }?.let { Gson().fromJson(it, CrossBundleTotalUsageList::class.java) }
        return crossBundleTotalUsageList
    }
}
