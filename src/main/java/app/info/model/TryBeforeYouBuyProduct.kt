/*
 * Describes a broadband product with an optional ceased date and a map of named attribute values,
 * extending Product and marked Serializable.
 */
package app.info.model

import app.broadband.product.Product
import org.threeten.bp.LocalDate
import java.io.Serializable

class TryBeforeYouBuyProduct(var ceasedDate: LocalDate? = null,
                             /**
                              * Attributes of the TBYB broadband product, kept as a map of names to values.
                              */
                             val mapOfAttributes: Map<String, String> =
                                     mutableMapOf()) : Product(), Serializable {
    /**
     * Only ceasedDate and mapOfAttributes are compared; no state inherited from Product takes
     * part, and the map compares by entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TryBeforeYouBuyProduct) return false
        if (ceasedDate != other.ceasedDate) return false
        if (mapOfAttributes != other.mapOfAttributes) return false
        return true
    }

    /**
     * A null date counts as 0, then the result is 31 times that plus the map's hash.
     */
    override fun hashCode(): Int {
        var result = ceasedDate?.hashCode() ?: 0
        result = 31 * result + mapOfAttributes.hashCode()
        return result
    }

    override fun toString(): String {
        return "TryBeforeYouBuyProduct(ceasedDate=$ceasedDate, mapOfAttributes=$mapOfAttributes)"
    }

}
