/*
 * Handles a tap on the chop-fail call to action in two steps. It first reports the
 * chopFailOverViewModel's productsOmnitureTag as an analytics action under the fragment's shared
 * analyticsContext. It then opens that view model's ctaUrl through the fragment's activity.
 * requireActivity throws if the fragment is not attached, so the tap must arrive while it is.
 */
package app.broadband.ui;

import android.view.View;

import app.solranor.AppUtils;
import app.tracking.AnalyticsTracker;

public final class ChopFailClickListener implements View.OnClickListener {
	public final BroadbandFragment fragment;
	
	@Override
	public final void onClick(View view) {
		String action = fragment.chopFailOverViewModel.productsOmnitureTag;
		AnalyticsTracker.Tracker.trackConfiguredAction(action, BroadbandFragment.analyticsContext);
		AppUtils.openUrl(fragment.chopFailOverViewModel.ctaUrl, fragment.requireActivity());
	}
	
	public ChopFailClickListener(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
