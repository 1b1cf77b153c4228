/*
 * Abstract base for the products hub binding. It holds two bindable view models, a
 * BroadBandViewModel in mItem and a ChopFailOverViewModel in mOverviewItem. It also holds final
 * references to the views and included-layout bindings a concrete binding works with. The concrete
 * binding implements both setters; the getters here only read the fields back. Every view field is
 * assigned once in the constructor, which stores a subset of its arguments under its own field
 * names.
 */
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
  /**
   * Read by getItem. It stays null until assigned, and setItem is left to the subclass.
   */
  @Bindable
  public BroadBandViewModel mItem;

  /**
   * Read by getOverviewItem. It stays null until assigned through the subclass's setOverviewItem.
   */
  @Bindable
  public ChopFailOverViewModel mOverviewItem;

  /**
   * The only view field marked Nullable, so callers must check it before use, unlike the NonNull
   * fields below.
   */
  @Nullable
  public final TextView emptyText;

  @NonNull
  public final View includedDivider;

  @NonNull
  public final ImageView ofcomAccordionIcon;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final Button manageSecurityButton;

  @NonNull
  public final Button upgradeButton;

  @NonNull
  public final Button primaryActionButton;

  /**
   * Binding of an included layout rather than a plain view; its own views are reached through this
   * object.
   */
  @NonNull
  public final ProductsToolbarBinding chopBanner;

  @NonNull
  public final ConstraintLayout includedContainer;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final TextView contractStatusText;

  @NonNull
  public final RecyclerView includedList;

  /**
   * Typed as SportsDetailsBindingBase, the class ErrorStateBinding extends, so the error layout's
   * firstButton and secondButton are reached through this field.
   */
  @NonNull
  public final SportsDetailsBindingBase errorScenario;

  /**
   * Included-layout binding, like chopBanner and ofcomDetails.
   */
  @NonNull
  public final SummaryBinding tryBeforeYouBuyBanner;

  @NonNull
  public final ConstraintLayout contractInfoContainer;

  @NonNull
  public final ConstraintLayout ofcomContainer;

  @NonNull
  public final ConstraintLayout homeEssentialsContainer;

  @NonNull
  public final ConstraintLayout upgradeContainer;

  @NonNull
  public final TextView accountTitleText;

  @NonNull
  public final TextView contractSummaryText;

  @NonNull
  public final TextView primaryInfoText;

  @NonNull
  public final TextView doMoreTitleText;

  @NonNull
  public final TextView accountNumberText;

  @NonNull
  public final TextView ofcomTitleText;

  @NonNull
  public final TextView securitySettingsTitleText;

  @NonNull
  public final TextView planNameText;

  @NonNull
  public final TextView includedTitleText;

  @NonNull
  public final TextView homeEssentialsMessageText;

  @NonNull
  public final PlanDetailsBinding ofcomDetails;

  @NonNull
  public final TextView broadbandSettingsTitleText;

  @NonNull
  public final TextView secondaryInfoText;

  /**
   * Each of the 31 final fields gets exactly one assignment here, or the class does not compile. A
   * new field therefore needs a matching argument and line. Arguments with no line below are
   * accepted but not stored.
   */
  public ProductsHubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorText, TextView feeDetailBtn, ConstraintLayout feeDetailsContainer,
      LinearLayout headerContainer, SummaryBinding headerToolbarContainer,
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
    // Parameter and field names differ, so go by these lines. For example, errorText becomes
    // accountNumberText and feeDetailBtn becomes accountTitleText.
    this.accountNumberText = errorText;
    this.accountTitleText = feeDetailBtn;
    this.bannerContainer = headerContainer;
    this.tryBeforeYouBuyBanner = headerToolbarContainer;
    this.emptyText = itemListEmptyTextView;
    this.contractSummaryText = itemTitle;
    this.errorScenario = errorLayout;
    this.productImage = ivMaintenanceActiveBackGround;
    this.ofcomDetails = layoutResyncingSports;
    this.planNameText = mainText;
    this.contractStatusText = networkDiscount;
    this.broadbandSettingsTitleText = networkPreviousText;
    this.includedTitleText = networkText;
    this.includedList = productsItemList;
    this.includedContainer = productsScrollLayout;
    this.includedDivider = productsSeparationLine;
    this.primaryInfoText = resyncingPlansFees;
    this.secondaryInfoText = serviceFees;
    this.chopBanner = toolbarContainer;
    this.contractInfoContainer = tvInformationBottom;
    this.upgradeContainer = tvPackageDetailLayout;
    this.doMoreTitleText = tvPlanDetailsLabel;
    this.homeEssentialsMessageText = tvPlanDetailsText;
    this.homeEssentialsContainer = tvPlansInformationConntainer;
    this.manageSecurityButton = tvPlansPrimaryButtonLayout;
    this.ofcomAccordionIcon = tvPlansSecondaryButtonLayout;
    this.ofcomContainer = tvPlansTertiaryButtonLayout;
    this.primaryActionButton = tvPlansSecondaryButton;
    this.upgradeButton = tvPlansTertiaryButton;
    this.securitySettingsTitleText = tvPlansTertiarySubtitle;
    this.ofcomTitleText = tvPlansTertiaryTitle;
  }

  public abstract void setOverviewItem(@Nullable ChopFailOverViewModel overviewItem);

  /**
   * Abstract like setOverviewItem. The subclass decides how a new model reaches mItem and the
   * views.
   */
  public abstract void setItem(@Nullable BroadBandViewModel item);

  /**
   * Returns the mItem reference directly, with no rebind.
   */
  @Nullable
  public BroadBandViewModel getItem() {
    return mItem;
  }

  /**
   * Returns the mOverviewItem reference directly, with no rebind.
   */
  @Nullable
  public ChopFailOverViewModel getOverviewItem() {
    return mOverviewItem;
  }
}
