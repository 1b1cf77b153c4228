package app.homepage.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The links of a product's settings card: where the product is managed. */
class CardLink(@Expose @SerializedName("manage") val target: Target? = null) {
    class Target(@Expose @SerializedName("href") val url: String? = null)
}
