/*
 * Replaces the fragment's SecuritySettingsAdapter items with each emitted list and redraws all
 * rows. An empty list is applied as is and nothing is hidden.
 */
package app.broadband.ui;

import androidx.lifecycle.Observer;

import java.util.List;

public final class SecurityListObserver implements Observer<List> {
	public final BroadbandFragment fragment;

	@Override
	public final void onChanged(List list) {
		String updatedMessage = "sucurityList updated with list of size " + list.size();
		SecuritySettingsAdapter adapter = fragment.securityAdapter;
		String refreshMessage = "refreshing security list in adapter with list of size " + list.size() + " with items " + list;
		// The adapter keeps this same list instance, so later changes to it appear on the next
		// redraw.
		adapter.items = list;
		adapter.notifyDataSetChanged();
	}

	public SecurityListObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
