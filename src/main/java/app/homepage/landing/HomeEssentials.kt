/*
 * Holds the message, button label and tracking string for a home essentials block, read from JSON
 * by Gson and exposed only through getters.
 */
package app.homepage.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a missing key reads back as empty, not null.
 */
data class HomeEssentials(
    @Expose
    @SerializedName("home_essentials_message")
    private val homeEssentialsMessage: String = "",
    @Expose
    @SerializedName("home_essentials_button_text")
    private val homeEssentialsBtnTxt: String = "",
    @Expose
    @SerializedName("omniture")
    private val omniture: String = ""
) {
    fun getHomeEssentialsBtnTxt(): String {
        return homeEssentialsBtnTxt
    }

    fun getHomeEssentialsMessage(): String {
        return homeEssentialsMessage
    }

    fun getOmniture(): String {
        return omniture
    }

}
