package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.chop.viewmodel.ChopFailOverViewModel;
import app.error.page.BroadBandViewModel;

public abstract class ProductsHubBinding extends ViewDataBinding {
  @Bindable
  public BroadBandViewModel mItem;

  @Bindable
  public ChopFailOverViewModel mOverviewItem;

  @Nullable
  public final TextView emptyText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button tertiaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ProductsToolbarBinding cardBinding;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SportsDetailsBindingBase errorBinding;

  @NonNull
  public final ProductsListItemBinding toolbarLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final PlanDetailsBinding statusBinding;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView taxText;

  public ProductsHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, TextView feeDetailBtn, ConstraintLayout feeDetailsContainer,
      LinearLayout headerContainer, ProductsListItemBinding headerToolbarContainer,
      View horizontaDivider, TextView itemListEmptyTextView, TextView itemTitle,
      ConstraintLayout maintenanceActive, View maintenanceLine, RecyclerView moreProductsRecyclerView,
      SportsDetailsBindingBase errorLayout, ImageView ivMaintenanceActiveBackGround,
      ConstraintLayout layoutResyncing, PlanDetailsBinding layoutResyncingSports,
      TextView mainText, TextView networkDiscount, LottieAnimationView networkErrorLottie,
      View networkGapBelow, View networkGapTop, ConstraintLayout networkPackageDiscount,
      TextView networkPreviousText, View networkSeparationLine, LinearLayout networkTVContainer,
      TextView networkText, RecyclerView productsItemList, ConstraintLayout productsScrollLayout,
      View productsSeparationLine, TextView resyncingPlansFees, TextView serviceFees,
      SwipeRefreshLayout swipe, ProductsToolbarBinding toolbarContainer,
      ConstraintLayout tvInformationBottom, ConstraintLayout tvPackageDetailLayout,
      TextView tvPlanDetailsLabel, ImageView tvPlanDetailsPremium, TextView tvPlanDetailsText,
      ConstraintLayout tvPlansInformationConntainer, Button tvPlansPrimaryButtonLayout,
      ImageView tvPlansSecondaryButtonLayout, ConstraintLayout tvPlansTertiaryButtonLayout,
      ImageView tvPlansTertiaryIcon, Button tvPlansSecondaryButton, Button tvPlansTertiaryButton,
      ConstraintLayout tvPlansTertiaryLayout, TextView tvPlansTertiarySubtitle,
      TextView tvPlansTertiaryTitle, RecyclerView tvPlansTertiaryValues, ConstraintLayout tvToolBar,
      RecyclerView tvToolbarAddedPadding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noteText = errorText;
    this.amountText = feeDetailBtn;
    this.headerContainer = headerContainer;
    this.toolbarLayout = headerToolbarContainer;
    this.emptyText = itemListEmptyTextView;
    this.captionText = itemTitle;
    this.errorBinding = errorLayout;
    this.iconImage = ivMaintenanceActiveBackGround;
    this.statusBinding = layoutResyncingSports;
    this.totalText = mainText;
    this.discountText = networkDiscount;
    this.priceText = networkPreviousText;
    this.footerText = networkText;
    this.itemList = productsItemList;
    this.footerLayout = productsScrollLayout;
    this.divider = productsSeparationLine;
    this.feeText = resyncingPlansFees;
    this.taxText = serviceFees;
    this.cardBinding = toolbarContainer;
    this.bottomLayout = tvInformationBottom;
    this.detailLayout = tvPackageDetailLayout;
    this.labelText = tvPlanDetailsLabel;
    this.valueText = tvPlanDetailsText;
    this.summaryLayout = tvPlansInformationConntainer;
    this.primaryButton = tvPlansPrimaryButtonLayout;
    this.chevronIcon = tvPlansSecondaryButtonLayout;
    this.buttonLayout = tvPlansTertiaryButtonLayout;
    this.secondaryButton = tvPlansSecondaryButton;
    this.tertiaryButton = tvPlansTertiaryButton;
    this.subtitleText = tvPlansTertiarySubtitle;
    this.titleText = tvPlansTertiaryTitle;
  }

  public abstract void setOverviewItem(@Nullable ChopFailOverViewModel overviewItem);

  public abstract void setItem(@Nullable BroadBandViewModel item);
}
