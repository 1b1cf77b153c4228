/*
 * Mutable holder for trial dates and package details. Every field has a default, so
 * TryBeforeYouBuyData() gives null dates and empty strings.
 */
package app.info.model

import org.threeten.bp.LocalDate

data class TryBeforeYouBuyData(var endDate: LocalDate? = null,
                               var formattedEndDate: String = "",
                               var startDate: LocalDate? = null,
                               var pointOfSaleSpeed: String = "",
                               var currentPackage: String = "")
{
    override fun toString(): String {
        return "TryBeforeYouBuyData(endDate=$endDate, formattedEndDate=$formattedEndDate, startDate=$startDate, pointOfSaleSpeed=$pointOfSaleSpeed, currentPackage=$currentPackage)"
    }

}
