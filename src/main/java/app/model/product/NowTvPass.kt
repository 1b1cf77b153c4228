/*
 * Models one entry of the existingPasses array: six strings whose SerializedName keys match the
 * JSON. equals and hashCode cover all six, including the private ones. Because NowTvApiResponse
 * compares its list element by element, every field here affects whether two responses are equal.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NowTvPass {
    @SerializedName("productName")
    @Expose
    private val productName: String = ""

    @SerializedName("status")
    @Expose
    val status: String = ""

    @SerializedName("category")
    @Expose
    val category:String = ""

    @SerializedName("itemType")
    @Expose
    private val itemType:String = ""

    @SerializedName("renewalDate")
    @Expose
    private val renewalDate:String = ""

    @SerializedName("passType")
    @Expose
    val passType:String = ""

    override fun equals(other: Any?): Boolean {
        // self check
        if (this === other) return true
        // null and type check
        if (other !is NowTvPass) return false

        // Two passes that differ only in a private field, such as renewalDate, still compare
        // unequal.
        if (this.productName != other.productName) return false
        if (this.status != other.status) return false
        if (this.category != other.category) return false
        if (this.itemType != other.itemType) return false
        if (this.renewalDate != other.renewalDate) return false
        if (this.passType != other.passType) return false

        return true
    }

    override fun hashCode(): Int {
        // Every field is a non-null String, so no ?: 0 guard is used, unlike the nullable models.
        var result = productName.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + itemType.hashCode()
        result = 31 * result + renewalDate.hashCode()
        result = 31 * result + passType.hashCode()
        return result
    }

    override fun toString(): String {
        return "NowTvPass(passName=$productName, status=$status, category=$category, itemType=$itemType, renewalDate=$renewalDate, passType=$passType)"
    }


}
