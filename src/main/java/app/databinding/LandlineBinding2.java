/*
 * Abstract binding base for a layout with two buttons and two texts, plus a LandlineViewModel
 * variable that a subclass sets through setViewModel.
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

import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

public abstract class LandlineBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView errorPageMainHeader;

  @NonNull
  public final Button apiErrorNeedHelp;

  @NonNull
  public final Button btnErrorPageTryAgin;

  @NonNull
  public final TextView errorPageSubTitle;

  /**
   * Nullable view model, set by the subclass's setViewModel.
   */
  @Bindable
  public LandlineViewModel mViewModel;

  public LandlineBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, TextView messageText, ImageView titledivider,
      TextView titleText, ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Parameters are stored under different field names: messageText becomes errorPageMainHeader,
    // primaryButton apiErrorNeedHelp, secondaryButton btnErrorPageTryAgin and titleText
    // errorPageSubTitle.
    this.errorPageMainHeader = messageText;
    this.apiErrorNeedHelp = primaryButton;
    this.btnErrorPageTryAgin = secondaryButton;
    this.errorPageSubTitle = titleText;
  }

  public abstract void setViewModel(@Nullable LandlineViewModel viewModel);
}
