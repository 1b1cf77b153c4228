/*
 * Abstract data-binding base for a layout whose one bindable variable is a GalveDexViewModel;
 * concrete subclasses supply setViewModel, and the constructor only forwards its arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public abstract class ProductsNavigationBinding extends ViewDataBinding {
    @Bindable
    public GalveDexViewModel mViewModel;

    public abstract void setViewModel(@Nullable GalveDexViewModel viewModel);

    public ProductsNavigationBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
