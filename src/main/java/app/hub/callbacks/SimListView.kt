/*
 * View contract: show processed SIM usage entries or an empty state.
 */
package app.hub.callbacks

import app.billing.usage.ProcessedUsageData
import java.util.ArrayList

interface SimListView {
    fun showSimList(simList: ArrayList<ProcessedUsageData>)
    fun showEmptyState()
}
