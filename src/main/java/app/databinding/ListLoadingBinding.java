/*
 * Abstract base for a list screen binding. It keeps a header binding, a list container, a loading
 * animation and an icon as fields, and holds the BrariRaViewModel variable in mItem. The concrete
 * binding implements setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.brarira.viewmodel.BrariRaViewModel;

public abstract class ListLoadingBinding extends ViewDataBinding {
  @Bindable
  public BrariRaViewModel mItem;

  @NonNull
  public final ToggleButtonsBindingBase topLandingNativePackage;

  @NonNull
  public final LinearLayout cardListContainer;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView topLandingErrorScenario;

  /**
   * Of the views passed in, only header, listContainer, loadingAnimation and emptyIcon are stored,
   * each under a field name different from its parameter. The other arguments are not kept.
   */
  public ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButtonsBindingBase header, TextView listEmptyDescription,
      LinearLayout listContainer, TextView listEmptyText, LottieAnimationView loadingAnimation,
      SwipeRefreshLayout resultListswipe, TextView searchFound, RecyclerView snapsResultRec,
      TextView subscriptionPkgTitle, ImageView emptyIcon, TextView searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLandingNativePackage = header;
    this.cardListContainer = listContainer;
    this.loadingAnimation = loadingAnimation;
    this.topLandingErrorScenario = emptyIcon;
  }

  public abstract void setItem(@Nullable BrariRaViewModel item);

  /**
   * Returns mItem as it stands, which is null until something assigns it.
   */
  @Nullable
  public BrariRaViewModel getItem() {
    return mItem;
  }
}
