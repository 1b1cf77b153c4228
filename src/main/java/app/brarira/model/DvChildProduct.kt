/*
 * Describes one child product of a package: its name, scode, active flag and links, with equality
 * and hashing over all four.
 */
package app.brarira.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DvChildProduct {

    /**
     * Initial values apply only to keys absent from the JSON, and an explicit JSON null still
     * leaves null, which is why every property is nullable.
     */
    @SerializedName(value = "productName")
    @Expose
    val productName: String? = "DV"

    @SerializedName(value = "scode")
    @Expose
    val sCode: String? = ""

    @SerializedName(value = "active")
    @Expose
    val active: Boolean? = false

    @SerializedName(value = "_links")
    @Expose
    val links: DvLinks? = DvLinks()

    /**
     * active is a nullable Boolean, so a null and a false value make two products unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DvChildProduct) return false

        if (productName != other.productName) return false
        if (sCode != other.sCode) return false
        if (active != other.active) return false
        if (links != other.links) return false

        return true
    }

    /**
     * Null fields add 0, so a product with all four fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = productName?.hashCode() ?: 0
        result = 31 * result + (sCode?.hashCode() ?: 0)
        result = 31 * result + (active?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DvChildProducts(childProductName=$productName, sCode=$sCode, active=$active, links=$links)"
    }

}
