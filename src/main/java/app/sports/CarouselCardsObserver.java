/*
 * Pushes each new list of carousel sections into the fragment's carousel adapter. Updates are
 * dropped while the view model's load state is ERROR, and a null list is ignored; in both cases
 * the adapter keeps its previous items. The fragment's viewModel is needed on every change, and
 * carouselAdapter is needed only when a non-null list gets through.
 */
package app.sports;

import androidx.lifecycle.Observer;

import app.homepage.landing.PackageSection;
import com.bt.btserviceapp.teldelin.state.LoadState;

import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/*
  Observes the changes on the current list of carousel cards
  param @SportsFragment containing the context
*/
public final class CarouselCardsObserver implements Observer<List<PackageSection>> {
    public final SportsFragment fragment;

    public CarouselCardsObserver(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(List<PackageSection> carouselCards) {
        SportsFragment this$0 = this.fragment;
        int default_value = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        SportsViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The error check runs before the null check, so viewModel must exist even when the list
        // is null.
        if (viewModel.getLoadState().getValue() == LoadState.ERROR)
            return;

        if (carouselCards != null) {
            CarouselAdapter carouselAdapter = this$0.carouselAdapter;
            if (carouselAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("carouselAdapter");
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(carouselCards, "carouselCards");
            // An empty list is not filtered out and is passed on like any other.
            carouselAdapter.setItems(carouselCards);
        }
    }
}
