/*
 * Turns each try-before-you-buy status into the broadband view model's visibilityState, its
 * tbybEnabled flag and its tbybNotification. Statuses map through the fragment's
 * WhenMappings.statusIndex table to case numbers. Cases 1 to 3 show the notification taken from
 * the shared GalveDexViewModel. Case 4 hides it but leaves tbyb enabled, and every other status
 * hides and disables it.
 */
package app.broadband.ui;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Objects;

import app.error.page.BroadBandViewModel;
import app.info.model.TryBeforeYouBuyData;
import app.info.model.TryBeforeYouBuyNotification;
import app.info.model.TryBeforeYouBuyStatus;

public final class TbybStateObserver implements Observer<TryBeforeYouBuyStatus> {
	public final BroadbandFragment fragment;

	@Override
	public final void onChanged(TryBeforeYouBuyStatus tbybStatus) {
		// A null status maps to -1 and so reaches the default branch. Non-null statuses are looked
		// up by ordinal, so the table needs an entry for every enum constant.
		switch (tbybStatus == null ? -1 : BroadbandFragment.WhenMappings.statusIndex[tbybStatus.ordinal()]) {
			case 1:
			case 2:
			case 3: {
				String message = "user is tbyb and trial: " + tbybStatus + " .... showing notification";
				BroadBandViewModel viewModel = fragment.viewModel;
				GalveDexViewModel productOverViewSharedViewModel = fragment.productOverViewSharedViewModel;
				Object notification = productOverViewSharedViewModel.tbybNotification.getValue();
				// Throws NullPointerException if the shared view model holds no notification yet,
				// so for these statuses the notification must be set before the status arrives.
				Objects.requireNonNull(notification);
				TryBeforeYouBuyNotification tybyNotification = (TryBeforeYouBuyNotification) notification;
				TryBeforeYouBuyData data = fragment.productOverViewSharedViewModel.cacheConfig;
				// 0 is View.VISIBLE. postValue delivers it on the main thread later, while the
				// tbybEnabled assignments below take effect at once.
				viewModel.visibilityState.postValue(Integer.valueOf(0));
				viewModel.tbybEnabled = true;
				String notificationStatus = tybyNotification.getStatus().toLowerCase();
				String expiredStatus = TryBeforeYouBuyStatus.TBYB_EXPIRED_LESS_THAN_ONE_WEEK.toString().toLowerCase();
				// Both sides are lower-cased, so the match ignores case. For example, a
				// notification status of "Tbyb_Expired_Less_Than_One_Week" still disables tbyb,
				// yet the notification is still posted below.
				if (notificationStatus.equals(expiredStatus)) {
					viewModel.tbybEnabled = false;
				}
				viewModel.tbybNotification.postValue(tybyNotification);
				break;
			}
			case 4: {
				BroadBandViewModel viewModel = fragment.viewModel;
				viewModel.tbybEnabled = true;
				// Hidden (8 is View.GONE), yet tbybEnabled stays true for this status.
				viewModel.visibilityState.postValue(Integer.valueOf(8));
				break;
			}
			default: {
				BroadBandViewModel viewModel = fragment.viewModel;
				viewModel.tbybEnabled = false;
				viewModel.visibilityState.postValue(Integer.valueOf(8));
				break;
			}
		}
	}

	public TbybStateObserver(BroadbandFragment fragment) {
		this.fragment = fragment;
	}
}
