/*
 * Connects a SwipeRefreshLayout pull gesture to the fragment: each refresh the user starts calls
 * the fragment's onRefreshComplete directly, with no work done here.
 */
package app.broadband.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	public final BroadbandFragment fragment;
	
	@Override
	public final void onRefresh() {
		fragment.onRefreshComplete();
	}
	
	public RefreshListener(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
