/*
 * Declares the views and two bindable variables, a ChopFailOverViewModel and a GalveDexViewModel,
 * for a products layout. A subclass supplies the setters that store them and schedule rebinds, and
 * the getters here return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;
import app.chop.viewmodel.ChopFailOverViewModel;

public abstract class ProductsLayoutBinding extends ViewDataBinding {

    /**
     * Exposed through setChopFailOverViewModel and getChopFailOverViewModel rather than under its
     * own field name.
     */
    @Bindable
    public ChopFailOverViewModel mItem;
    @Bindable
    public GalveDexViewModel mViewModel;

    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final View errorScreen;
    /**
     * Child bindings for included layouts, through which their views are reached.
     */
    @NonNull
    public final ProductsScrollBinding offersBinding;
    @NonNull
    public final GalveDexBinding5 mainContentBinding;
    @NonNull
    public final LinearLayout container;

    /**
     * Of the six views passed in, the SwipeRefreshLayout is not stored; emptyView becomes
     * lottieView and divider becomes errorScreen.
     */
    public ProductsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
          , LottieAnimationView emptyView, View divider, SwipeRefreshLayout fragmentContainer, ProductsScrollBinding includeLayout, GalveDexBinding5 includeLayout2, LinearLayout linearLayout10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = emptyView;
        this.errorScreen = divider;
        this.offersBinding = includeLayout;
        this.mainContentBinding = includeLayout2;
        this.container = linearLayout10;
    }


    public abstract void setChopFailOverViewModel(@Nullable ChopFailOverViewModel ChopFailOverViewModel);


    public abstract void setViewModel(@Nullable GalveDexViewModel GalveDexViewModel);

    @Nullable
    public ChopFailOverViewModel getChopFailOverViewModel() {
        return mItem;
    }

    @Nullable
    public GalveDexViewModel getViewModel() {
        return mViewModel;
    }

}
