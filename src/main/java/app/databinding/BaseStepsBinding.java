/*
 * Abstract binding base for a layout of text views (header, sub-header, two paragraphs, three
 * bullets and a call to action) bound to one InActiveData variable. A subclass passes the inflated
 * views to the constructor, which keeps the eight text views in public final fields. The subclass
 * also implements setData to store the value in mData and schedule a rebind, and getData reads
 * mData back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.inactive.InActiveData;

public abstract class BaseStepsBinding extends ViewDataBinding {
  @NonNull
  public final TextView cta;
  @NonNull
  public final TextView finalParagraph;
  @NonNull
  public final TextView firstParagraph;
  @NonNull
  public final TextView header;
  @NonNull
  public final TextView purpleFirstBullet;
  @NonNull
  public final TextView purpleSecondBullet;
  @NonNull
  public final TextView purpleThirdBullet;
  @NonNull
  public final TextView subHeader;
  /**
   * Defaults to null, so getData returns null until a subclass stores a value here, and after that
   * returns whatever was stored last.
   */
  @Bindable
  public InActiveData mData;

  public BaseStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerLine, TextView cta, TextView finalParagraph, TextView firstParagraph,
      TextView header, TextView purpleFirstBullet, TextView purpleSecondBullet,
      TextView purpleThirdBullet, TextView subHeader, CardView inactiveStepsList,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cta = cta;
    this.finalParagraph = finalParagraph;
    this.firstParagraph = firstParagraph;
    this.header = header;
    this.purpleFirstBullet = purpleFirstBullet;
    this.purpleSecondBullet = purpleSecondBullet;
    this.purpleThirdBullet = purpleThirdBullet;
    this.subHeader = subHeader;
  }

  public abstract void setData(@Nullable InActiveData data);

  @Nullable
  public InActiveData getData() {
    return mData;
  }
}
