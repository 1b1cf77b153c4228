/*
 * Writes eight text fields of an InActiveData object into eight TextViews under a ConstraintLayout
 * root, with toolbar, list card and divider views passed to BaseStepsBinding. setData stores the
 * object, marks bit 0x1 and requests a rebind; invalidateAll marks 0x2. executeBindings treats
 * both bits alike: it reads every getter and rewrites all eight views at once.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.inactive.InActiveData;

import com.bt.btserviceapp.R;

public class StepsBinding extends BaseStepsBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Id-only views take slots 9 to 12 of the 13 mapped slots; slot 0 is the root and slots 1 to 8
    // are the text views found by binding tag.
    sViewsWithIds.put(R.id.toolbar, 9);
    sViewsWithIds.put(R.id.toolbar_title, 10);
    sViewsWithIds.put(R.id.inactive_steps_list, 11);
    sViewsWithIds.put(R.id.divider_line, 12);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public StepsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  // the bound views have to be mapped before the superclass constructor runs
  private StepsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields: the data object is read once per pass, not observed, so changes
    // inside it show only after setData or invalidateAll.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[12], (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6], (androidx.cardview.widget.CardView) bindings[11]
        , (androidx.appcompat.widget.Toolbar) bindings[9], (android.widget.TextView) bindings[10]
        );
    this.cta.setTag(null);
    this.finalParagraph.setTag(null);
    this.firstParagraph.setTag(null);
    this.header.setTag(null);
    this.purpleFirstBullet.setTag(null);
    this.purpleSecondBullet.setTag(null);
    this.purpleThirdBullet.setTag(null);
    this.subHeader.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after all views are assigned; it schedules the first pass that fills the texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit; with 0x1 it forms the single mask 0x3 tested in
        // executeBindings.
        mDirtyFlags = 2L;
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
    // 18 is the data variable id; any other id returns false.
    if (18 == variableId) {
        setData((InActiveData) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable InActiveData StepInfo) {
    // Any call, even with the same object, marks 0x1 and so rewrites all eight texts on the next
    // pass.
    this.mData = StepInfo;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false since nothing observable is registered here.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under the lock keeps a setData that runs during the pass for the
        // next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String stepInfoPurpleSecondBullet = null;
    java.lang.String stepInfoPurpleThirdBullet = null;
    java.lang.String stepInfoCtaTitle = null;
    java.lang.String stepInfoHeader = null;
    java.lang.String stepInfoFinalParagraph = null;
    // Read once so the pass uses one object even if setData replaces it meanwhile.
    InActiveData stepInfo = mData;
    java.lang.String stepInfoFirstParagraph = null;
    java.lang.String stepInfoPurpleFirstBullet = null;
    java.lang.String stepInfoSubHeader = null;

    if ((dirtyFlags & 0x3L) != 0) {

                // With a null object every string stays null and the eight views are cleared
                // below; e.g. setData(null) sets 0x1, 0x1 & 0x3 is nonzero, and each setText gets
                // null.
                if (stepInfo != null) {
                    // read stepInfo.purpleSecondBullet
                    stepInfoPurpleSecondBullet = stepInfo.getInactiveBtIdPurpleSecondBullet();
                    // read stepInfo.purpleThirdBullet
                    stepInfoPurpleThirdBullet = stepInfo.getInactiveBtIdPurpleThirdBullet();
                    // read stepInfo.ctaTitle
                    stepInfoCtaTitle = stepInfo.getInactiveBtIdCtaTitle();
                    // read stepInfo.header
                    stepInfoHeader = stepInfo.getInactiveBtIdHeader();
                    // read stepInfo.finalParagraph
                    stepInfoFinalParagraph = stepInfo.getInactiveBtIdFinalParagraph();
                    // read stepInfo.firstParagraph
                    stepInfoFirstParagraph = stepInfo.getInactiveBtIdFirstParagraph();
                    // read stepInfo.purpleFirstBullet
                    stepInfoPurpleFirstBullet = stepInfo.getInactiveBtIdPurpleFirstBullet();
                    // read stepInfo.subHeader
                    stepInfoSubHeader = stepInfo.getInactiveBtIdSubHeader();
                }
    }
    // All eight are written together because they share the one bit; setText skips a view whose
    // text is unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cta, stepInfoCtaTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finalParagraph, stepInfoFinalParagraph);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstParagraph, stepInfoFirstParagraph);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, stepInfoHeader);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purpleFirstBullet, stepInfoPurpleFirstBullet);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purpleSecondBullet, stepInfoPurpleSecondBullet);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purpleThirdBullet, stepInfoPurpleThirdBullet);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subHeader, stepInfoSubHeader);
    }
  }
  /**
   * Replaced by 2 in the constructor, since Java runs this initializer before the constructor
   * body's invalidateAll.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
