/*
 * Abstract base for a binding that shows a TryBeforeYouBuyNotification summary through three text
 * views; subclasses implement setSummary to store and bind it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.info.model.TryBeforeYouBuyNotification;

public abstract class SummaryBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView valueText;
  @Bindable
  public TryBeforeYouBuyNotification mSummary;

  /**
   * The icon and action icon image views are accepted but not stored; only the three text views
   * are kept.
   */
  public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleText, TextView subtitleText, TextView valueText,
      ImageView actionIconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  public abstract void setSummary(@Nullable TryBeforeYouBuyNotification summary);

}
