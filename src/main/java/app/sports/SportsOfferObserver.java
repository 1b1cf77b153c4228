/*
 * Renders the single offer section into the fragment's sport view each time it changes. Like the
 * card observers, it does nothing while the view model's load state is ERROR, and it ignores a
 * null section. The viewModel is needed on every change, and sportView only when something is
 * rendered.
 */
package app.sports;

import android.view.View;

import androidx.lifecycle.Observer;

import app.homepage.landing.PackageSection;
import com.bt.btserviceapp.teldelin.state.LoadState;

import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

import kotlin.jvm.internal.Intrinsics;

/*
  Renders the offer card when it changes, unless loading failed
  param @SportsFragment containing the context
*/
public final class SportsOfferObserver implements Observer<PackageSection> {
    public final SportsFragment fragment;

    public SportsOfferObserver(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(PackageSection offerCard) {
        SportsFragment this$0 = this.fragment;
        int default_value = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        SportsViewModel viewModel = this$0.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The load state is read as a snapshot, so a section that arrives during an error is not
        // rendered again later by this observer.
        if (viewModel.getLoadState().getValue() == LoadState.ERROR)
            return;

        if (offerCard != null) {
            View view = this$0.sportView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sportView");
                throw null;
            }
            // The drawing itself is done by the fragment; this observer only checks the
            // preconditions.
            this$0.renderSection(offerCard, view);
        }
    }
}
