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

import app.broadband.landing.BroadbandItem;
import app.broadband.ui.YourPackageAdapter;

public abstract class BroadbandItemBinding extends ViewDataBinding {

  @Bindable
  public YourPackageAdapter viewModel;

  @Bindable
  public BroadbandItem broadBandItem;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;
  public static final int sFlagDefault = 0;

  public BroadbandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout detailTextLayout, TextView titleText,
      TextView subTitleText, TextView priceText, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subTitleText;
    this.priceText = priceText;
    this.card = cardView;
  }

  public abstract void setViewModel(
      @Nullable YourPackageAdapter viewModel);

  public abstract void setBroadBandItem(@Nullable BroadbandItem item);

}
