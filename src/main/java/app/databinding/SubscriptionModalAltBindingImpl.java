/*
 * Binds a subscription card's modal confirmation content to a card layout: header, description,
 * button text and image URL, plus a visibility code for the button text. setViewModel or
 * invalidateAll mark mDirtyFlags and request a rebind. executeBindings later takes and clears the
 * flags under the lock and writes all five values in one pass. No observable fields are
 * registered, so later changes inside the card appear only after the card is set again or the
 * binding is invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bt.btserviceapp.R;

import app.broadband.adapters.BroadbandBindingAdapters;
import app.subscription.SubscriptionCard;

public class SubscriptionModalAltBindingImpl extends ExtrasCardBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout container at slot 5 and the close icon at slot 6 are found by resource id and
        // get no data from this binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscription_layout_container, 5);
        sViewsWithIds.put(R.id.modal_close_icon, 6);
    }

    // 0x1 marks the view model as changed, 0x2 requests a full rebind
    public long mDirtyFlags = -1L;

    public SubscriptionModalAltBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SubscriptionModalAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[6], (CardView) bindings[0], (TextView) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[5], (TextView) bindings[3], (ImageView) bindings[1]);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Turns the initial -1 into 0x2, so the first pass writes every view, with empty values if
        // no card has been set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscriptionCard viewModel = this.mViewModel;
        int viewModelVisibilityValue = 0;
        java.lang.String viewModelIconUrl = null;
        java.lang.String viewModelValue = null;
        java.lang.String viewModelCtaTextValue = null;
        java.lang.String viewModelLabel = null;

        // Either bit of 0x3 recomputes every value, as a single variable with no observables needs
        // no finer tracking.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null card leaves the strings null and the visibility code 0, which is
            // View.VISIBLE, so the views are cleared but still shown.
            if (viewModel != null) {
                viewModelValue = viewModel.getModalConfirmationHeader();
                viewModelLabel = viewModel.getModalConfirmationDescription();
                viewModelCtaTextValue = viewModel.getModalConfirmationBtnText();
                viewModelIconUrl = viewModel.getModalImageUrl();
                viewModelVisibilityValue = viewModel.getModalDismissVisibilityCode();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText takes both the button text and the dismiss visibility code; valueText
            // shows the header and labelText the description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelCtaTextValue);
            this.titleText.setVisibility(viewModelVisibilityValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
            BroadbandBindingAdapters.setImageUrl(this.iconImage, viewModelIconUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 24 is handled; any other id returns false.
        if (24 == variableId) {
            setViewModel((SubscriptionCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubscriptionCard viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR-ing 0x1 keeps a pending full rebind (0x2) intact until executeBindings consumes
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
