/*
 * Wraps the "crossBundleTotalUsage" array so Gson reads it as a list of CrossBundleTotalUsage;
 * equality and hashing follow that list.
 */
package app.billing.usage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CrossBundleTotalUsageList {
    @Expose
    @SerializedName("crossBundleTotalUsage")
    val crossBundleTotalUsages: List<CrossBundleTotalUsage>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrossBundleTotalUsageList) return false

        if (crossBundleTotalUsages != other.crossBundleTotalUsages) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable hashCode yields 0 for an absent list, in line with equals.
        return crossBundleTotalUsages.hashCode()
    }

    override fun toString(): String {
        return "CrossBundleTotalUsageList(crossBundleTotalUsageList=$crossBundleTotalUsages)"
    }
}
