/*
 * Holds typed references to a SwipeRefreshLayout, an ImageView and an included
 * SportsButtonsBinding, plus the bindable SportsViewModel; a concrete subclass implements
 * setSportsViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

public abstract class SportsBinding extends ViewDataBinding {
  @NonNull
  public final SportsButtonsBinding contentBinding;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @Bindable
  public SportsViewModel mSportsViewModel;

  /**
   * A subclass passes views by position, so its casts of the mapped slots must follow this
   * parameter order; only contentBinding, emptyImage and refreshLayout are stored in fields.
   */
  public SportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mier, View mier0, RecyclerView recyclerView, SportsButtonsBinding contentBinding,
      ImageView emptyImage, RecyclerView recyclerView0, LottieAnimationView lottieAnimationView,
      SwipeRefreshLayout refreshLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
    this.emptyImage = emptyImage;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setSportsViewModel(@Nullable SportsViewModel sportsViewModel);
}
