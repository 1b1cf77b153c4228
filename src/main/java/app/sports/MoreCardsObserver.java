/*
 * Hands each new list of more package cards to the fragment's more adapter. The update is skipped
 * when the view model's load state is ERROR or the list is null. The viewModel is required on
 * every change, and the moreAdapter only when an update actually goes through.
 */
package app.sports;

import androidx.lifecycle.Observer;

import app.model.product.PackageCard;
import com.bt.btserviceapp.teldelin.state.LoadState;

import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/*
  Observes the changes on the current list of more cards
  param @SportsFragment containing the context
*/
public final class MoreCardsObserver implements Observer<List<? extends PackageCard>> {
    public final SportsFragment fragment;

    public MoreCardsObserver(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<? extends PackageCard> moreCards) {
        SportsFragment this$0 = this.fragment;
        int SPORTS_KEY = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SportsViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Both guards share one return, so during an error even a non-null list is dropped and the
        // adapter keeps what it had.
        if (viewModel.getLoadState().getValue() == LoadState.ERROR || moreCards == null) return;
        MoreAdapter moreAdapter = this$0.moreAdapter;
        if (moreAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("moreAdapter");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(moreCards, "moreList");
        // The effect matches the carousel observer even though its two checks are written
        // separately there.
        moreAdapter.setItems(moreCards);
    }
}
