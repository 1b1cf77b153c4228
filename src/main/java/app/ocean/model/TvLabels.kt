/*
 * Gson model holding an optional add-on header label.
 */
package app.ocean.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TvLabels(
    @SerializedName("add_on_header")
    @Expose
    var addOnHeader: String? = null
)
