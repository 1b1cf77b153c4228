/*
 * Observes landline details and, after requiring both the fragment and the delivered
 * LandLineDetails to be non-null, builds a text joining a fixed label with the details. It changes
 * nothing in the fragment or the view model, and a null value throws.
 */
package app.landline.ui;

import androidx.lifecycle.Observer;

import app.model.product.LandLineDetails;
import kotlin.jvm.internal.Intrinsics;

public final class LandlineDataLogObserver implements Observer {
    public final LandlineFragment fragment;

    public LandlineDataLogObserver(LandlineFragment landlineFragment) {
        this.fragment = landlineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LandlineFragment landlineFragment = this.fragment;
        LandLineDetails landLineDetails = (LandLineDetails) obj;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(landLineDetails, "data");
        Intrinsics.stringPlus("landlineData returned from retrofit = ", landLineDetails);
    }
}
