package app.brarira

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull to refresh on the digital voice page loads its package api again. */
class SwipeRefreshListener(private val fragment: BrariRaFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.refreshBrariRa()
    }
}
