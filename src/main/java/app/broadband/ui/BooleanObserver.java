/*
 * Copies each observed Boolean into the fragment view model's homeEssentialsFlag with postValue,
 * which queues the update for the main thread rather than setting it at once.
 */
package app.broadband.ui;

import androidx.lifecycle.Observer;

public final class BooleanObserver implements Observer<Boolean> {
	public final BroadbandFragment fragment;

	@Override
	public final void onChanged(Boolean it) {
		fragment.viewModel.homeEssentialsFlag.postValue(it);
	}

	public BooleanObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
