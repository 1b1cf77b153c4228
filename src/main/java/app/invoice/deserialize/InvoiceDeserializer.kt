/*
 * Turns a JSON invoice object into an Invoice. A fresh Gson first maps the matching fields, then
 * flags, the total and four dates are set from specific keys. Date keys that are absent leave the
 * Invoice defaults in place.
 */
package app.invoice.deserialize

import app.invoice.model.Invoice
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import java.lang.reflect.Type
import java.util.Locale

class InvoiceDeserializer : JsonDeserializer<Invoice?> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Invoice {
        val invObject = json!!.asJsonObject
        val invoice = Gson().fromJson(invObject, Invoice::class.java) as Invoice

        // Both flags are set only when a frequency key exists, and the type key is read only
        // inside this branch.
        if (invObject.has("frequency")) {

            val frequencyType = invObject.get("frequency").asString.uppercase(Locale.getDefault())

            // The comparison uses the upper-cased value, so the phrase matches in any letter case.
            if (frequencyType == "VAT CREDIT NOTE") invoice.isCreditNote = true

            val invoiceType = invObject.get("type").asString.uppercase(Locale.getDefault())

            if (invoiceType == "REISSUE") invoice.isTypeReissue = true
        }

        val total =
            invObject.get("total")?.asJsonObject?.get("amount")
        // Reads total.amount, and if either total or amount is absent the bill total becomes 0.0.
        invoice.billTotal = total?.asDouble ?: 0f.toDouble()

        // The "unknown" fallback stands for an absent key. Dates must be ISO yyyy-MM-dd, and any
        // other text makes LocalDate.parse throw DateTimeParseException.
        val date = invObject.get("date")?.asString ?: "unknown"
        if (date != "unknown")
            invoice.billIssueDate = LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)

        val startDate = invObject.get("invoiceStartDate")?.asString ?: "unknown"
        if (startDate != "unknown")
            invoice.billPeriodStartDate =
                LocalDate.parse(startDate, DateTimeFormatter.ISO_LOCAL_DATE)

        val endDate = invObject.get("invoiceEndDate")?.asString ?: "unknown"
        if (endDate != "unknown")
            invoice.billPeriodEndDate = LocalDate.parse(endDate, DateTimeFormatter.ISO_LOCAL_DATE)


        val paymentDate = invObject.get("billPaymentDueDate")?.asString ?: "unknown"
        if (paymentDate != "unknown")
            invoice.paymentDueDate = LocalDate.parse(paymentDate, DateTimeFormatter.ISO_LOCAL_DATE)

        return invoice
    }
}
