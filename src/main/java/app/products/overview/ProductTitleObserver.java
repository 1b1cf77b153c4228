/*
 * Sends a tab analytics action whenever the observed tab index changes: index 0 tracks the product
 * tab's key, and any other value, null included, tracks the offer tab's key. Both keys come from
 * the product toggle in the view model's current rewards value, read as a snapshot at that moment
 * rather than observed. The fragment's shared context map goes with each action. The fragment's
 * viewModel must be set before the first change, otherwise an uninitialized-property exception is
 * thrown.
 */
package app.products.overview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.model.product.TogglesObject;
import app.model.product.YourOffers;
import app.tracking.AnalyticsTracker;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/*
  Tracks the product tab when the observed value is 0, otherwise the offer tab
  param @GalveDexFragment containing the context
*/
public final class ProductTitleObserver implements Observer<Integer> {
    public final GalveDexFragment fragment;

    public ProductTitleObserver(GalveDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Integer response) {
        GalveDexFragment this$0 = this.fragment;
        Map<String, String> omnitureContext = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        String str = "";

        // A null index maps to -1, so it takes the offer-tab branch.
        int intValue = response == null ? -1 : response;
        if (intValue == 0) {
            AnalyticsTracker.Tracker tracker2 = AnalyticsTracker.Tracker;
            GalveDexViewModel viewModel = this$0.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // If rewards have not loaded yet, the toggle stays null and the empty string is
            // tracked.
            LiveData<YourOffers> liveData = viewModel.getRewardsLiveData();
            TogglesObject productToggle = null;
            YourOffers value = liveData.getValue();
            if (value != null) {
                productToggle = value.getProductToggle();
            }
            if (productToggle != null && productToggle.getProductTabOmniture() != null) {
                str = productToggle.getProductTabOmniture();
            }
            tracker2.trackConfiguredAction(str, omnitureContext);
            return;
        }
        // Reached for every index other than 0, for example 1 or -1.
        AnalyticsTracker.Tracker tracker3 = AnalyticsTracker.Tracker;
        GalveDexViewModel viewModel2 = this$0.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LiveData<YourOffers> liveData2 = viewModel2.getRewardsLiveData();

        TogglesObject productToggle2 = null;
        YourOffers offers = liveData2.getValue();
        if (offers != null) {
            productToggle2 = offers.getProductToggle();
        }
        // Same fallback as the product tab: missing offers, toggle or key leave str as the empty
        // string.
        if (productToggle2 != null && productToggle2.getOfferTabOmniture() != null) {
            str = productToggle2.getOfferTabOmniture();
        }
        tracker3.trackConfiguredAction(str, omnitureContext);

    }
}
