package app.rennefen

import app.invoice.model.Invoice

// Newest bill issue date first
class CardDateComparator : Comparator<Invoice> {
	override fun compare(o1: Invoice, o2: Invoice): Int {
		// Arguments are swapped for newest-first order; null dates sort last.
		return compareValues(o2.billIssueDate, o1.billIssueDate)
	}
}
