/*
 * Observer that rebuilds the products grid each time a package list is emitted. On every emission
 * it creates a new GalveDexAdapter over the list and a vertical GridLayoutManager whose column
 * count comes from a resource integer, then installs both on the fragment's products RecyclerView
 * in place of the previous ones.
 */
package app.products.overview;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btserviceapp.R;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PackageListObserver implements Observer {

    public final GalveDexFragment owner;

    public PackageListObserver(GalveDexFragment galveDexFragment) {
        this.owner = galveDexFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        GalveDexFragment this$0 = this.owner;
        List packageList = (List) obj;
        Map<String, String> map = GalveDexFragment.omnitureContext;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null package list fails this check with NullPointerException before any view is
        // touched.
        Intrinsics.checkNotNullParameter(packageList, "packageList");
        Intrinsics.stringPlus("Creating layout adapter with ", packageList);
        // requireContext goes through the overridden getContext, so it returns the same Hilt
        // wrapper as contextWrapper. It throws IllegalStateException if the fragment is detached
        // when the list arrives.
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        GalveDexAdapter adapter = new GalveDexAdapter(packageList, this$0, requireContext);
        ContextWrapper contextWrapper = this$0.contextWrapper;
        // The span count comes from R.integer.product_overview_columns, so it can differ between
        // resource configurations. The orientation value 1 is GridLayoutManager's VERTICAL, and
        // reverse layout is off. For example, a value of 2 lays the packages out two per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(contextWrapper, this$0.getResources().getInteger(R.integer.product_overview_columns), 1, false);
        RecyclerView recyclerView = this$0.productsRecyclerView;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            RecyclerView recyclerView2 = this$0.productsRecyclerView;
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(adapter);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                throw null;
            }
        }
        // Reached when productsRecyclerView is unset. The exception names the property
        // recyclerView, not productsRecyclerView.
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }
}
