/*
 * Handles a swipe-to-refresh gesture on SolraNorFragment by resetting the fragment's error state
 * and then stopping the refresh spinner at once.
 */
package app.solranor;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bt.btserviceapp.R;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SolraNorFragment fragment;

    public FragmentRefreshListener(SolraNorFragment solraNorFragment) {
        this.fragment = solraNorFragment;
    }

    @Override
    public final void onRefresh() {
        SolraNorFragment solraNorFragment = fragment;
        boolean pending = SolraNorFragment.billingErrorPending;
        // Throws if the fragment reference is null, before any fragment method runs.
        Intrinsics.checkNotNullParameter(solraNorFragment, "this$0");
        solraNorFragment.resetErrorState();
        // The pull-to-refresh layout is looked up in the fragment's current view, so that view
        // must exist; the spinner is turned off as soon as resetErrorState returns.
        View view = solraNorFragment.getView();
        ((SwipeRefreshLayout) (view == null ? null : view.findViewById(R.id.pullToRefresh))).setRefreshing(false);
    }
}
