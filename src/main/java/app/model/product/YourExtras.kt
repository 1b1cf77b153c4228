/*
 * Models one extra product entry from JSON with an scode, description, title, tracking tag, name,
 * call-to-action text, an integer priority and two URLs. Every property is a public nullable var
 * with a non-null default, so a missing key keeps the default while an explicit JSON null
 * overwrites it with null. equals and hashCode combine all nine fields in the same order.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class YourExtras {

    @Expose
    @SerializedName("product_scode")
    var sCode: String? = ""

    @Expose
    @SerializedName("product_desc")
    var description: String? = ""

    @Expose
    @SerializedName("product_title")
    var title: String? = ""

    @Expose
    @SerializedName("omniture")
    var omniture: String? = ""

    @Expose
    @SerializedName("product_name")
    var name: String? = ""

    @Expose
    @SerializedName("product_cta")
    var cta: String? = ""

    /**
     * Int? defaults to 0. equals compares the values, so 0 matches 0 but not null, while both null
     * and 0 hash to 0.
     */
    @Expose
    @SerializedName("product_priority")
    var priority: Int? = 0

    @Expose
    @SerializedName("product_url")
    var productUrl: String? = ""

    @Expose
    @SerializedName("product_fire_url")
    var productFireUrl: String? = ""


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YourExtras) return false

        if (sCode != other.sCode) return false
        if (description != other.description) return false
        if (title != other.title) return false
        if (omniture != other.omniture) return false
        if (name != other.name) return false
        if (cta != other.cta) return false
        if (priority != other.priority) return false
        if (productUrl != other.productUrl) return false
        if (productFireUrl != other.productFireUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sCode?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (omniture?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (cta?.hashCode() ?: 0)
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (productUrl?.hashCode() ?: 0)
        result = 31 * result + (productFireUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels scode and omnitureTag differ from the property names sCode and omniture.
     */
    override fun toString(): String {
        return "YourExtras(" +
                "scode=$sCode, " +
                "description=$description, " +
                "title=$title, " +
                "omnitureTag=$omniture, " +
                "name=$name, " +
                "cta=$cta, " +
                "priority=$priority, " +
                "productUrl=$productUrl, " +
                "productFireUrl=$productFireUrl" +
                ')'
    }

}
