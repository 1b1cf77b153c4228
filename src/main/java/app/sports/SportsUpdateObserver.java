/*
 * On every change of the sports details, null included, shows the cards loading state and then
 * asks the view model to refresh the cards; the details themselves are not read. The fragment's
 * viewModel must already be set.
 */
package app.sports;

import androidx.lifecycle.Observer;

import app.model.product.SportsDetails;

import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

import kotlin.jvm.internal.Intrinsics;

/*
  Shows the cards loading state and refreshes the cards when the sports details change
  param @SportsFragment - Containing the context
*/
public final class SportsUpdateObserver implements Observer<SportsDetails> {
    public final SportsFragment fragment;

    public SportsUpdateObserver(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(SportsDetails sportsDetails) {
        SportsFragment sports = this.fragment;
        int SPORTS_KEY = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(sports, "this$0");

        // Loading is shown first, so it is visible before the refresh request is made.
        sports.showCardsLoading();
        SportsViewModel viewModel = sports.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.refreshCards();
    }
}
