/*
 * Holds one product setting entry that Gson reads from JSON: an scode, an on/off status, a product
 * name and a link object under the "_links" key. Equality and hashing compare all four fields by
 * value, so two entries parsed from identical JSON match in lists and sets.
 */
package app.model.product

import app.homepage.landing.CardLink
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductSettings {

    @Expose
    @SerializedName("scode")
    var sCode: String? = null

    /**
     * Nullable Boolean, so it stays null when the key is absent, which is distinct from an
     * explicit false.
     */
    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("productName")
    var productName: String? = null

    @Expose
    @SerializedName("_links")
    var links: CardLink? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductSettings) return false

        if (sCode != other.sCode) return false
        if (status != other.status) return false
        if (productName != other.productName) return false
        if (links != other.links) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sCode?.hashCode() ?: 0
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + (links?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductSettings(sCode=$sCode, status=$status, productName=$productName, childProductlinks=$links)"
    }

}
