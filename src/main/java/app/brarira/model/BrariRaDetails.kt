/*
 * Holds a digital voice package response parsed by Gson, with value equality over its five
 * properties. Defaults are empty strings, false and an empty list; PackageBase fields take no part
 * in equality.
 */
package app.brarira.model

import app.model.product.PackageBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Model response object for Digital Voice package details
 *
 */
class BrariRaDetails(
    @Expose @SerializedName("productName") val productName: String = "",
    @Expose @SerializedName("scode") val sCode: String = "",
    @Expose @SerializedName("productFamily") val productFamily: String = "",
    @Expose @SerializedName("premiumCustomer") val premiumCustomer: Boolean = false,
    @Expose @SerializedName("childProducts") val childProducts: List<DvChildProduct?>? = emptyList()
) : PackageBase() {

    /**
     * Equal only when all five properties match. childProducts uses list equality, so both the
     * order and each DvChildProduct's equals matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrariRaDetails) return false

        if (productName != other.productName) return false
        if (sCode != other.sCode) return false
        if (productFamily != other.productFamily) return false
        if (premiumCustomer != other.premiumCustomer) return false
        if (childProducts != other.childProducts) return false

        return true
    }

    /**
     * Folds the fields into the hash in the same order equals checks them, multiplying by 31 at
     * each step. premiumCustomer adds 1 or 0 and a null childProducts adds 0.
     */
    override fun hashCode(): Int {
        var result = productName.hashCode()
        result = 31 * result + sCode.hashCode()
        result = 31 * result + productFamily.hashCode()
        result = 31 * result + (if (premiumCustomer) 1 else 0)
        result = 31 * result + (childProducts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrariRaDetails(productName=$productName, scode=$sCode, productFamily=$productFamily, premiumCustomer=$premiumCustomer, childProducts=$childProducts)"
    }


}
