/*
 * Retry button listener that clears SolraNorFragment's error state; unlike
 * FragmentRefreshListener, it has no refresh indicator to stop.
 */
package app.solranor;

import kotlin.jvm.internal.Intrinsics;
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
        // Throws if the fragment reference is null.
        Intrinsics.checkNotNullParameter(solraNorFragment, "this$0");
        solraNorFragment.resetErrorState();
    }
}
