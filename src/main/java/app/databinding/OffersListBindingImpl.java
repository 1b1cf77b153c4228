/*
 * Binds a layout made of a header, a scroll container and an offers list, none of which carries a
 * binding expression. It accepts two variables without using them, observes nothing, and its bind
 * pass only clears the dirty flags. After the first pass it has no pending work until
 * invalidateAll is called again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OffersListBindingImpl extends ProductsScrollBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The header and the list are found by id in slots 1 and 2; slot 0 is the scroll container
        // at the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bt.btserviceapp.R.id.header, 1);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.your_offers_list, 2);
    }
    /**
     * All bits stay set until invalidateAll in the constructor stores 0x4.
     */
    public long mDirtyFlags = -1L;

    public OffersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private OffersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which lets
        // onFieldChange return false for every call.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.scrollContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 23 and 5 return true, so a caller setting either one sees success; any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel) variable);
        }
        else if (5 == variableId) {
            setOverview((app.chop.viewmodel.ChopFailOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The layout binds neither variable, so both setters do nothing
    @Override
    public void setViewModel(@Nullable com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel ViewModel) {
    }
    @Override
    public void setOverview(@Nullable app.chop.viewmodel.ChopFailOverViewModel Overview) {
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is the whole pass, after which hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
