/*
 * Gson model of one help article, with each field mapped to the JSON key named in SerializedName.
 * Expose marks the fields for a Gson instance that requires exposure annotations, and the article
 * nests its top FAQs as HelpArticleFAQ items.
 */
package app.help.contact.article

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class without its constructor, so a missing JSON key leaves a non-null field
 * holding null.
 */
data class HelpArticle constructor(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("display_type")
    val displayType: String,
    @Expose
    @SerializedName("icon")
    val icon: String,
    @Expose
    @SerializedName("friendly_name")
    val friendlyName: String,
    @Expose
    @SerializedName("priority")
    val priority: Int,
    @Expose
    @SerializedName("contact_us_url")
    val contactURL: String,
    @Expose
    @SerializedName("bt_com_url")
    val btUrl: String,
    @Expose
    @SerializedName("troubleshooter_url")
    val troubleShooterUrl: String,
    @Expose
    @SerializedName("troubleshooter_omniture_tag")
    val troubleShooterOmnitureTag: String,
    @Expose
    @SerializedName("top5faqs")
    val top5Faqs: List<HelpArticleFAQ>
)
