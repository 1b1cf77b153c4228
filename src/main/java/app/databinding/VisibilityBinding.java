/*
 * Drives the visibility of six views from one Integer LiveData of a ChopFailOverViewModel. The
 * layout has several root views, so mapBindings scans them all and roots[0] serves as the
 * binding's root. A LiveData change sets bit 0x1, a new view model 0x2 and invalidateAll 0x4;
 * executeBindings treats all three alike, since its only mask is 0x7.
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

public class VisibilityBinding extends ItemBaseBinding  {

    // dirty bits: 0x1 viewModel.speedTestVisibility, 0x2 viewModel, 0x4 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * Collects 6 views across all roots; no includes or id-only views are declared, so every view
     * is located by its binding tag.
     */
    public VisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, null));
    }

    private VisibilityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots, Object[] bindings) {
        // One observer slot, for the speed test visibility LiveData.
        super(bindingComponent, roots[0], 1
                , (ImageView) bindings[5], (View) bindings[0], (ImageView) bindings[1], (TextView) bindings[2]
                , (ImageView) bindings[3], (TextView) bindings[4]);
        this.imageView.setTag(null);
        this.divider.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.arrowImage.setTag(null);
        this.subtitleText.setTag(null);
        // Tags every root with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ChopFailOverViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 5 rather than the 27 used by the other view model setters here;
        // setVariable matches the same id.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChopFailOverViewModel viewModel = mViewModel;
        int speedTestVisibilityGetValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Integer> viewModelSpeedTestVisibility = null;
            if (viewModel != null) {
                viewModelSpeedTestVisibility = viewModel.getSpeedTestVisibility();
            }
            updateLiveDataRegistration(0, viewModelSpeedTestVisibility);

            // A null view model, LiveData or value unboxes to 0, View.VISIBLE, so all six views
            // show until the LiveData holds a value.
            speedTestVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelSpeedTestVisibility != null ? viewModelSpeedTestVisibility.getValue() : null);
        }

        // All six views share one value, so they appear and disappear together.
        if ((dirtyFlags & 0x7L) != 0) {
            this.imageView.setVisibility(speedTestVisibilityGetValue);
            this.divider.setVisibility(speedTestVisibilityGetValue);
            this.iconImage.setVisibility(speedTestVisibilityGetValue);
            this.titleText.setVisibility(speedTestVisibilityGetValue);
            this.arrowImage.setVisibility(speedTestVisibilityGetValue);
            this.subtitleText.setVisibility(speedTestVisibilityGetValue);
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
            // 0x4 lies inside the 0x7 mask, so the next pass registers the LiveData again and
            // reapplies visibility.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSpeedTestVisibility((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSpeedTestVisibility(MutableLiveData<?> viewModelSpeedTestVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 5 is accepted; a value of the wrong type makes the cast throw, and other ids return
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((ChopFailOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
