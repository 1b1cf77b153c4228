/*
 * Binds a BrariRaViewModel to an error-details screen. Besides the help and try-again clicks, it
 * fills both button labels, the header and the subtitle from model getters. setModel, or
 * setVariable with id 9, sets dirty bit 0x1 and requests a rebind. executeBindings then reads
 * every value from a non-null model in one pass and writes the listeners and all four texts
 * together. The header and sub-header are bound here, so they sit in tagged slots 1 and 2 rather
 * than being looked up in sViewsWithIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.brarira.viewmodel.BrariRaViewModel;

import com.bt.btserviceapp.R;

import java.util.Objects;

public class ErrorDetailsBindingImpl extends ToggleButtonsBindingBase {

    /**
     * Only the container (slot 5) and image (slot 6) are found by id. Slots 0 to 4 hold the root,
     * both texts and both buttons, and are found by binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_conatiner, 5);
        sViewsWithIds.put(R.id.api_error_img, 6);
    }

    @NonNull
    public final ScrollView mboundView0;
    /**
     * setModel sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings acts on either and
     * clears both.
     */
    public long mDirtyFlags = -1L;
    // cached click listeners, re-pointed at the current model on each rebind
    public TryAgainClickListener mModelTryAgainOnClickViewAndroidViewViewOnClickListener;
    public HelpClickListener mModelHelpOnClickViewAndroidViewViewOnClickListener;

    public ErrorDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // Builds the seven-slot array from the inflated root; the private constructor casts each
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ErrorDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slots 3 and 4 are the buttons and slots 1 and 2 are the text views. Zero local fields
        // means nothing is observed.
        super(bindingComponent, root, 0, (Button) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[5]
        );

        this.firstButton.setTag(null);

        this.secondButton.setTag(null);

        // The two text views lose their binding tags as well, because their text is bound in
        // executeBindings.
        this.headerText.setTag(null);

        this.subHeaderText.setTag(null);

        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);


        // invalidateAll runs last, after every field is assigned, because the rebind it schedules
        // writes to all bound views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 2 still satisfies the 0x3 check, so a full rebind also
            // covers a pending model change.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable BrariRaViewModel Model) {
        // Null is accepted; the next rebind then clears both listeners and passes null for all
        // four texts.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set during binding are kept for the next
            // pass.
            mDirtyFlags = 0;
        }
        String modelTryAgainLabel = null;
        TryAgainClickListener modelTryAgainOnClickViewAndroidViewViewOnClickListener = null;
        String modelBrariRaHeader = null;
        java.lang.String modelHelpLabel = null;
        java.lang.String modelBrariRaSubtitle = null;
        HelpClickListener modelHelpOnClickViewAndroidViewViewOnClickListener = null;
        BrariRaViewModel model = this.mModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // All six values come from the model only when it is non-null; otherwise each stays
            // null and is written as null below.
            if (model != null) {
                // read model.tryAgainLabel
                modelTryAgainLabel = model.getTryAgainLabel();
                // read model::tryAgainOnClick

                modelTryAgainOnClickViewAndroidViewViewOnClickListener = (mModelTryAgainOnClickViewAndroidViewViewOnClickListener == null) ? (mModelTryAgainOnClickViewAndroidViewViewOnClickListener = new TryAgainClickListener()) : mModelTryAgainOnClickViewAndroidViewViewOnClickListener;


                // The cached listener is reused and only re-aimed at the current model on each
                // rebind.
                modelTryAgainOnClickViewAndroidViewViewOnClickListener.value = model;


                // read model.brariRaHeader
                modelBrariRaHeader = model.getBrariRaHeader();
                // read model.helpLabel
                modelHelpLabel = model.getHelpLabel();
                // read model.brariRaSubtitle
                modelBrariRaSubtitle = model.getBrariRaSubtitle();
                // read model::help

                modelHelpOnClickViewAndroidViewViewOnClickListener = (mModelHelpOnClickViewAndroidViewViewOnClickListener == null) ? (mModelHelpOnClickViewAndroidViewViewOnClickListener = new HelpClickListener()) : mModelHelpOnClickViewAndroidViewViewOnClickListener;


                modelHelpOnClickViewAndroidViewViewOnClickListener.value = model;


            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each button is paired with one action and one label. Example: if getHelpLabel
            // returns "Help", the first button shows "Help" and a click sets "error_help". The
            // second button pairs getTryAgainLabel with "error_try_again".
            this.firstButton.setOnClickListener(modelHelpOnClickViewAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.firstButton, modelHelpLabel);
            this.secondButton.setOnClickListener(modelTryAgainOnClickViewAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.secondButton, modelTryAgainLabel);
            TextViewBindingAdapter.setText(this.headerText, modelBrariRaHeader);
            TextViewBindingAdapter.setText(this.subHeaderText, modelBrariRaSubtitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; any other id returns false and leaves the model as it was. A
        // value for id 9 that is not a BrariRaViewModel throws ClassCastException.
        if (9 == variableId) {
            setModel((BrariRaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Handles clicks on the first button by setting "error_help" on the model's event state.
     */
    public static class HelpClickListener implements View.OnClickListener {
        public BrariRaViewModel value;

        @Override
        public void onClick(View arg0) {
            BrariRaViewModel model = this.value;
            // Throws NullPointerException if value was never set; the view argument is checked the
            // same way.
            Objects.requireNonNull(model);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arg0, "view");
            model.getEventState().setValue("error_help");
        }
    }

    /**
     * Handles clicks on the second button by setting "error_try_again".
     */
    public static class TryAgainClickListener implements View.OnClickListener {
        public BrariRaViewModel value;

        @Override
        public void onClick(View arg0) {
            BrariRaViewModel model = this.value;
            Objects.requireNonNull(model);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arg0, "view");
            model.getEventState().setValue("error_try_again");
        }
    }
}
