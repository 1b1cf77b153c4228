/*
 * Gson fills three optional strings from JSON keys; header and mainMessage are private, so outside
 * code can read only secondaryMessage.
 */
package app.travel.sections

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InfoSection(
    @SerializedName("header")
    @Expose
    private val header: String? = null,
    @SerializedName("main_message")
    @Expose
    private val mainMessage: String? = null,
    @SerializedName("secondary_message")
    @Expose
    val secondaryMessage: String? = null
)
