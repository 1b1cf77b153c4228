/*
 * Click handler for one essential-app item. It fires the item's configured analytics action with
 * the shared omniture context, then opens the app or its store listing using the item's Play Store
 * URL.
 */
package app.products.overview;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.model.product.YourEssential;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class OmnitureClickListener implements View.OnClickListener {

    public final YourEssential item;
    public final GalveDexFragment owner;

    public OmnitureClickListener(YourEssential yourEssential, GalveDexFragment galveDexFragment) {
        this.item = yourEssential;
        this.owner = galveDexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        YourEssential yourEssential = this.item;
        Fragment fragment = this.owner;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AnalyticsTracker.Tracker tracker = AnalyticsTracker.Tracker;
        // A null item or a missing tag falls back to an empty tag string, so trackConfiguredAction
        // is still called. In the null-item case the URL passed below is null as well.
        String omniture = yourEssential == null ? null : yourEssential.getOmniture();
        if (omniture == null) {
            omniture = "";
        }
        tracker.trackConfiguredAction(omniture, GalveDexFragment.omnitureContext);
        // Unlike requireActivity, getActivity does not throw while the fragment is detached; it
        // passes null to openAppOrStore instead.
        AppUtils.openAppOrStore(yourEssential == null ? null : yourEssential.getPlayStoreUrl(), fragment.getActivity());
    }
}
