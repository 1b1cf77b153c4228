/*
 * Fills a steps screen's eight text views from one plain data object with string getters: a
 * header, a sub-header, three bullets, two paragraphs and a call-to-action. Nothing is observed,
 * so changes reach the screen only when setData or invalidateAll sets a dirty bit and requests a
 * rebind. executeBindings then reads all eight strings and writes them together. Bit 0x1 marks new
 * data and 0x2 a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.R;

import app.inactive.InActiveData;

public class StepsBinding2 extends BaseStepsBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public StepsBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 13 slots: 0 is the root layout, 1 to 8 are the bound text views and 9 to 12 are the
        // ID-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private StepsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, because the data object's strings are read directly rather than
        // through LiveData.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted; any other id returns false.
        if (18 == variableId) {
            setData((InActiveData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots there is never a field change to act on, so every call returns
        // false.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    public void setData(@Nullable InActiveData ViewModel) {
        this.mData = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setData during this pass sets a new
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeader = null;
        java.lang.String viewModelCtaTitle = null;
        InActiveData viewModel = this.mData;
        java.lang.String viewModelFinalParagraph = null;
        java.lang.String viewModelFirstParagraph = null;
        java.lang.String viewModelPurpleSecondBullet = null;
        java.lang.String viewModelSubHeader = null;
        java.lang.String viewModelPurpleThirdBullet = null;
        java.lang.String viewModelPurpleFirstBullet = null;

        // 0x3 covers both bits, so any new data or full invalidation rereads every string; the
        // texts are not tracked one by one.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null data object leaves all eight strings null, and the block below then
                // clears every text view.
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getInactiveBtIdHeader();
                    // read viewModel.ctaTitle
                    viewModelCtaTitle = viewModel.getInactiveBtIdCtaTitle();
                    // read viewModel.finalParagraph
                    viewModelFinalParagraph = viewModel.getInactiveBtIdFinalParagraph();
                    // read viewModel.firstParagraph
                    viewModelFirstParagraph = viewModel.getInactiveBtIdFirstParagraph();
                    // read viewModel.purpleSecondBullet
                    viewModelPurpleSecondBullet = viewModel.getInactiveBtIdPurpleSecondBullet();
                    // read viewModel.subHeader
                    viewModelSubHeader = viewModel.getInactiveBtIdSubHeader();
                    // read viewModel.purpleThirdBullet
                    viewModelPurpleThirdBullet = viewModel.getInactiveBtIdPurpleThirdBullet();
                    // read viewModel.purpleFirstBullet
                    viewModelPurpleFirstBullet = viewModel.getInactiveBtIdPurpleFirstBullet();
                }
        }
        // The same mask as the read step, so the views are written exactly when their strings were
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cta, viewModelCtaTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.finalParagraph, viewModelFinalParagraph);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstParagraph, viewModelFirstParagraph);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purpleFirstBullet, viewModelPurpleFirstBullet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purpleSecondBullet, viewModelPurpleSecondBullet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purpleThirdBullet, viewModelPurpleThirdBullet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subHeader, viewModelSubHeader);
        }
    }
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.toolbar_title, 10);
        sViewsWithIds.put(R.id.inactive_steps_list, 11);
        sViewsWithIds.put(R.id.divider_line, 12);
    }
}
