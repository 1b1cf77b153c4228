/*
 * Abstract base for subscription card bindings. It holds the SubscriptionCard variable and six of
 * the card's views, and SubscriptionCardBinding supplies the setter and binding logic.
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

import app.subscription.SubscriptionCard;

public abstract class SubscriptionItemBinding extends ViewDataBinding {
  @Bindable
  public SubscriptionCard mItem;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * modalCloseIcon and subscriptionLayoutContainer are accepted but kept in no field here.
   */
  public SubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, ImageView modalCloseIcon, CardView cardView, TextView priceText,
      TextView subtitleText, ConstraintLayout subscriptionLayoutContainer, TextView titleText,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.cardView = cardView;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  /**
   * SubscriptionCardBinding implements this by storing the item in mItem and requesting a rebind.
   */
  public abstract void setItem(@Nullable SubscriptionCard item);

  /**
   * Returns the item last assigned to mItem, or null before any assignment.
   */
  @Nullable
  public SubscriptionCard getItem() {
    return mItem;
  }
}
