/*
 * Pushes each new do-more list from the observed LiveData into the fragment's MoreItemsAdapter and
 * then has the adapter redraw. A null emission would fail at list.size(), so the source must emit
 * non-null lists.
 */
package app.broadband.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DoMoreListObserver implements Observer<List> {
	public final BroadbandFragment fragment;
	
	@Override
	public final void onChanged(List list) {
		String updatedMessage = "do more updated with list of size " + list.size();
		MoreItemsAdapter adapter = fragment.doMoreAdapter;
		// the adapter is cleared before the new list is applied
		adapter.items = CollectionsKt.emptyList();
		adapter.items = list;
		// notifyDataSetChanged redraws every row, because no per-item change information is kept
		// when the list is swapped.
		adapter.notifyDataSetChanged();
		String refreshedMessage = "do more list refreshed with new list of size " + list.size();
	}
	
	public DoMoreListObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
