/*
 * Holds a ChopFailOverViewModel in mOffer for a layout inflated as several root views rather than
 * one. setOffer stores it, sets bit 0x1, notifies property 5 and requests a rebind.
 * executeBindings only clears the flags, so no view is written from the offer here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chop.viewmodel.ChopFailOverViewModel;

public class PageVisibilityBinding extends HubAndDeviceSummaryBarBinding  {

    // dirty bits: 0x1 offer, 0x2 invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final View mboundView0;

    public PageVisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array overload of mapBindings searches all the roots for a single binding slot,
        // index 0.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, null, null));
    }

    private PageVisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots, Object[] bindings) {
        // The superclass receives the first root, while setRootTag(roots) tags every root so each
        // one maps back to this binding.
        super(bindingComponent, roots[0], 0);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setOffer(@Nullable ChopFailOverViewModel Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with 0x2, leaving a pass pending until
            // executeBindings clears it.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setOffer((ChopFailOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
