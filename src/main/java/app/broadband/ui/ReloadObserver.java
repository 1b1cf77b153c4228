/*
 * Calls the fragment's reloadData on every emission and ignores the Boolean itself, so false
 * triggers a reload just as true does.
 */
package app.broadband.ui;

import androidx.lifecycle.Observer;

public final class ReloadObserver implements Observer<Boolean> {
	public final BroadbandFragment fragment;
	
	@Override
	public final void onChanged(Boolean it) {
		fragment.reloadData();
	}
	
	public ReloadObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
