/*
 * Holds typed references to the views of a card layout, with the two CardViews marked @Nullable,
 * and one bindable GalveDexViewModel whose setter a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public abstract class OverviewCardsBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionView;

  @Nullable
  public final CardView bottomCard;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @Nullable
  public final CardView topCard;

  @NonNull
  public final ImageView thumbView;

  @Bindable
  public GalveDexViewModel mViewModel;

  /**
   * Parameters and fields do not pair by name: cardView is stored as topCard, textView7 as
   * badgeView, iconImage as iconView and thumbImage as thumbView; subclasses must pass views in
   * this parameter order, not the field order.
   */
  public OverviewCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionView, ImageView iconImage, ImageView cardImage, TextView priceView,
      TextView subtitleView, TextView titleView, ImageView badgeImage, ImageView thumbImage,
      CardView bottomCard, CardView cardView, ConstraintLayout constraintLayout,
      TextView textView7, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionView = actionView;
    this.bottomCard = bottomCard;
    this.badgeView = textView7;
    this.iconView = iconImage;
    this.rootLayout = rootLayout;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.topCard = cardView;
    this.thumbView = thumbImage;
  }

  public abstract void setViewModel(@Nullable GalveDexViewModel viewModel);
}
