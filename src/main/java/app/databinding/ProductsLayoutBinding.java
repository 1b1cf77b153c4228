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

    @Bindable
    public ChopFailOverViewModel mItem;
    @Bindable
    public GalveDexViewModel mViewModel;

    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final View divider;
    @NonNull
    public final ProductsScrollBinding headerInclude;
    @NonNull
    public final GalveDexBinding5 footerInclude;
    @NonNull
    public final LinearLayout container;

    public ProductsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
          , LottieAnimationView emptyView, View divider, SwipeRefreshLayout fragmentContainer, ProductsScrollBinding includeLayout, GalveDexBinding5 includeLayout2, LinearLayout linearLayout10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lottieView = emptyView;
        this.divider = divider;
        this.headerInclude = includeLayout;
        this.footerInclude = includeLayout2;
        this.container = linearLayout10;
    }


    public abstract void setItem(@Nullable ChopFailOverViewModel ChopFailOverViewModel);


    public abstract void setViewModel(@Nullable GalveDexViewModel GalveDexViewModel);

}
