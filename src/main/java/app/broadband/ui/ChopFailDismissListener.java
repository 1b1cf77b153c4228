/*
 * Hides the chop-fail content on a tap by setting the view model's mobileVisibility to 8, the
 * value of View.GONE, so it takes no layout space.
 */
package app.broadband.ui;

import android.view.View;

public final class ChopFailDismissListener implements View.OnClickListener {
	public final BroadbandFragment fragment;
	
	@Override
	public final void onClick(View view) {
		fragment.chopFailOverViewModel.mobileVisibility.setValue(8);
	}
	
	public ChopFailDismissListener(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
