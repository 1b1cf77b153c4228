/*
 * Declares the typed view references and two bindable variables for a screen layout, to be filled
 * by a concrete subclass. The subclass passes the views it found to the constructor, which stores
 * them in final fields. It also implements setViewModel and setOverview to take a
 * GalveDexViewModel and a ChopFailOverViewModel. Screen code can then reach views such as
 * productList or scrollContainer through these fields without looking them up by id.
 */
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
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final OverviewCardsBinding headerPanel;

  @NonNull
  public final View btCloudItem;

  @NonNull
  public final View btMailItem;

  @NonNull
  public final View btWifiItem;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProductsToolbarBinding toolbarView;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProductsNavigationBinding navigationBar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final SummaryBinding listFooter;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView disclaimerText;

  /**
   * The view model variable, nullable as the setViewModel parameter allows.
   */
  @Bindable
  public GalveDexViewModel mViewModel;

  /**
   * The overview variable, also nullable.
   */
  @Bindable
  public ChopFailOverViewModel mOverview;

  /**
   * _localFieldCount is passed on to ViewDataBinding as the number of observable fields the
   * subclass tracks. The other arguments are the views and bindings the subclass took from its
   * layout, in this parameter order.
   */
  public GalveDexBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout contentLayout, Guideline britBoxguideline,
      OverviewCardsBinding headerPanel, View btCloudItem, View btMailItem,
      View btWifiItem, TextView subtitleText, ProductsToolbarBinding toolbarView,
      View dividerFour, View dividerLine2, LinearLayout footerLayout,
      ConstraintLayout rootLayout, TextView statusText, ProductsNavigationBinding navigationBar,
      TextView actionText, NestedScrollView scrollContainer, TextView priceText,
      ConstraintLayout bottomLayout, RecyclerView productList, SummaryBinding listFooter,
      TextView footerText, ConstraintLayout yourOffersContainer, TextView disclaimerText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so this constructor is the only place the references are set. The
    // @NonNull marks hold only if the subclass passes non-null views.
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.headerPanel = headerPanel;
    this.btCloudItem = btCloudItem;
    this.btMailItem = btMailItem;
    this.btWifiItem = btWifiItem;
    this.subtitleText = subtitleText;
    this.toolbarView = toolbarView;
    this.dividerFour = dividerFour;
    this.footerLayout = footerLayout;
    this.rootLayout = rootLayout;
    this.statusText = statusText;
    this.navigationBar = navigationBar;
    this.actionText = actionText;
    this.scrollContainer = scrollContainer;
    this.priceText = priceText;
    this.bottomLayout = bottomLayout;
    this.productList = productList;
    this.listFooter = listFooter;
    this.footerText = footerText;
    this.disclaimerText = disclaimerText;
  }

  /**
   * Abstract; each subclass decides how a new view model reaches its views.
   */
  public abstract void setViewModel(@Nullable GalveDexViewModel viewModel);

  /**
   * Abstract counterpart for the overview variable.
   */
  public abstract void setOverview(@Nullable ChopFailOverViewModel overview);
}
