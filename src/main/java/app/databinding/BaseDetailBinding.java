/*
 * Binding base for the broadband settings item layout. It holds two bindable variables, a
 * BroadBandViewModel detail and a BroadbandItem. Subclasses implement the setters, the getters
 * return the fields, and inflate builds the binding for that layout.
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
import app.error.page.BroadBandViewModel;

import com.bt.btserviceapp.R;

public abstract class BaseDetailBinding extends ViewDataBinding {
    @Bindable
    public BroadBandViewModel mDetail;
    @Bindable
    public BroadbandItem mItem;

    public BaseDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setDetail(@Nullable BroadBandViewModel detail);

    public abstract void setItem(@Nullable BroadbandItem item);

    /**
     * Null until something assigns the field.
     */
    @Nullable
    public BroadBandViewModel getDetail() {
        return mDetail;
    }

    @Nullable
    public BroadbandItem getItem() {
        return mItem;
    }

    /**
     * DataBindingUtil chooses the binding generated for this layout, and the cast to this type
     * holds only if that binding extends it.
     */
    @NonNull
    public static BaseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.package_broadband_settings_item, root, attachToRoot);
    }
}
