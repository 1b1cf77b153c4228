/*
 * Binds a security-settings list row: a ConstraintLayout root and a TextView showing a
 * BroadbandItem's title, with a tap passed through the SecuritySettingsAdapter's getViewModel() to
 * onItemClicked. Each of the two setters stores its variable, sets a dirty bit, notifies property
 * 27 or 4 and requests a rebind. executeBindings then clears all flags and rewrites both the text
 * and the click listener, whichever bit was set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.broadband.landing.BroadbandItem;
import app.broadband.ui.SecuritySettingsAdapter;

public class PackageBroadbandSecuritySettingsItemBinding extends BaseContentBinding  {

    // dirty bits: 0x1L mViewModel, 0x2L mSportModel, 0x4L invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public PackageBroadbandSecuritySettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root and 1 the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private PackageBroadbandSecuritySettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable SecuritySettingsAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setSportModel(@Nullable BroadbandItem SportModel) {
        this.mSportModel = SportModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        SecuritySettingsAdapter viewModel = mViewModel;
        BroadbandItem sportModel = mSportModel;
        // A null item clears the text.
        mboundView1.setText(sportModel != null ? sportModel.getTitle() : null);
        // The listener is removed unless both values exist. getViewModel() is called when the row
        // is tapped, not during this pass, so the tap reaches whatever the adapter returns at that
        // moment, while the adapter and item themselves are the ones captured here.
        mboundView0.setOnClickListener(viewModel == null || sportModel == null ? null
                : view -> viewModel.getViewModel().onItemClicked(view, sportModel));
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
            mDirtyFlags = 0x4L;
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
        // Id 27 sets the adapter and id 4 the item, matching the ids the setters notify; any other
        // id returns false.
        if (27 == variableId) {
            setViewModel((SecuritySettingsAdapter) variable);
        }
        else if (4 == variableId) {
            setSportModel((BroadbandItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
