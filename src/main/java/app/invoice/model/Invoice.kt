/*
 * Holds an invoice's dates, total, flags and URL suffix, with helpers that format the due date and
 * build the full URL.
 */
package app.invoice.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

data class Invoice(
    var billIssueDate: LocalDate = LocalDate.now(),
    var billPeriodStartDate: LocalDate = LocalDate.now(),
    var billPeriodEndDate: LocalDate = LocalDate.now(),
    var billTotal: Double = 0f.toDouble(),
    var paymentDueDate: LocalDate = LocalDate.now(),
    var isCreditNote: Boolean = false,
    var isTypeReissue: Boolean = false,
    @SerializedName("invoiceURL")
    @Expose
    private var invoiceUrlSuffix: String = ""
) {
    /**
     * The pattern gives a two-digit day, a short month name in the default locale and a four-digit
     * year.
     */
    fun formatPaymentDueDate(): String {
        val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
        return paymentDueDate.format(formatter)
    }

    /**
     * Adds a fixed base address before the suffix on every read, so an empty suffix yields the
     * base alone.
     */
    val invoiceUrl: String
        get() {
            return "https://isp.example" + invoiceUrlSuffix
        }
}
