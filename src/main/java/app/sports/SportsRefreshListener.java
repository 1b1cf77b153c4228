package app.sports;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/*
  Handles the refreshing of the sports page by swiping downwards
  param @SwipeRefreshLayout - This is the layout, whose refreshing state is handled here
        @SportsFragment - Containing the context
*/
public final class SportsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final SportsFragment fragment;

    public SportsRefreshListener(SwipeRefreshLayout swipeRefreshLayout, SportsFragment fragment) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = this.swipeRefreshLayout;
        SportsFragment this$0 = this.fragment;
        int SPORTS_KEY = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(swipeRefreshLayout, "$swipeRefreshLayout");
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The swipe spinner is stopped at once rather than when loading ends.
        swipeRefreshLayout.setRefreshing(false);
        // Each swipe triggers loadSportsData again.
        this$0.loadSportsData();
    }
}
