/*
 * Holds an amount and a currency code as strings, each defaulting to empty when the constructor
 * omits it.
 */
package app.billing.usage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TotalUnbilledUsageTotalsBean(
    @field:Expose
    @field:SerializedName("amount")
    private val amount: String? = "",
    @field:Expose
    @field:SerializedName("currencyCode")
    private val currencyCode: String? = ""
)
