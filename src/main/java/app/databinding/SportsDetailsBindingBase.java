/*
 * Abstract binding base for a layout with two buttons, a header text and a sub-header text, plus a
 * bindable BroadBandViewModel that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.error.page.BroadBandViewModel;

public abstract class SportsDetailsBindingBase extends ViewDataBinding {
  // views
  @NonNull
  public final Button firstButton;
  @NonNull
  public final Button secondButton;
  //variables
  @Bindable
  public BroadBandViewModel mViewModel;
  @NonNull
  public final TextView primaryText;
  @NonNull
  public final TextView secondaryText;

  /**
   * The header and sub-header arguments are stored as primaryText and secondaryText. The image and
   * container arguments are accepted but kept in no field.
   */
  public SportsDetailsBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , @NonNull Button firstButton
    , @NonNull Button secondButton
    , @NonNull TextView headerText
    , @NonNull ImageView apiErrorImg
    , @NonNull TextView subHeaderText
    , @NonNull ConstraintLayout toggleButtonContainer
  ) {
    // localFieldCount goes straight to ViewDataBinding and must equal the number of fields a
    // subclass observes.
    super(bindingComponent, root, localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.primaryText = headerText;
    this.secondaryText = subHeaderText;
  }

  public abstract void setViewModel(@Nullable BroadBandViewModel ViewModel);
}
