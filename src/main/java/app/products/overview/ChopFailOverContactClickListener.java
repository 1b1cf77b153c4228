/*
 * Click handler for the fail-over contact action. It first fires the configured analytics action
 * named by the fail-over view model's products tag, together with the fragment's shared omniture
 * context. It then opens the view model's CTA URL from the hosting activity.
 */
package app.products.overview;

import android.view.View;

import app.chop.viewmodel.ChopFailOverViewModel;
import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChopFailOverContactClickListener implements View.OnClickListener {

    public final GalveDexFragment owner;

    public ChopFailOverContactClickListener(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GalveDexFragment galveDexFragment = this.owner;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        AnalyticsTracker.Tracker tracker = AnalyticsTracker.Tracker;
        ChopFailOverViewModel chopFailOverViewModel = galveDexFragment.chopFailOverViewModel;
        if (chopFailOverViewModel != null) {
            // The analytics action is sent before openUrl is called, so tracking happens first
            // even though navigation follows immediately.
            tracker.trackConfiguredAction(chopFailOverViewModel.getProductsOmnitureTag(), GalveDexFragment.omnitureContext);
            ChopFailOverViewModel chopFailOverViewModel2 = galveDexFragment.chopFailOverViewModel;
            if (chopFailOverViewModel2 != null) {
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives, and that happens after the action was already
                // tracked.
                AppUtils.openUrl(chopFailOverViewModel2.getCtaUrl(), galveDexFragment.requireActivity());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("chopFailOverViewModel");
                throw null;
            }
        } else {
            // An unset chopFailOverViewModel throws here, before any tracking or URL opening takes
            // place.
            Intrinsics.throwUninitializedPropertyAccessException("chopFailOverViewModel");
            throw null;
        }
    }
}
