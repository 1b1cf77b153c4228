/*
 * Wraps a list of existing passes and a promotion flag from a Now TV response, and compares
 * instances by value.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NowTvApiResponse {
    @SerializedName("existingPasses")
    @Expose
    val nowTvPasses: List<NowTvPass> = emptyList()

    @SerializedName("hasSportAsTvPromotion")
    @Expose
    val hasSportAsTvPromotion: Boolean? = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NowTvApiResponse) return false

        // List equality compares passes pairwise in order using NowTvPass.equals, so the same
        // passes in a different order are unequal.
        if (this.nowTvPasses != other.nowTvPasses) return false
        if (this.hasSportAsTvPromotion != other.hasSportAsTvPromotion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nowTvPasses.hashCode()
        // A null flag hashes as 0.
        result = 31 * result + (hasSportAsTvPromotion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NowTvApiResponse(nowTvPasses=$nowTvPasses, hasBtSportAsPromotion=$hasSportAsTvPromotion)"
    }
}
