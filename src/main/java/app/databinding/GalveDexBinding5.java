package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chop.viewmodel.ChopFailOverViewModel;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public abstract class GalveDexBinding5 extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ProductsHeaderBinding headerView;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ProductsInfoBinding infoView;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProductsListItemBinding listFooter;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final ProductsToolbarBinding toolbarView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalText;

  @Bindable
  public GalveDexViewModel mViewModel;

  @Bindable
  public ChopFailOverViewModel mOverview;

  public GalveDexBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, LinearLayout bottomLayout, Guideline guideline,
      ProductsHeaderBinding headerView, View dividerOne, View dividerTwo, View dividerThree,
      TextView disclaimerText, ProductsInfoBinding infoView, View dividerFour, View spacerView,
      LinearLayout navigationBar, ConstraintLayout footerLayout, TextView footerText,
      ProductsListItemBinding listFooter, TextView priceText, NestedScrollView scrollView,
      TextView subtitleText, ConstraintLayout contentLayout, RecyclerView productList,
      ProductsToolbarBinding toolbarView, TextView titleText, ConstraintLayout toolbarLayout,
      TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.bottomLayout = bottomLayout;
    this.headerView = headerView;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.disclaimerText = disclaimerText;
    this.infoView = infoView;
    this.dividerFour = dividerFour;
    this.navigationBar = navigationBar;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.listFooter = listFooter;
    this.priceText = priceText;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.productList = productList;
    this.toolbarView = toolbarView;
    this.titleText = titleText;
    this.totalText = totalText;
  }

  public abstract void setViewModel(@Nullable GalveDexViewModel viewModel);

  public abstract void setOverview(@Nullable ChopFailOverViewModel overview);
}
