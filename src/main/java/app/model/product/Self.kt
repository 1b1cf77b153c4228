/*
 * Wraps a single href string read from the JSON "href" key. Two instances are equal when their
 * href strings match, and a null href hashes to 0, so it equals any other null href.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Self {

    @Expose
    @SerializedName("href")
    var href : String?=null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Self) return false

        if (href != other.href) return false

        return true
    }

    override fun hashCode(): Int {
        return href?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Self(href=$href)"
    }

}
