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
  public final TextView messageText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView titleText;

  @Bindable
  public LandlineViewModel mViewModel;

  public LandlineBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, TextView messageText, ImageView titledivider,
      TextView titleText, ConstraintLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageText = messageText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable LandlineViewModel viewModel);
}
