/*
 * Sends the configured state event for the products screen when the observed state becomes 0; any
 * other state, and null, sends nothing. The event key is the SIM notification tag in the view
 * model's current page model labels, read as a snapshot at that moment. The fragment's shared
 * context map is sent with it. The fragment's viewModel must be set before state 0 arrives.
 */
package app.products.overview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.product.OmnitureTagging;
import app.model.product.PackageOverViewLabels;
import app.tracking.AnalyticsTracker;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/*
  Tracks the configured state of the products screen once the observed value is 0
   param @GalveDexFragment
*/
public final class ProductsTrackingObserver implements Observer<Integer> {
    public final GalveDexFragment fragment;

    public ProductsTrackingObserver(GalveDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer state) {
        GalveDexFragment this$0 = this.fragment;
        Map<String, String> omnitureContext = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Null maps to 2, which is not 0, so a null state sends nothing.
        int intValue = state == null ? 2 : state;
        if (intValue == 0) {
            AnalyticsTracker.Tracker tracker2 = AnalyticsTracker.Tracker;
            GalveDexViewModel viewModel = this$0.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            LiveData<PackageOverViewLabels> liveData = viewModel.getPageModelLiveData();

            String sim = "";
            // A null LiveData, labels not yet loaded or missing tagging each leave the key as the
            // empty string.
            PackageOverViewLabels value = liveData == null ? null : liveData.getValue();
            OmnitureTagging tagging = value == null ? null : value.getOmnitureTagging();
            if (tagging != null && tagging.getOmnitureSimNotification() != null)
                sim = tagging.getOmnitureSimNotification();

            // Recorded through trackConfiguredState, not trackConfiguredAction, so it counts as a
            // state.
            tracker2.trackConfiguredState(sim, omnitureContext);
        }
    }
}
