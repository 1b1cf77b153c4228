/*
 * Holds the display fields of one mobile product entry, read from JSON by Gson on top of
 * PackageBase. equals, hashCode and toString all read the same seven fields declared here, and
 * nothing inherited from PackageBase is compared. A field added here must be added to all three,
 * or equal objects could hash differently.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MobileDetails : PackageBase() {
    @SerializedName("product_name")
    @Expose
    private var productName: String? = ""

    @SerializedName("header")
    @Expose
    private var header: String? =null

    @SerializedName("sub_header")
    @Expose
    private var subHeader: String? =null

    @SerializedName("image")
    @Expose
    private val imageName: String? = null

    @SerializedName("omniture")
    @Expose
    private var omnitureTag: String? = null

    @SerializedName("cta")
    @Expose
    private var cta: String? = null

    @SerializedName("mobile_template_type")
    @Expose
    private val mobileTemplate: String? = null

    override fun equals(other: Any?): Boolean {
        if(this === other) { return true}
        if(other!is MobileDetails) { return false }
        // Each != is null-safe structural equality, so two null fields count as a match and the
        // check moves to the next field.
        if(this.productName!=other.productName) { return false }
        if(this.header!=other.header) { return false }
        if(this.subHeader!=other.subHeader) { return false }
        if(this.imageName!=other.imageName) { return false }
        if(this.omnitureTag!=other.omnitureTag) { return false }
        if(this.cta!=other.cta) { return false }
        if(this.mobileTemplate!=other.mobileTemplate) { return false }

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0. Multiplying by 31 at each step makes the order count, so swapping
        // the header and sub_header values usually changes the hash.
        var result =  productName?.hashCode() ?: 0
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (subHeader?.hashCode() ?: 0)
        result = 31 * result + (imageName?.hashCode() ?: 0)
        result = 31 * result + (omnitureTag?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (mobileTemplate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MobileDetails(productName=$productName, header=$header, subHeader=$subHeader, imageName=$imageName, omniTuretag=$omnitureTag, cta=$cta, mobileTemplate=$mobileTemplate)"
    }


}
