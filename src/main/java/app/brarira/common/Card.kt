package app.brarira.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A digital voice extras card of the CMS: its texts for a customer who has the extra and one who
 * hasn't, and where its call to action goes.
 */
class Card(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("description") val description: String? = null,
    @Expose @SerializedName("button_text") val buttonText: String? = null,
    @Expose @SerializedName("extra_description") val extraDescription: String? = null,
    @Expose @SerializedName("extra_button_text") val extraButtonText: String? = null,
    @Expose @SerializedName("scode") val sCode: String? = null,
    @Expose @SerializedName("priority") val state: Int = 0
) {
    var eligible = false
    var active = false
    var isExtra = false
    var appDeviceUrl: String? = null
    var openInSafariUrl: String? = null

    /** Shows the card with the texts of an extra the customer has, when it is eligible. */
    fun refreshLabels() {
        active = eligible
        isExtra = eligible
    }
}
