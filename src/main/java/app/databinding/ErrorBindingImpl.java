/*
 * Binds a BrariRaViewModel to an error screen with a ScrollView root, and binds only click
 * handling. The first button sets "error_help" on the model's getEventState() and the second sets
 * "error_try_again". setModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock, points two cached listener
 * objects at the current model and attaches them. The header, sub-header and image views are found
 * by id but get no bound values here.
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

import app.brarira.viewmodel.BrariRaViewModel;

import com.bt.btserviceapp.R;

import java.util.Objects;

public class ErrorBindingImpl extends ToggleButtonsBindingBase {

    /**
     * Maps layout view ids to slots in the seven-entry array that mapBindings fills: container 3,
     * image 4, header 5, sub-header 6. Slots 0 to 2 are found through the views' binding tags
     * instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_conatiner, 3);
        sViewsWithIds.put(R.id.api_error_img, 4);
        sViewsWithIds.put(R.id.api_error_header, 5);
        sViewsWithIds.put(R.id.api_error_sub_header, 6);
    }

    @NonNull
    public final ScrollView mboundView0;
    /**
     * Dirty bits: setModel sets 0x1 and invalidateAll sets 0x2. The field starts with every bit
     * set, and the constructor's invalidateAll then replaces it with 2. Read and written only
     * while holding this binding's monitor.
     */
    public long mDirtyFlags = -1L;
    // cached click listeners, re-pointed at the current model on each rebind
    public TryAgainClickListener mModelTryAgainOnClickViewAndroidViewViewOnClickListener;
    public HelpClickListener mModelHelpOnClickViewAndroidViewViewOnClickListener;

    public ErrorBindingImpl(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // Builds the seven-slot bindings array from the inflated root and passes it to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ErrorBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Slots 1 and 2 are the
        // two buttons; slots 5, 4, 6 and 3 come from sViewsWithIds.
        super(bindingComponent, root, 0, (Button) bindings[1]
                , (Button) bindings[2]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[3]
        );

        // Clears the binding tag that let mapBindings put this button in slot 1. The second button
        // and the root ScrollView get the same treatment.
        this.firstButton.setTag(null);

        this.secondButton.setTag(null);

        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);


        // Tags the root with this binding. invalidateAll then schedules the first executeBindings,
        // so both buttons are processed even before any setModel call.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setModel or invalidateAll until executeBindings zeroes the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is replaced. A value of 2 still passes
            // the 0x3 test in executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setModel(@Nullable BrariRaViewModel Model) {
        // The model is stored before its dirty bit is set, so the rebind triggered by that bit
        // reads the new model. Null is accepted; the next rebind then removes both click
        // listeners.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces a change to variable id 9, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so there is never a field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock. A setModel that runs while binding is
            // in progress therefore leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TryAgainClickListener modelTryAgainOnClickViewAndroidViewViewOnClickListener = null;
        HelpClickListener modelHelpOnClickViewAndroidViewViewOnClickListener = null;
        BrariRaViewModel VM = this.mModel;

        // The 0x3 mask covers both the model bit and the full-rebind bit, and either one refreshes
        // the listeners.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model both local listeners stay null, and the block below then removes
            // click handling from both buttons.
            if (VM != null) {
                // read model::tryAgain

                modelTryAgainOnClickViewAndroidViewViewOnClickListener = (mModelTryAgainOnClickViewAndroidViewViewOnClickListener == null) ? (mModelTryAgainOnClickViewAndroidViewViewOnClickListener = new TryAgainClickListener()) : mModelTryAgainOnClickViewAndroidViewViewOnClickListener;


                // One listener instance per binding is created lazily and reused; each rebind only
                // changes which model it forwards to. Example: setModel(a) then setModel(b) leaves
                // the same instance holding b.
                modelTryAgainOnClickViewAndroidViewViewOnClickListener.value = VM;


                // read model::help

                modelHelpOnClickViewAndroidViewViewOnClickListener = (mModelHelpOnClickViewAndroidViewViewOnClickListener == null) ? (mModelHelpOnClickViewAndroidViewViewOnClickListener = new HelpClickListener()) : mModelHelpOnClickViewAndroidViewViewOnClickListener;


                modelHelpOnClickViewAndroidViewViewOnClickListener.value = VM;


            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Help goes to the first button and try-again to the second; passing null detaches the
            // listener.
            this.firstButton.setOnClickListener(modelHelpOnClickViewAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(modelTryAgainOnClickViewAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setModel((BrariRaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Forwards a click on the second button to the model as the "error_try_again" event.
     */
    public static class TryAgainClickListener implements View.OnClickListener {
        public BrariRaViewModel value;

        @Override
        public void onClick(View arg0) {
            BrariRaViewModel model = this.value;
            // Throws NullPointerException if no rebind has set value yet. checkNotNullParameter
            // also throws if the clicked view is null.
            Objects.requireNonNull(model);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arg0, "view");
            model.getEventState().setValue("error_try_again");
        }
    }

    /**
     * Counterpart for the first button, setting "error_help" instead.
     */
    public static class HelpClickListener implements View.OnClickListener {
        public BrariRaViewModel value;

        @Override
        public void onClick(View arg0) {
            BrariRaViewModel model = this.value;
            Objects.requireNonNull(model);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arg0, "view");
            model.getEventState().setValue("error_help");
        }
    }
}
