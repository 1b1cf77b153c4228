/*
 * Holds one usage total entry read by Gson, with its type and allowance figures as strings. The
 * summation name and units are private and unreadable by callers, yet still part of equals,
 * hashCode and toString.
 */
package app.billing.usage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CrossBundleTotalUsage {
    /**
     * Initialisers run through the no-argument constructor, so absent keys stay "" and explicit
     * JSON nulls become null.
     */
    @Expose
    @SerializedName("type")
    val type: String? = ""

    @Expose
    @SerializedName("summationAttributeName")
    private val summationAttributeName: String? = ""

    @Expose
    @SerializedName("summationAttributeUnits")
    private val summationAttributeUnits: String? = ""

    /**
     * Figures stay text; no parsing into numbers happens here.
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
     * Compares all six fields, the two private ones included, as plain strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrossBundleTotalUsage) return false

        if (type != other.type) return false
        if (summationAttributeName != other.summationAttributeName) return false
        if (summationAttributeUnits != other.summationAttributeUnits) return false
        if (totalAllowance != other.totalAllowance) return false
        if (usedAllowance != other.usedAllowance) return false
        if (remainingAllowance != other.remainingAllowance) return false

        return true
    }

    /**
     * Uses the same field order as equals, each step 31 * result + hash with null as 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (summationAttributeName?.hashCode() ?: 0)
        result = 31 * result + (summationAttributeUnits?.hashCode() ?: 0)
        result = 31 * result + (totalAllowance?.hashCode() ?: 0)
        result = 31 * result + (usedAllowance?.hashCode() ?: 0)
        result = 31 * result + (remainingAllowance?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CrossBundleTotalUsage(type=$type, summationAttributeName=$summationAttributeName, summationAttributeUnits=$summationAttributeUnits, totalAllowance=$totalAllowance, usedAllowance=$usedAllowance, remainingAllowance=$remainingAllowance)"
    }


}
