/*
 * Binding base for the security settings list item layout. It holds that layout's two bindable
 * variables, a SecuritySettingsAdapter and a BroadbandItem. Subclasses implement the setters, the
 * getters read the fields, and inflate returns the binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.broadband.landing.BroadbandItem;
import app.broadband.ui.SecuritySettingsAdapter;

import com.bt.btserviceapp.R;

public abstract class BaseContentBinding extends ViewDataBinding {
    @Bindable
    public SecuritySettingsAdapter mViewModel;
    @Bindable
    public BroadbandItem mSportModel;

    public BaseContentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable SecuritySettingsAdapter viewModel);

    public abstract void setSportModel(@Nullable BroadbandItem sportModel);

    /**
     * Null until something assigns the field.
     */
    @Nullable
    public SecuritySettingsAdapter getViewModel() {
        return mViewModel;
    }

    @Nullable
    public BroadbandItem getSportModel() {
        return mSportModel;
    }

    /**
     * DataBindingUtil chooses the binding generated for this layout, and the result can be cast to
     * this type only if that binding extends it.
     */
    @NonNull
    public static BaseContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.package_broadband_security_settings_item, root, attachToRoot);
    }
}
