/*
 * Turns one invoice JSON object into an instance of `a`: Gson maps its fields first, then flags,
 * amount and four dates are set again from the raw JSON. The flags come from upper-cased text
 * matches, the amount from the nested total object, and each date only when its key is present.
 */
package com.bt.btserviceapp.billing.deserialiser

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import d0.d.a.d
import d0.d.a.t.b

import h.a.a.c.i.a

import java.lang.reflect.Type
import java.util.Locale

class InvoiceDeserialiser : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Any {
        val invoiceJsonElement = json.asJsonObject
        val myInvoice = Gson().fromJson(invoiceJsonElement, a::class.java)
        if (invoiceJsonElement.has("frequency")) {
            // Upper-casing makes the match case-insensitive, so "vat credit note" also sets the
            // flag; the type check below runs only when frequency exists.
            if (invoiceJsonElement["frequency"].asString.toUpperCase(Locale.getDefault()) == "VAT CREDIT NOTE") {
                myInvoice.isCreditNote = true
            }
            if (invoiceJsonElement["type"].asString.toUpperCase(Locale.getDefault()) == "REISSUE") {
                myInvoice.isReissue = true
            }
        }

        val total = invoiceJsonElement["total"]?.asJsonObject
        // A missing total object or amount gives 0.0, e.g. {"total":{}} yields 0.0.
        myInvoice.amount = total?.get("amount")?.asDouble ?: 0.0
        val date = invoiceJsonElement["date"]?.asString ?: "unknown"
        // A missing key falls back to "unknown", which leaves the field as Gson set it; a literal
        // "unknown" value is skipped the same way.
        if (date != "unknown") myInvoice.date = d.e0(date, b.h_3)
        val invoiceStartDate = invoiceJsonElement["invoiceStartDate"]?.asString ?: "unknown"
        if (invoiceStartDate != "unknown") myInvoice.invoiceStartDate = d.e0(invoiceStartDate, b.h_3)
        val invoiceEndDate = invoiceJsonElement["invoiceEndDate"]?.asString ?: "unknown"
        if (invoiceEndDate != "unknown") myInvoice.invoiceEndDate = d.e0(invoiceEndDate, b.h_3)
        val billPaymentDueDate = invoiceJsonElement["billPaymentDueDate"]?.asString ?: "unknown"
        if (billPaymentDueDate != "unknown") myInvoice.billPaymentDueDate = d.e0(billPaymentDueDate, b.h_3)

        return myInvoice
    }
}
