/*
 * Abstract binding base for a two-sided toggle: a products container, an offers container and the
 * radio group between them, bound to a GalveDexViewModel through the subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public abstract class FilterBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout mLeftLayout;
    @NonNull
    public final ConstraintLayout mRightLayout;
    @Nullable
    public final RadioGroup productsToggleRadioGrp;
    @Bindable
    public GalveDexViewModel mViewModel;

    public abstract void setViewModel(@Nullable GalveDexViewModel viewModel);

    public FilterBinding(Object obj, View view, int i, View offersTogglePurpleLine, View productsTogglePurpleLine,
            ConstraintLayout radioButtonOffersContainer, ConstraintLayout radioButtonProductsContainer,
            RadioGroup productsToggleRadioGrp, TextView yourOffersToggleBtn, TextView yourProductsToggleBtn) {
        super(obj, view, i);
        // mLeftLayout receives the products container and mRightLayout the offers container, so
        // callers must go by these field names, not the constructor's parameter names, to find
        // each side.
        this.mLeftLayout = radioButtonProductsContainer;
        this.mRightLayout = radioButtonOffersContainer;
        this.productsToggleRadioGrp = productsToggleRadioGrp;
    }
}
