package app.solranor;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final SolraNorFragment fragment;

    public RetryClickListener(SolraNorFragment solraNorFragment) {
        this.fragment = solraNorFragment;
    }

    @Override
    public final void onClick(View view) {
        SolraNorFragment solraNorFragment = fragment;
        boolean pending = SolraNorFragment.billingErrorPending;
        l.v.c.j_2.f(solraNorFragment, "this$0");
        solraNorFragment.resetErrorState();
    }
}
