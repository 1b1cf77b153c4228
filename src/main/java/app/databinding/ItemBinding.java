/*
 * Binds a status row made of a container, three icons and two texts, all of whose visibility
 * follows one Integer LiveData from the view model. Setting the view model, a LiveData change and
 * invalidateAll each set a dirty bit. executeBindings clears the bits and applies the same
 * visibility to all six views. The views come from an array of root views with no id map, so every
 * view is found by its binding tag.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.chop.viewmodel.ChopFailOverViewModel;

public class ItemBinding extends StatusBinding {

    public long mDirtyFlags;

    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Six slots, 0 through 5, all filled from tagged views, since no id map is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // the views are mapped once and handed to the super constructor
    private ItemBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Only the first root view is handed to the base class as its root.
        super(bindingComponent, root[0], 1, (View) bindings[0], (ImageView) bindings[5], (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4], (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mContainer.setTag(null);
        this.mLeftIcon.setTag(null);
        this.mTitleText.setTag(null);
        this.mMiddleIcon.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mRightIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable ChopFailOverViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChopFailOverViewModel viewModel = this.mViewModel;
        long dirtyFlags2 = dirtyFlags & 7;
        // Starts at 0, which is View.VISIBLE; with no dirty bits it is never applied.
        int ctaVisibility = 0;
        if (dirtyFlags2 != 0) {
            LiveData<?> liveData = viewModel != null ? viewModel.getCtaVisibility() : null;
            updateLiveDataRegistration(0, liveData);
            // safeUnbox turns a null value into 0, so a missing view model, LiveData or value
            // leaves every view visible.
            ctaVisibility = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
        }
        if (dirtyFlags2 != 0) {
            // One value drives all six views. For example, a LiveData holding View.GONE hides the
            // whole row.
            this.mContainer.setVisibility(ctaVisibility);
            this.mLeftIcon.setVisibility(ctaVisibility);
            this.mTitleText.setVisibility(ctaVisibility);
            this.mMiddleIcon.setVisibility(ctaVisibility);
            this.mSubtitleText.setVisibility(ctaVisibility);
            this.mRightIcon.setVisibility(ctaVisibility);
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
        return onChangeCtaVisibility((MutableLiveData<Integer>) object, fieldId);
    }

    private boolean onChangeCtaVisibility(MutableLiveData<Integer> MutableLiveData, int fieldId) {
        // Only field id 0, the LiveData's own value, sets bit 1 and triggers a rebind.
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
        // Only id 5 sets the view model, the same id that setViewModel notifies.
        if (5 != variableId) {
            return false;
        }
        setViewModel((ChopFailOverViewModel) variable);
        return true;
    }

}
