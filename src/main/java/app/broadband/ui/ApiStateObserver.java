/*
 * Relays each LoadState the observed LiveData emits to the owning BroadbandFragment's
 * onApiStateChanged, passing every value through without filtering, so the fragment alone decides
 * how each state is shown.
 */
package app.broadband.ui;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.teldelin.state.LoadState;

public final class ApiStateObserver implements Observer<LoadState> {
	public final BroadbandFragment fragment;
	
	@Override
	public final void onChanged(LoadState it) {
		String message = "api state changed to " + it + " and observed";
		this.fragment.onApiStateChanged(it);
	}
	
	public ApiStateObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
