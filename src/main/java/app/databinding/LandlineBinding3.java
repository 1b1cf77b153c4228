/*
 * Abstract binding base for a landline landing layout: a banner title and subtitle, two recycler
 * lists, a loading animation, a refresh icon, a content container, a divider and two nested
 * bindings. The constructor stores these under field names that differ from its parameter names.
 * The subclass implements setViewModel to store a LandlineViewModel in mViewModel.
 */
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

public abstract class LandlineBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LandlineBinding2 contactUsInclude;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LandlineBinding supportInclude;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RecyclerView secondaryListView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView refreshIcon;
    /**
     * No getter is declared for it here, so subclasses and callers read the field directly.
     */
    @Bindable
    public LandlineViewModel mViewModel;

    public LandlineBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView landlineRecyclerView
            , LandlineBinding2 calculator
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
        // Parameter-to-field mapping: bannerTitle and bannerSubtitle become titleView and
        // subtitleView, landlineRecyclerView becomes listView, supportRecyclerView becomes
        // secondaryListView, calculator becomes contactUsInclude, customerSupport becomes
        // supportInclude, viewDivider1 becomes dividerView, bbLandingFragmentContainer becomes
        // contentLayout and refreshImage becomes refreshIcon.
        this.titleView = bannerTitle;
        this.subtitleView = bannerSubtitle;
        this.listView = landlineRecyclerView;
        this.contactUsInclude = calculator;
        this.dividerView = viewDivider1;
        this.supportInclude = customerSupport;
        this.loadingAnimation = loadingAnimation;
        this.secondaryListView = supportRecyclerView;
        this.contentLayout = bbLandingFragmentContainer;
        this.refreshIcon = refreshImage;
    }
    public abstract void setViewModel(@Nullable LandlineViewModel viewModel);
}
