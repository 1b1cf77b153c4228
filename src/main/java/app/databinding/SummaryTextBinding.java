/*
 * Declares eight TextViews and eight matching bindable strings and leaves the eight setters
 * abstract; ItemTextBinding implements them, storing each string, marking a dirty bit and writing
 * it into the matching view on the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstLineView;

  @NonNull
  public final TextView fourthLineView;

  @NonNull
  public final TextView secondLineView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView thirdLineView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView fifthLineView;

  @NonNull
  public final TextView sixthLineView;

  /**
   * Public bindable fields let the concrete subclass store into them from its setters and read
   * them in executeBindings; they start null, so a full pass before any setter leaves the views
   * empty.
   */
  @Bindable
  public String mFirstLine;

  @Bindable
  public String mSubtitle;

  @Bindable
  public String mFourthLine;

  @Bindable
  public String mSecondLine;

  @Bindable
  public String mTitle;

  @Bindable
  public String mThirdLine;

  @Bindable
  public String mFifthLine;

  @Bindable
  public String mSixthLine;

  /**
   * Parameter order differs from field order: title, third, fourth, fifth, sixth, first, second,
   * subtitle; ItemTextBinding casts its mapped slots in exactly this order, so reordering here
   * means reordering there.
   */
  public SummaryTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView thirdLineView, TextView fourthLineView,
      TextView fifthLineView, TextView sixthLineView, TextView firstLineView,
      TextView secondLineView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.thirdLineView = thirdLineView;
    this.fourthLineView = fourthLineView;
    this.fifthLineView = fifthLineView;
    this.sixthLineView = sixthLineView;
    this.firstLineView = firstLineView;
    this.secondLineView = secondLineView;
    this.subtitleView = subtitleView;
  }

  public abstract void setFirstLine(@Nullable String firstLine);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setFourthLine(@Nullable String fourthLine);

  public abstract void setSecondLine(@Nullable String secondLine);

  public abstract void setTitle(@Nullable String title);

  public abstract void setThirdLine(@Nullable String thirdLine);

  public abstract void setFifthLine(@Nullable String fifthLine);

  public abstract void setSixthLine(@Nullable String sixthLine);
}
