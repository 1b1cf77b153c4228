/*
 * Abstract base for the broadband item card binding: it holds the card's views and two bindable
 * variables, the item to show and the view model used on tap. Subclasses implement the setters so
 * that each marks its own dirty state, while the getters return the stored fields directly.
 * inflate builds the binding from the package layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.broadband.landing.BroadbandItem;
import app.broadband.ui.YourPackageAdapter;

import com.bt.btserviceapp.R;

public abstract class BroadbandItemBinding extends ViewDataBinding {

  @Bindable
  public YourPackageAdapter mViewModel;

  @Bindable
  public BroadbandItem mBroadBandItem;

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

  /**
   * The detail text layout argument is accepted but not stored; the remaining views are kept as
   * final fields.
   */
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

  @Nullable
  public YourPackageAdapter getViewModel() {
    return mViewModel;
  }

  @Nullable
  public BroadbandItem getBroadBandItem() {
    return mBroadBandItem;
  }

  /**
   * Returns the binding DataBindingUtil creates for this layout; when attachToRoot is false, root
   * is used only for layout parameters and the view is not added to it.
   */
  @NonNull
  public static BroadbandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.broadband_your_package_layout, root, attachToRoot);
  }

}
