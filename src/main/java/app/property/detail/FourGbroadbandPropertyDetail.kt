/*
 * Holds the 4G broadband product-name map and last-modified stamp filled by Gson, and resolves a
 * product key to the name shown to the user.
 */
package app.property.detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

/**
 * Model class managing 4G broadband product details
 */
data class FourGbroadbandPropertyDetail(
    @Expose
    @SerializedName("product_name")
    private val productNames: HashMap<String, Any> = HashMap(),

    @Expose
    @SerializedName("last_modified")
    private val lastUpdated: String = ""
) {
    fun getLastUpdated() = lastUpdated

    /**
     * The key is looked up with every whitespace character removed, so "Box 4G" matches "Box4G";
     * when no non-empty name is stored the generic broadband text is returned.
     */
    fun getProductName(bbKey: String): String {
        val pattern = Pattern.compile("\\s")
        val matcher = pattern.matcher(bbKey)

        val name = (productNames[matcher.replaceAll("")] ?: "") as String
        return if (name.isNotEmpty())
            name
        else
            "Your broadband"
    }
}
