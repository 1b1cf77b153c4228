/*
 * Fills eight TextViews under a LinearLayout root from eight String variables inherited from
 * SummaryTextBinding. Each setter stores its string, sets its own dirty bit and requests a rebind;
 * executeBindings clears the flags and rewrites only the views whose bit, or the full-rebind bit
 * 0x100, is set. No observable fields are involved, so onFieldChange always declines.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemTextBinding extends SummaryTextBinding {
  @NonNull
  public final android.widget.LinearLayout mboundView0;

  public ItemTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // With no includes and no id map, mapBindings finds all 9 views through their binding tags:
    // slot 0 is the root, slots 1 to 8 the text views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
  }

  // the bound views have to be mapped before the superclass constructor runs
  private ItemTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes views in the order title, third, fourth, fifth, sixth, first, second,
    // subtitle, so slot 2 becomes titleView and slot 1 subtitleView; a change to that order must
    // be mirrored here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1]);
    this.firstLineView.setTag(null);
    this.fourthLineView.setTag(null);
    this.secondLineView.setTag(null);
    this.subtitleView.setTag(null);
    this.thirdLineView.setTag(null);
    this.titleView.setTag(null);
    this.fifthLineView.setTag(null);
    this.sixthLineView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 256 is 0x100, the bit every mask in executeBindings includes, so all eight views are
        // rewritten on the next pass.
        mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable ids: 15 first, 14 second, 11 third, 10 fourth, 13 fifth, 12 sixth, 8 title, 26
    // subtitle; an unknown id returns false and changes nothing.
    if (15 == variableId) {
        setFirstLine((java.lang.String) variable);
    }
    else if (10 == variableId) {
        setFourthLine((java.lang.String) variable);
    }
    else if (11 == variableId) {
        setThirdLine((java.lang.String) variable);
    }
    else if (14 == variableId) {
        setSecondLine((java.lang.String) variable);
    }
    else if (12 == variableId) {
        setSixthLine((java.lang.String) variable);
    }
    else if (26 == variableId) {
        setSubtitle((java.lang.String) variable);
    }
    else if (13 == variableId) {
        setFifthLine((java.lang.String) variable);
    }
    else if (8 == variableId) {
        setTitle((java.lang.String) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFirstLine(@Nullable java.lang.String FirstLine) {
    // Bits: first 0x1, fourth 0x2, third 0x4, second 0x8, sixth 0x10, subtitle 0x20, fifth 0x40,
    // title 0x80; every setter below follows the same steps and touches only its own bit.
    this.mFirstLine = FirstLine;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged lets observers of this binding hear that variable 15 changed;
    // requestRebind then schedules executeBindings instead of running it now.
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(@Nullable java.lang.String Subtitle) {
    this.mSubtitle = Subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(26);
    super.requestRebind();
  }
  @Override
  public void setFourthLine(@Nullable java.lang.String FourthLine) {
    this.mFourthLine = FourthLine;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  @Override
  public void setSixthLine(@Nullable java.lang.String SixthLine) {
    this.mSixthLine = SixthLine;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }
  @Override
  public void setSecondLine(@Nullable java.lang.String SecondLine) {
    this.mSecondLine = SecondLine;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }
  @Override
  public void setTitle(@Nullable java.lang.String Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setFifthLine(@Nullable java.lang.String FifthLine) {
    this.mFifthLine = FifthLine;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setThirdLine(@Nullable java.lang.String ThirdLine) {
    this.mThirdLine = ThirdLine;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock keeps a setter that runs during the pass from being
        // lost; its bit is picked up by the following pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Local names do not follow the fields they copy; go by the right-hand side, e.g. btnText
    // holds mTitle and is written to titleView.
    java.lang.String txtDesp = mFirstLine;
    java.lang.String txtNum = mFourthLine;
    java.lang.String txtView = mThirdLine;
    java.lang.String viewModelPViewVisibility = mSecondLine;
    java.lang.String txtTitle = mSixthLine;
    java.lang.String txtType = mSubtitle;
    java.lang.String txtHead = mFifthLine;
    java.lang.String btnText = mTitle;

    // Worked case: after setTitle alone, dirtyFlags is 0x80; only the 0x180 mask matches, so
    // titleView is the only view written. A null string clears its view.
    if ((dirtyFlags & 0x101L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLineView, txtDesp);
    }
    if ((dirtyFlags & 0x102L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLineView, txtNum);
    }
    if ((dirtyFlags & 0x108L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLineView, viewModelPViewVisibility);
    }
    if ((dirtyFlags & 0x120L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, txtType);
    }
    if ((dirtyFlags & 0x104L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLineView, txtView);
    }
    if ((dirtyFlags & 0x180L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, btnText);
    }
    if ((dirtyFlags & 0x110L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthLineView, txtTitle);
    }
    if ((dirtyFlags & 0x140L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthLineView, txtHead);
    }
  }
  /**
   * Replaced by 256 in the constructor, since Java runs this initializer before the constructor
   * body's invalidateAll.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
