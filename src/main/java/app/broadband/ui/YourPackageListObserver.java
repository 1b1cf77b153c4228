/*
 * On each package list change, the fragment's package adapter gets the new list and redraws, and
 * the view model's tabIndex is set from whether that list has entries.
 */
package app.broadband.ui;

import androidx.lifecycle.Observer;

import java.util.List;

public final class YourPackageListObserver implements Observer<List> {
	public final BroadbandFragment fragment;
	
	@Override
	public final void onChanged(List list) {
		String updatedMessage = "your package list updated with list of size " + list.size();
		YourPackageAdapter adapter = fragment.yourPackageAdapter;
		String refreshMessage = "refreshing settings list in adapter with list of size " + list.size();
		// The list is replaced even when empty, so old rows are cleared.
		adapter.setYourPackageList(list);
		adapter.notifyDataSetChanged();
		boolean yourPackageDataAvailable = list.size() > 0;
		// Writes 0 for a list with entries and 8 for an empty list; for example, a size of 0 gives
		// 8.
		fragment.viewModel.tabIndex.setValue(yourPackageDataAvailable ? Integer.valueOf(0) : Integer.valueOf(8));
	}
	
	public YourPackageListObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
