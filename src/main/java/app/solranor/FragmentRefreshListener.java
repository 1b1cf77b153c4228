package app.solranor;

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
        l.v.c.j_2.f(solraNorFragment, "this$0");
        solraNorFragment.resetErrorState();
        View view = solraNorFragment.getView();
        ((SwipeRefreshLayout) (view == null ? null : view.findViewById(R.id.pullToRefresh))).setRefreshing(false);
    }
}
