/*
 * Holds one walk-through card's text, image name and tap targets as read by Gson; each field is
 * exposed and bound to a JSON key, which for deep_link matches the property name.
 */
package app.onboarding

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Tile(
        @Expose
        @SerializedName("title")
        val title: String,
        @Expose
        @SerializedName("body")
        val body: String,
        @Expose
        @SerializedName("image")
        val image: String,
        @Expose
        @SerializedName("tab")
        val tab: String,
        @Expose
        @SerializedName("url")
        val url: String,
        @Expose
        @SerializedName("deep_link")
        val deep_link: String)
