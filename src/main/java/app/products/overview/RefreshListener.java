/*
 * Swipe-to-refresh handler that stops the refresh indicator straight away and asks the fragment's
 * view model to load the packages again.
 */
package app.products.overview;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The layout that fired the refresh, kept so that its indicator can be switched off from the
     * callback.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final GalveDexFragment owner;

    public RefreshListener(SwipeRefreshLayout swipeRefreshLayout, GalveDexFragment galveDexFragment) {
        this.refreshLayout = swipeRefreshLayout;
        this.owner = galveDexFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        GalveDexFragment galveDexFragment = this.owner;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        // The indicator is cleared first, so it is hidden even if the view model is unset and the
        // lines below throw UninitializedPropertyAccessException.
        swipeRefreshLayout.setRefreshing(false);
        GalveDexViewModel viewModel = galveDexFragment.viewModel;
        if (viewModel != null) {
            viewModel.loadPackages();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
