package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.mobile.usage.viewmodel.MobilePlanViewModel;

public abstract class MobileScreenBinding extends ViewDataBinding {
    @Bindable
    public MobilePlanViewModel mViewModel;

    public MobileScreenBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable MobilePlanViewModel viewModel);

    @Nullable
    public MobilePlanViewModel getViewModel() {
        return mViewModel;
    }
}
