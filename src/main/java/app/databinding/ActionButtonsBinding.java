/*
 * Binds two String LiveData values from a view model to two text views: the default call-to-action
 * text goes to primaryButton and the broadband help title goes to primaryLabel. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and updates only the views whose inputs changed. Bit 0x1 tracks the
 * CTA text, 0x2 the help title, 0x4 the view model itself and 0x8 a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chop.viewmodel.ChopFailOverViewModel;

public class ActionButtonsBinding extends ActionsBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit 0x8.
     */
    public long mDirtyFlags = -1L;

    public ActionButtonsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View[] roots) {
        // Maps the four bound views found under the root views into slots 0 to 3, with no included
        // layouts and no ID-only views.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, roots[0], 2
              , (android.widget.Button) bindings[1], (android.widget.TextView) bindings[0]
              , (android.widget.Button) bindings[3], (android.widget.TextView) bindings[2]
            );
        this.primaryButton.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondaryLabel.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false, so the caller knows the
        // value was not applied.
        if (5 == variableId) {
            setActionItem((ChopFailOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for the CTA text
        // LiveData, 1 for the help title LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeActionItemDefaultCtaText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActionItemBroadbandHelpTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionItemDefaultCtaText(androidx.lifecycle.MutableLiveData<java.lang.String> ActionItemDefaultCtaText, int fieldId) {
        // Only fieldId 0 marks the CTA text dirty, and returning true reports that the change
        // needs a rebind; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActionItemBroadbandHelpTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ActionItemBroadbandHelpTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setActionItem(@androidx.annotation.Nullable ChopFailOverViewModel ActionItem) {
        this.mActionItem = ActionItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String actionItemDefaultCtaTextGet = null;
        java.lang.String actionItemBroadbandHelpTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> actionItemDefaultCtaText = null;
        androidx.lifecycle.LiveData<java.lang.String> actionItemBroadbandHelpTitle = null;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChopFailOverViewModel actionItem = this.mActionItem;

        // 0xd is 0x1|0x4|0x8. For example, a help-title-only change (0x2) gives 0x2 & 0xd = 0, so
        // the CTA LiveData is neither re-read nor re-registered and primaryButton is left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (actionItem != null) {
                    // read actionItem.defaultCtaText
                    actionItemDefaultCtaText = actionItem.getDefaultCtaText();
                }
                // Registration runs even when the LiveData is null, so slot 0 always follows the
                // current view model; a null view model leaves the text null and the button is
                // cleared.
                updateLiveDataRegistration(0, actionItemDefaultCtaText);

                if (actionItemDefaultCtaText != null) {
                    // read actionItem.defaultCtaText.getValue()
                    actionItemDefaultCtaTextGet = actionItemDefaultCtaText.getValue();
                }
        }
        // 0xe is 0x2|0x4|0x8, so a CTA-only change (0x1) skips the help title entirely.
        if ((dirtyFlags & 0xeL) != 0) {

                if (actionItem != null) {
                    // read actionItem.broadbandHelpTitle
                    actionItemBroadbandHelpTitle = actionItem.getBroadbandHelpTitle();
                }
                updateLiveDataRegistration(1, actionItemBroadbandHelpTitle);

                if (actionItemBroadbandHelpTitle != null) {
                    // read actionItem.broadbandHelpTitle.getValue()
                    actionItemBroadbandHelpTitleGet = actionItemBroadbandHelpTitle.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, actionItemDefaultCtaTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryLabel, actionItemBroadbandHelpTitleGet);
        }
    }
}
