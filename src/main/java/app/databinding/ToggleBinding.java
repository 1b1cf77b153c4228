/*
 * Binds a two-tab toggle. Tapping the left layout collapses the view model's packages and tapping
 * the right expands them, while a status icon's visibility follows the view model's placeholder
 * LiveData. The dirty bits are 1 for a LiveData change, 2 for a new view model and 4 for
 * invalidateAll. executeBindings refreshes the icon for any of them but re-attaches click
 * listeners only for bits 2 or 4, so a placeholder change leaves the listeners alone. The two
 * listener objects are created once per binding and reused, with their view-model field rewritten
 * on each bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public class ToggleBinding extends FilterBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Kept across rebinds, so a new view model only replaces the listener's target instead of
     * allocating a new object.
     */
    public OffersClickListener mOffersHandler;
    public ProductsClickListener mProductsHandler;
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView statusIcon;

    static {
        sViewsWithIds = new SparseIntArray();
        // The toggle buttons and purple lines are found by id; the root, the two layouts and the
        // status icon come from tagged views.
        sViewsWithIds.put(R.id.your_products_toggle_btn, 4);
        sViewsWithIds.put(R.id.products_toggle_purple_line, 5);
        sViewsWithIds.put(R.id.your_offers_toggle_btn, 6);
        sViewsWithIds.put(R.id.offers_toggle_purple_line, 7);
    }

    public ToggleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the super constructor
    private ToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null fills a constructor slot for which this layout supplies no view.
        super(bindingComponent, root, 1, (View) bindings[7], (View) bindings[5], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[1], null, (TextView) bindings[6], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[3];
        this.statusIcon.setTag(null);
        this.mLeftLayout.setTag(null);
        this.mRightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable GalveDexViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GalveDexViewModel viewModel = this.mViewModel;
        long dirtyFlags2 = dirtyFlags & 7;
        int ctaVisibility = 0;
        Integer num = null;
        ProductsClickListener mProductsClickandroidComponentViewViewOnClickListener = null;
        OffersClickListener mOffersClickandroidComponentViewViewOnClickListener;
        if (dirtyFlags2 != 0) {
            // Listeners are built only when bit 2 or 4 is set and a view model exists; otherwise
            // both stay null.
            if ((dirtyFlags & 6) != 0 && viewModel != null) {
                mOffersClickandroidComponentViewViewOnClickListener = this.mOffersHandler;
                if (mOffersClickandroidComponentViewViewOnClickListener == null) {
                    mOffersClickandroidComponentViewViewOnClickListener = new OffersClickListener();
                    this.mOffersHandler = mOffersClickandroidComponentViewViewOnClickListener;
                }
                // Points the reused listener at the current view model, so clicks reach the latest
                // one.
                mOffersClickandroidComponentViewViewOnClickListener.value = viewModel;
                mProductsClickandroidComponentViewViewOnClickListener = this.mProductsHandler;
                if (mProductsClickandroidComponentViewViewOnClickListener == null) {
                    mProductsClickandroidComponentViewViewOnClickListener = new ProductsClickListener();
                    this.mProductsHandler = mProductsClickandroidComponentViewViewOnClickListener;
                }
                mProductsClickandroidComponentViewViewOnClickListener.value = viewModel;
            } else {
                mOffersClickandroidComponentViewViewOnClickListener = null;
                mProductsClickandroidComponentViewViewOnClickListener = null;
            }
            // Runs for any of bits 1, 2 or 4, even with no view model, in which case visibility
            // falls back to 0, View.VISIBLE.
            LiveData<?> placeholderVisibility = viewModel != null ? viewModel.getPlaceholderVisibility() : null;
            updateLiveDataRegistration(0, placeholderVisibility);
            ctaVisibility = ViewDataBinding.safeUnbox(placeholderVisibility != null ? (Integer) placeholderVisibility.getValue() : num);
        } else {
            mOffersClickandroidComponentViewViewOnClickListener = null;
        }
        if (dirtyFlags2 != 0) {
            this.statusIcon.setVisibility(ctaVisibility);
        }
        // With flags 1 from a placeholder change, 1 & 6 = 0, so the listeners set earlier stay
        // attached. With bit 2 or 4 they are replaced, by null when the view model is null.
        if ((dirtyFlags & 6) != 0) {
            // The left layout gets the collapse handler and the right layout the expand handler.
            this.mLeftLayout.setOnClickListener(mProductsClickandroidComponentViewViewOnClickListener);
            this.mRightLayout.setOnClickListener(mOffersClickandroidComponentViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangePlaceholderVisibility((MutableLiveData<Integer>) object, fieldId);
    }

    private boolean onChangePlaceholderVisibility(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        // Only field id 0 marks bit 1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (23 != variableId) {
            return false;
        }
        setViewModel((GalveDexViewModel) variable);
        return true;
    }

    /**
     * Forwards clicks to collapsePackages on the view model last assigned in executeBindings.
     */
    public static class ProductsClickListener implements View.OnClickListener {

        public GalveDexViewModel value;

        @Override
        public void onClick(View view) {
            this.value.collapsePackages(view);
        }
    }

    /**
     * Forwards clicks to expandPackages on the view model last assigned in executeBindings.
     */
    public static class OffersClickListener implements View.OnClickListener {

        public GalveDexViewModel value;

        @Override
        public void onClick(View view) {
            this.value.expandPackages(view);
        }
    }
}
