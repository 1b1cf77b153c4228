/*
 * Wraps the notification list read from the "notifications" key. Equality delegates to List
 * equality, so two objects match when they hold equal elements in the same order, and a null list
 * hashes to 0.
 */
package app.model.product

import app.info.model.TryBeforeYouBuyNotification
import com.google.gson.annotations.SerializedName

class TryBeforeYouBuy {

    @SerializedName("notifications")
    var notifications: List<TryBeforeYouBuyNotification>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TryBeforeYouBuy) return false

        if (notifications != other.notifications) return false

        return true
    }

    override fun hashCode(): Int {
        return notifications?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TryBeforeYouBuy(notifications=$notifications)"
    }

}
