/*
 * Carries two string values read from the "offer_tab_omniture" and "product_tab_omniture" JSON
 * keys. These fields carry only @SerializedName, without @Expose.
 */
package app.model.product

import com.google.gson.annotations.SerializedName

class TogglesObject {

    @SerializedName("offer_tab_omniture")
    var offerTabOmniture: String? = null

    @SerializedName("product_tab_omniture")
    var productTabOmniture: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TogglesObject) return false

        if (offerTabOmniture != other.offerTabOmniture) return false
        if (productTabOmniture != other.productTabOmniture) return false

        return true
    }

    /**
     * With both fields null the hash is 0. With only productTabOmniture set, the hash equals that
     * string's hashCode, because 31 * 0 adds nothing.
     */
    override fun hashCode(): Int {
        var result = offerTabOmniture?.hashCode() ?: 0
        result = 31 * result + (productTabOmniture?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TogglesObject(offerTabOmniture=$offerTabOmniture, productTabOmniture=$productTabOmniture)"
    }

}
