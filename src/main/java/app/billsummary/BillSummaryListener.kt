/*
 * Callback a caller implements to hear whether a bill summary loaded.
 */
package app.billsummary

interface BillSummaryListener {
    fun onSuccess()
    fun onError()
}
