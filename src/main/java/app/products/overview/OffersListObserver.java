/*
 * Observer that forwards each emitted offers list to the fragment's offers ListAdapter. The
 * adapter diffs the new list against the current one on a background thread and then updates the
 * changed rows.
 */
package app.products.overview;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class OffersListObserver implements Observer {

    public final GalveDexFragment owner;

    public OffersListObserver(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GalveDexFragment this$0 = this.owner;
        List offersList = (List) obj;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null list fails this check with NullPointerException before the adapter is touched.
        Intrinsics.checkNotNullParameter(offersList, "offersList");
        // yourOffersAdapter must be assigned before the first emission; otherwise
        // UninitializedPropertyAccessException is thrown.
        ListAdapter listAdapter = this$0.yourOffersAdapter;
        if (listAdapter != null) {
            listAdapter.submitList(offersList);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("yourOffersAdapter");
            throw null;
        }
    }
}
