/*
 * Binds a layout whose only bound view is its ConstraintLayout root to a RenneFenViewModel
 * variable. setViewModel stores the model, sets dirty bit 0x1, notifies property 29 and requests a
 * rebind. executeBindings only clears the flags and writes nothing to the view, so the model is
 * reachable only through the field and getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mobile.usage.viewmodel.RenneFenViewModel;

public class MobileAccountBinding extends MobileScreenBinding  {

    // dirty bits: 0x1L mViewModel, 0x2L invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public MobileAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: index 0, the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private MobileAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with 0x2, so hasPendingBindings
        // reports true until the first binding pass clears them.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable RenneFenViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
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
            mDirtyFlags = 0x2L;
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
        // Only id 29 is accepted, and a value that is not a RenneFenViewModel throws
        // ClassCastException at the cast; any other id returns false.
        if (29 == variableId) {
            setViewModel((RenneFenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
