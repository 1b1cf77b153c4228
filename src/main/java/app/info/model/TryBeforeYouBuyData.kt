package app.info.model

data class TryBeforeYouBuyData(var endDate: o.d.a.d? = null,
                               var formattedEndDate: String = "",
                               var startDate: o.d.a.d? = null,
                               var pointOfSaleSpeed: String = "",
                               var currentPackage: String = "")
{
    override fun toString(): String {
        return "TryBeforeYouBuyData(endDate=$endDate, formattedEndDate=$formattedEndDate, startDate=$startDate, pointOfSaleSpeed=$pointOfSaleSpeed, currentPackage=$currentPackage)"
    }

}
