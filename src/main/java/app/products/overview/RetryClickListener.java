/*
 * Click handler for the error-page retry button. When the device reports a network connection, it
 * tracks the products:errorpage:act:tryagain action through Tracker2 and reloads the packages
 * through the view model. While offline the click does nothing at all, not even tracking.
 */
package app.products.overview;

import android.view.View;

import app.tracking.ActionEvent;
import app.tracking.Tracker2;
import app.solranor.AppUtils;
import common.util.BillingUtils;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {

    public final GalveDexFragment owner;

    public RetryClickListener(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GalveDexFragment galveDexFragment = this.owner;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        // getActivity is passed as is, so a detached fragment gives isNetworkConnected a null
        // activity.
        if (AppUtils.isNetworkConnected(galveDexFragment.getActivity())) {
            Tracker2 tracker2 = galveDexFragment.tracker;
            ActionEvent.Builder builder = new ActionEvent.Builder("products:errorpage:act:tryagain");
            // The action is tracked before the reload, so a missing viewModel still leaves the tap
            // recorded before the exception is thrown.
            BillingUtils.trackAction(builder, tracker2);
            GalveDexViewModel viewModel = galveDexFragment.viewModel;
            if (viewModel != null) {
                viewModel.loadPackages();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
