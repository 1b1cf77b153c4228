/*
 * Observer for a Boolean flag. On true it posts 8 to the view model's four-G visibility and then
 * resets the offers-tab LiveData to false. On false it does nothing.
 */
package app.products.overview;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class OfferTabVisibilityObserver implements Observer {

    public final GalveDexFragment owner;

    public OfferTabVisibilityObserver(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GalveDexFragment galveDexFragment = this.owner;
        Boolean bool = (Boolean) obj;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        // A null emission fails this check with NullPointerException instead of being treated as
        // false.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            GalveDexViewModel viewModel = galveDexFragment.viewModel;
            if (viewModel != null) {
                // postValue only queues the update for the main thread, while the setValue below
                // applies at once. Observers of the offers tab may therefore see false before this
                // visibility value is delivered.
                viewModel.getFourGVisibility().postValue(8);
                GalveDexViewModel viewModel2 = galveDexFragment.viewModel;
                if (viewModel2 != null) {
                    // Writing false back means a new true emission is needed before this branch
                    // runs again.
                    viewModel2.getOffersTabLiveData().setValue(Boolean.FALSE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
