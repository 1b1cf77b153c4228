package app.help.contact.article

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HelpArticleFAQ(
    @Expose
    @SerializedName("title")
    val faqTitle: String,
    @Expose
    @SerializedName("url")
    val faqURL: String
)
