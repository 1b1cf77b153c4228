/*
 * Holds a child product's manage and activate links. Each defaults to an empty DvManageLink and
 * both are compared by value.
 */
package app.brarira.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DvLinks(@SerializedName(value = "manage") @Expose val manage: DvManageLink? = DvManageLink(), @SerializedName(value = "activate") @Expose val activate: DvManageLink? = DvManageLink()) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DvLinks) return false

        if (manage != other.manage) return false
        if (activate != other.activate) return false

        return true
    }

    /**
     * With both links null the hash is 0; otherwise manage's hash is multiplied by 31 before
     * activate's is added.
     */
    override fun hashCode(): Int {
        var result = manage?.hashCode() ?: 0
        result = 31 * result + (activate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DvInnerLinks(manage=$manage, activate=$activate)"
    }


}
