/*
 * Groups two Gson-bound links, self and sendEmail, with value-style equals, hashCode and toString.
 */
package app.broadband.landing

import app.model.product.Self
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InnerLinks {
    @Expose
    @SerializedName("self")
    var self: Self? = null
    @Expose
    @SerializedName("sendEmail")
    var sendEmail: HrefLink? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InnerLinks) return false

        if (self != other.self) return false
        // HrefLink does not override equals, so sendEmail matches only when both sides hold the
        // same instance or both are null.
        if (sendEmail != other.sendEmail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = self?.hashCode() ?: 0
        result = 31 * result + (sendEmail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InnerLinks(self=$self, sendEmail=$sendEmail)"
    }
}
