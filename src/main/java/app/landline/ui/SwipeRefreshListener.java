/*
 * Reloads the landline screen whenever the user pulls to refresh, calling loadData() with no
 * visibility check, unlike ReloadRunnable.
 */
package app.landline.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LandlineFragment fragment;

    public SwipeRefreshListener(LandlineFragment landlineFragment) {
        this.fragment = landlineFragment;
    }

    @Override
    public final void onRefresh() {
        LandlineFragment landlineFragment = this.fragment;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        landlineFragment.loadData();
    }
}
