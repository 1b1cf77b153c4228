package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

public abstract class LandlineFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView bannerTitle;
    @NonNull
    public final TextView bannerSubtitle;
    @NonNull
    public final RecyclerView landlineRecyclerView;
    @NonNull
    public final CalculatorBinding calculator;
    @NonNull
    public final View viewDivider1;
    @NonNull
    public final LandlineBinding customerSupport;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RecyclerView supportRecyclerView;
    @NonNull
    public final ConstraintLayout bbLandingFragmentContainer;
    @NonNull
    public final ImageView refreshImage;
    @Bindable
    public LandlineViewModel mViewModel;

    public LandlineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView landlineRecyclerView
            , CalculatorBinding calculator
            , LottieAnimationView loadingAnimation
            , RecyclerView supportRecyclerView
            , ConstraintLayout bbLandingFragmentContainer
            , SwipeRefreshLayout swipeRefreshLayout
            , ImageView refreshImage
            , NestedScrollView nestedScrollViewLanding
            , TextView bannerTitle
            , TextView bannerSubtitle
            , View viewDivider1
            , LandlineBinding customerSupport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerTitle = bannerTitle;
        this.bannerSubtitle = bannerSubtitle;
        this.landlineRecyclerView = landlineRecyclerView;
        this.calculator = calculator;
        this.viewDivider1 = viewDivider1;
        this.customerSupport = customerSupport;
        this.loadingAnimation = loadingAnimation;
        this.supportRecyclerView = supportRecyclerView;
        this.bbLandingFragmentContainer = bbLandingFragmentContainer;
        this.refreshImage = refreshImage;
    }
    public abstract void setViewModel(@Nullable LandlineViewModel viewModel);
}
