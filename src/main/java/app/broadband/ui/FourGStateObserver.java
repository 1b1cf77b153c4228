/*
 * Relays a four-G LoadState to the fragment's onApiStateChanged only when the view model's
 * broadbandOption is FOUR_G_HOME_BROADBAND_ONLY or BOTH_FIXED_BB_AND_FOUR_G. For any other option
 * the state is dropped.
 */
package app.broadband.ui;

import androidx.lifecycle.Observer;

import app.products.overview.BroadbandPackageType;
import com.bt.btserviceapp.teldelin.state.LoadState;

public final class FourGStateObserver implements Observer<LoadState> {
	public final BroadbandFragment fragment;

	@Override
	public final void onChanged(LoadState it) {
		String message = "four g api state changed to " + it + " and observed";
		BroadbandPackageType broadbandOption = fragment.viewModel.broadbandOption;
		// The option is compared by reference, so a null broadbandOption falls through both checks
		// without error.
		if (broadbandOption == BroadbandPackageType.FOUR_G_HOME_BROADBAND_ONLY) {
			fragment.onApiStateChanged(it);
		} else if (broadbandOption == BroadbandPackageType.BOTH_FIXED_BB_AND_FOUR_G) {
			fragment.onApiStateChanged(it);
		}
	}

	public FourGStateObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
