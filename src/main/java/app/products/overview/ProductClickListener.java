/*
 * Click handler for one product entry on the products overview: each click sends the product's
 * configured analytics action with the fragment's shared context map, then asks AppUtils to open
 * the product's store link from the fragment's activity. The product may be null, in which case
 * the tracking key falls back to the empty string and the URL to null.
 */
package app.products.overview;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.solranor.AppUtils;
import app.model.product.YourEssential;
import app.tracking.AnalyticsTracker;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/*
  Handles the click on an individual product: tracks it and opens its link
  param @GalveDexFragment containing the context
*/
public final class ProductClickListener implements View.OnClickListener {
    public final YourEssential product;
    public final GalveDexFragment fragment;

    public ProductClickListener(YourEssential product, GalveDexFragment fragment) {
        this.product = product;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        YourEssential product = this.product;
        Fragment fragment = this.fragment;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A missing product or missing omniture value is tracked under the empty string, so
        // trackConfiguredAction never receives null.
        String omniture = product == null ? null : product.getOmniture();
        AnalyticsTracker.Tracker
                .trackConfiguredAction(omniture == null ? "" : omniture, map);
        // getActivity returns null when the fragment is not attached, so both arguments here may
        // be null.
        AppUtils.openAppOrStore(product == null ? null : product.getPlayStoreUrl(), fragment.getActivity());
    }
}
