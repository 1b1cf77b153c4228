/*
 * Holds typed references to two buttons and two labels plus one bindable ChopFailOverViewModel,
 * mActionItem; the abstract setActionItem leaves storing that item and refreshing the views to a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chop.viewmodel.ChopFailOverViewModel;

public abstract class ActionsBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView primaryLabel;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView secondaryLabel;

  @Bindable
  public ChopFailOverViewModel mActionItem;

  /**
   * Only stores the four views after the ViewDataBinding constructor has set up the root and the
   * count of observed local fields; no view is read or changed here.
   */
  public ActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, TextView primaryLabel, Button secondaryButton,
      TextView secondaryLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.primaryLabel = primaryLabel;
    this.secondaryButton = secondaryButton;
    this.secondaryLabel = secondaryLabel;
  }

  public abstract void setActionItem(@Nullable ChopFailOverViewModel actionItem);
}
