/*
 * Describes one child product of a landline: its scode, active flag and name, plus the manage and
 * activate links in its "_links" object. Every field is nullable and has no default.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LandLineChildProduct(
        @Expose
        @SerializedName("scode")
        var sCode: String?,
        @Expose
        @SerializedName("active")
        var active: Boolean?,
        @Expose
        @SerializedName("productName")
        var productName: String?,
        @Expose
        @SerializedName("_links")
        var childProductLinks: ChildProductLinks?) {

    /**
     * Nests the text of ChildProductLinks, so one call prints the child product and its links.
     */
    override fun toString(): String {
        return "LandLineChildProduct(" +
                "sCode=$sCode, " +
                "active=$active, " +
                "productName=$productName, " +
                "childProductlinks=$childProductLinks)"
    }
}
