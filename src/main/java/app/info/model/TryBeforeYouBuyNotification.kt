/*
 * Holds a TryBeforeYouBuy notification read by Gson: type, header, body, cta, two omniture tags
 * and a url, all defaulting to empty strings. Only body and formattedBody are mutable, so the body
 * text can be swapped and a styled Spanned version stored beside it.
 */
package app.info.model

import android.text.Spanned
import com.google.gson.annotations.SerializedName

class TryBeforeYouBuyNotification {
    @SerializedName("type")
    val type: String = ""

    @SerializedName("header")
    val header: String = ""

    @SerializedName("body")
    var body: String = ""

    @SerializedName("cta")
    val cta: String = ""

    @SerializedName("omniture")
    val omnitureTag: String = ""

    @SerializedName("omniture_action")
    val omnitureActionTag = ""

    @SerializedName("url")
    val url = ""
    /**
     * Has no SerializedName and is left out of equals, hashCode and toString, so setting it never
     * changes equality or hash.
     */
    var formattedBody: Spanned? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TryBeforeYouBuyNotification) return false
        if (type != other.type) return false
        if (header != other.header) return false
        if (body != other.body) return false
        if (cta != other.cta) return false
        if (omnitureTag != other.omnitureTag) return false
        if (omnitureActionTag != other.omnitureActionTag) return false
        if (url != other.url) return false
        return true
    }

    /**
     * The fields are non-null, so each hash is taken directly, in equals order.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + cta.hashCode()
        result = 31 * result + omnitureTag.hashCode()
        result = 31 * result + omnitureActionTag.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "TryBeforeYouBuyNotification(type=$type, header=$header, body=$body, cta=$cta, omnituretag=$omnitureTag, omnitureActionTag=$omnitureActionTag, url=$url)"
    }
}
