/*
 * Models one essential product entry read from JSON: title, Play Store link, name, phone image,
 * tracking tag, priority and product URL, all nullable strings that default to empty. equals and
 * hashCode use all seven fields, so changing any var after the object is put in a hash-based
 * collection changes its hash.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YourEssential {

    @Expose
    @SerializedName("product_title")
    var title: String? = ""

    @Expose
    @SerializedName("play_store_url")
    var playStoreUrl: String? = ""

    @Expose
    @SerializedName("product_name")
    var name: String? = ""

    @Expose
    @SerializedName("product_img_phone")
    var imagePhone: String? = ""

    @Expose
    @SerializedName("omniture")
    var omniture: String? = ""

    /**
     * Priority is private with no accessor and is kept as a String, unlike the Int priority in
     * YourExtras, so it surfaces only through equals, hashCode and toString.
     */
    @Expose
    @SerializedName("product_priority")
    private var priority: String? = ""

    @Expose
    @SerializedName("product_url")
    var productUrl: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YourEssential) return false

        if (title != other.title) return false
        if (playStoreUrl != other.playStoreUrl) return false
        if (name != other.name) return false
        if (imagePhone != other.imagePhone) return false
        if (omniture != other.omniture) return false
        if (priority != other.priority) return false
        if (productUrl != other.productUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (playStoreUrl?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imagePhone?.hashCode() ?: 0)
        result = 31 * result + (omniture?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (productUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels playStore and omnitureTag differ from the property names, so log text does not
     * line up with the fields by name.
     */
    override fun toString(): String {
        return "YourEssential(title=$title, playStore=$playStoreUrl, name=$name, imagePhone=$imagePhone, omnitureTag=$omniture, priority=$priority, productUrl=$productUrl)"
    }

}
