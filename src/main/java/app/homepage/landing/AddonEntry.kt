package app.homepage.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A child product of a TV or sports package: its sCode, whether it is active, and its manage link. */
class AddonEntry(
    @Expose @SerializedName("scode") val sCode: String? = null,
    @Expose @SerializedName("active") val active: Boolean? = null,
    @Expose @SerializedName("_links") val link: CardLink? = null
)
