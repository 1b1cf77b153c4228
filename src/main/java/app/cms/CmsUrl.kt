/*
 * Gson model for one URL entry. url is filled from the JSON "value" field, stays "" when that
 * field is absent, and alone decides equality and hashing.
 */
package app.cms

import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class CmsUrl : Type {
    @SerializedName("value")
    var url: String = ""
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CmsUrl) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "CmsUrl(url=$url)"
    }
}
