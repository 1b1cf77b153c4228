/*
 * Models a landline package: name, scode, family and phone number strings, a self link under
 * "_links", and a list of child products. It extends PackageBase and reaches ChildProductLinks
 * through each LandLineChildProduct.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, and a parser that
 * uses it keeps these defaults for keys missing from the JSON.
 */
data class LandLineDetails(
        @Expose
        @SerializedName("productName")
        var productName: String? = "",
        @Expose
        @SerializedName("scode")
        var scode: String? = "",
        @Expose
        @SerializedName("productFamily")
        var productFamily: String? = "",
        @Expose
        @SerializedName("phoneNumber")
        var phoneNumber: String? = "",

        @Expose
        @SerializedName("_links")
        var links: LandLineLinks? = null,
        @Expose
        @SerializedName("childProducts")
        var childProducts: List<LandLineChildProduct>? = ArrayList()) : PackageBase() {

    /**
     * Embeds the child product list, whose text wraps each element's toString in brackets.
     */
    override fun toString(): String {
        return "LandLineDetails(" +
                "productName=$productName, " +
                "scode=$scode, " +
                "productFamily=$productFamily, " +
                "phoneNumber=$phoneNumber, " +
                "LandLineLinks=$links, " +
                "childProducts=$childProducts)"
    }
}
