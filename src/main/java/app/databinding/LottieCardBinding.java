/*
 * Abstract base for a card binding whose bindable variable is a ManageAlteRoPopup list item;
 * subclasses implement setListItem, and getListItem returns the stored field without triggering a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.subscription.state.ManageAlteRoPopup;

public abstract class LottieCardBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;
  @Bindable
  public ManageAlteRoPopup mListItem;

  /**
   * Of all the views passed in, only cardView is kept as a field; the rest, including the
   * animation view and the switch, go no further than this constructor.
   */
  public LottieCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, LottieAnimationView lottieView,
      ConstraintLayout detailCardLayout, ImageView iconView, CardView cardView,
      ConstraintLayout switchCardLayout, SwitchCompat switchView, TextView onText,
      TextView switchTitle, TextView subtitleDescription, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  public abstract void setListItem(@Nullable ManageAlteRoPopup item);

  @Nullable
  public ManageAlteRoPopup getListItem() {
    return mListItem;
  }

}
