/*
 * Click handler that uses setValue to write 8 to the products visibility LiveData of the owning
 * fragment's fail-over view model; setValue must run on the main thread, where click callbacks
 * arrive.
 */
package app.products.overview;

import android.view.View;

import app.chop.viewmodel.ChopFailOverViewModel;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChopFailOverCloseClickListener implements View.OnClickListener {

    public final GalveDexFragment owner;

    public ChopFailOverCloseClickListener(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GalveDexFragment galveDexFragment = this.owner;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(galveDexFragment, "this$0");
        ChopFailOverViewModel chopFailOverViewModel = galveDexFragment.chopFailOverViewModel;
        if (chopFailOverViewModel != null) {
            chopFailOverViewModel.getProductsVisibility().setValue(8);
        } else {
            // chopFailOverViewModel is a late-initialised property. A click before the fragment
            // assigns it throws UninitializedPropertyAccessException, and the throw null after it
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("chopFailOverViewModel");
            throw null;
        }
    }
}
