/*
 * Holds one product entry read by Gson: an identifier, a display name taken from the JSON key
 * name, and its list of scodes.
 */
package app.cms.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CmsProductEntry(
    @Expose
    @SerializedName("uuid")
    val uuid: String,
    @Expose
    @SerializedName("name")
    val productName: String,
    @Expose
    @SerializedName("scodes")
    val scodes: List<String>
)
{
    /**
     * The log text uses the labels CMSProductEntry and UUID.
     */
    override fun toString(): String {
        return "CMSProductEntry(UUID=$uuid, productName=$productName, scodes=$scodes)"
    }
}
