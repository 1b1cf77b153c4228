/*
 * Holds one link's href and active value, both strings defaulting to empty, with equality and
 * hashing over the pair.
 */
package app.brarira.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * active is a String here, not a Boolean, so it is compared as text.
 */
class DvManageLink(@SerializedName(value = "href") @Expose val href: String? = "", @SerializedName(value = "active") @Expose val active: String? = "") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DvManageLink) return false

        if (href != other.href) return false
        if (active != other.active) return false

        return true
    }

    override fun hashCode(): Int {
        var result = href?.hashCode() ?: 0
        result = 31 * result + (active?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DVManage(href=$href, isActive=$active)"
    }


}
