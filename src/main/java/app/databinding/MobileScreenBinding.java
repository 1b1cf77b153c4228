/*
 * Abstract binding base storing one RenneFenViewModel in mViewModel. Subclasses such as
 * MobileAccountBinding implement setViewModel to store it and schedule a rebind, and getViewModel
 * returns the stored value, which is null before any set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.mobile.usage.viewmodel.RenneFenViewModel;

public abstract class MobileScreenBinding extends ViewDataBinding {
    @Bindable
    public RenneFenViewModel mViewModel;

    public MobileScreenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable RenneFenViewModel viewModel);

    @Nullable
    public RenneFenViewModel getViewModel() {
        return mViewModel;
    }
}
