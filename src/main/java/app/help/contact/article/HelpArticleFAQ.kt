/*
 * Gson model of one FAQ link; the JSON key url is held as btUrl.
 */
package app.help.contact.article

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HelpArticleFAQ(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("url")
    val btUrl: String
)
