/*
 * Describes a Now TV pass as it comes from CMS JSON: name, category, image references, display
 * priority, tag and description. Seven fields are lateinit strings and one is an Int. equals,
 * hashCode and toString read all eight, so each lateinit must be set by Gson before any of them is
 * called. Otherwise the call throws UninitializedPropertyAccessException.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NowTvPassFromCms {
    @SerializedName("product_name")
    @Expose
    lateinit var productName: String

    @SerializedName("category")
    @Expose
    lateinit var category: String

    @SerializedName("image_filename")
    @Expose
    lateinit var imageFilename: String

    @SerializedName("image_url")
    @Expose
    lateinit var imageUrl: String

    @SerializedName("image_url_month")
    @Expose
    lateinit var imageUrlMonth: String

    @SerializedName("priority")
    @Expose
    var priority: Int = 0

    @SerializedName("omniture_tag")
    @Expose
    lateinit var omnitureTag: String

    @SerializedName("product_description")
    @Expose
    lateinit var productDescription: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is NowTvPassFromCms) return false

        if (this.productName != other.productName) return false
        if (this.category != other.category) return false
        if (this.imageFilename != other.imageFilename) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.imageUrlMonth != other.imageUrlMonth) return false
        // Compared as a plain Int value.
        if (this.priority != other.priority) return false
        if (this.omnitureTag != other.omnitureTag) return false
        if (this.productDescription != other.productDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productName.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + imageFilename.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + imageUrlMonth.hashCode()
        // An Int serves as its own hash and is added directly. For example, with a running result
        // r, a priority of 3 gives 31*r + 3.
        result = 31 * result + priority
        result = 31 * result + omnitureTag.hashCode()
        result = 31 * result + productDescription.hashCode()
        return result
    }

    override fun toString(): String {
        return "NowTvPassFromCMS(passName=$productName, category=$category, imageName=$imageFilename, imageUrl=$imageUrl, imageUrlMonth=$imageUrlMonth, priority=$priority, omniture=$omnitureTag, passDescription=$productDescription)"
    }
}
