/*
 * Describes a sports product as parsed by Gson: name, scode and family, child add-on entries, a
 * list of ProductSettings, a self-link object from "_links" and a Discovery entry. Equality
 * ignores anything inherited from PackageBase and checks only the seven fields declared here.
 * hashCode folds the same seven fields with the multiplier 31, so the two stay consistent.
 */
package app.model.product

import app.homepage.landing.AddonEntry
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The string fields default to "" but remain nullable, so callers must handle both the empty
 * default and null.
 */
class SportsDetails(
    @Expose
    @SerializedName("productName")
    var productName: String? = "",

    @Expose
    @SerializedName("scode")
    var sCode: String? = "",

    @Expose
    @SerializedName("productFamily")
    var productFamily: String? = "",

    @Expose
    @SerializedName("childProducts")
    var childProducts: List<AddonEntry>? = null,

    @Expose
    @SerializedName("settings")
    var settings: List<ProductSettings>? = null,

    @Expose
    @SerializedName("_links")
    var selfLink: ProductSelfLink? = null,

    @Expose
    @SerializedName("discoveryPlus")
    val discoveryPlus: Discovery? = null

) : PackageBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportsDetails) return false

        if (productName != other.productName) return false
        if (sCode != other.sCode) return false
        if (productFamily != other.productFamily) return false
        if (childProducts != other.childProducts) return false
        if (settings != other.settings) return false
        if (selfLink != other.selfLink) return false
        if (discoveryPlus != other.discoveryPlus) return false

        return true
    }

    /**
     * Worked example: if every field is null the result stays 0. If only sCode is set, the result
     * is sCode.hashCode() multiplied by 31 five more times (31^5 = 28629151), with Int overflow
     * wrapping silently.
     */
    override fun hashCode(): Int {
        var result = productName?.hashCode() ?: 0
        result = 31 * result + (sCode?.hashCode() ?: 0)
        result = 31 * result + (productFamily?.hashCode() ?: 0)
        result = 31 * result + (childProducts?.hashCode() ?: 0)
        result = 31 * result + (settings?.hashCode() ?: 0)
        result = 31 * result + (selfLink?.hashCode() ?: 0)
        result = 31 * result + (discoveryPlus?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SportsDetails(productName=$productName, scode=$sCode, productFamily=$productFamily, childProducts=$childProducts, productSettings=$settings, selfLink=$selfLink, discoveryPlus=$discoveryPlus)"
    }

}
