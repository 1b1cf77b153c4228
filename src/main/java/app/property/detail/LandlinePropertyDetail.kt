/*
 * Holds the landline product-name map and stamp from the reduced JSON that Gson reads, and maps a
 * landline key to its display name.
 */
package app.property.detail

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.regex.Pattern

/**
 * Model class managing landline phone details
 */
data class LandlinePropertyDetail(
    @Expose
    @SerializedName("product_name")
    private val productNames: HashMap<String, String> = HashMap(),

    @Expose
    @SerializedName("last_modified")
    private val lastUpdated: String = ""
) {

    /**
     * Whitespace is stripped from the key first, so "Line A" looks up "LineA"; an absent or empty
     * name falls back to the default landline text.
     */
    fun getLandlineName(landlineKey: String): String {
        val pattern = Pattern.compile("\\s")
        val matcher = pattern.matcher(landlineKey)

        val name = productNames[matcher.replaceAll("")] ?: ""
        return if (name.isNotEmpty())
            name
        else
            "Your landline"
    }

    fun getLastUpdated() = lastUpdated
}
