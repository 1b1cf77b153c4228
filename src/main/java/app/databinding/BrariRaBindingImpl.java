/*
 * Binds a BrariRaViewModel to a screen layout that contains one included binding. Setting the
 * item, or a change in any of its four LiveData values, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits, re-reads only the values whose bits
 * are set, re-registers their observers and pushes the values into the views. The included
 * topLandingNativePackage binding is invalidated, checked and executed along with this one. Every
 * read and write of mDirtyFlags happens under the object's monitor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.broadband.adapters.BroadbandBindingAdapters;

/**
 * The view fields and mItem come from ListLoadingBinding; this class adds the dirty-bit
 * bookkeeping and the code that moves values into views.
 */
public class BrariRaBindingImpl extends ListLoadingBinding  {

    /**
     * Describes the single include: the root in slot 0 holds the included layout, and its binding
     * is placed in slot 4 of the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"digital_voice_error_scenario_native_package"},
            new int[] {4},
            new int[] {com.bt.btserviceapp.R.layout.digital_voice_error_scenario_native_package});
        // Views that carry no binding expression are found by id and placed in slots 5 to 11.
        // Slots 0 to 3 hold the root and the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bt.btserviceapp.R.id.brariRaSwipeRefresh, 5);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.page_product_title, 6);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.user_landline_number, 7);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.digital_voice_product_desc_lbl, 8);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.digital_voice_features_title, 9);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.extras_card_container, 10);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.do_more_title, 11);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x40. The flag mapping
     * at the end of the class gives each bit's meaning.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and fills a 12-slot array from tags, the include and ids. The
     * private constructor then hands those slots to the superclass.
     */
    public BrariRaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to super is the local field count, matching ids 0 to 4 in onFieldChange. Any
     * cast throws ClassCastException if the inflated layout does not match.
     */
    private BrariRaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (ToggleButtonsBindingBase) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // A rebind requested by the included binding is then routed through this binding instead
        // of running on its own.
        setContainedBinding(this.topLandingNativePackage);
        // Clears the binding tags on the tagged views now that fields hold their references.
        this.cardListContainer.setTag(null);
        this.loadingAnimation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topLandingErrorScenario.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for this root
        // finds it.
        setRootTag(root);
        // Schedules the first pass while mItem is still null. That pass passes 0 to each
        // setVisibility call, gives loadImage a null string and hands the include a null model.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of OR-ing them. 0x40 is part of every mask in executeBindings, so
     * the next pass re-reads everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        topLandingNativePackage.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists while this binding has any dirty bit or the include still has unfinished
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topLandingNativePackage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 28 is accepted; any other id returns false and changes nothing. A non-null
     * object of another type throws ClassCastException, and null clears the item.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setItem((app.brarira.viewmodel.BrariRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of every value mask, so a new item, or null, makes all four LiveData values
     * be re-read and re-observed on the next pass.
     */
    @Override
    public void setItem(@Nullable app.brarira.viewmodel.BrariRaViewModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * The owner set here is the one the LiveData registrations made in executeBindings observe
     * with.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Pass the owner on to the included layout
        this.topLandingNativePackage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included binding, and 1 to 4 are the LiveData slots registered in
     * executeBindings under the same numbers. Returning true marks the binding dirty and leads to
     * a rebind; an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return topLandingNativePackage((ToggleButtonsBindingBase) object, fieldId);
            case 1 :
                return onChangeItemCardOffset((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeItemDefaultCardLimit((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeItemCardLimit((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeItemCodeNumber((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole object changed. Only that case sets bit 0x1; any other field id
     * is ignored.
     */
    private boolean topLandingNativePackage(ToggleButtonsBindingBase TopLandingNativePackage, int fieldId) {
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
    /**
     * Bit 0x2 is matched by the 0x62 mask, so only the loading animation's visibility is updated.
     */
    private boolean onChangeItemCardOffset(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemCardOffset, int fieldId) {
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
    /**
     * Bit 0x4 makes only the 0x64 branch run, which re-reads defaultCardLimit for the card list
     * container.
     */
    private boolean onChangeItemDefaultCardLimit(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemDefaultCardLimit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Example: cardLimit posts a value, so the flags become 0x8. executeBindings then runs only
     * the 0x68 branch, re-reading cardLimit and setting the include root's visibility.
     */
    private boolean onChangeItemCardLimit(androidx.lifecycle.MutableLiveData<java.lang.Integer> ItemCardLimit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass re-read codeNumber and reload the error-scenario image.
     */
    private boolean onChangeItemCodeNumber(androidx.lifecycle.MutableLiveData<java.lang.String> ItemCodeNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each value is read, and each view written, only when its own bit, the item bit 0x20 or the
     * invalidate bit 0x40 is set. A single LiveData change therefore touches one view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local once, so the whole pass works on one item.
        app.brarira.viewmodel.BrariRaViewModel item = mItem;
        androidx.lifecycle.LiveData<java.lang.Integer> itemCardOffset = null;
        androidx.lifecycle.LiveData<java.lang.Integer> itemDefaultCardLimit = null;
        androidx.lifecycle.LiveData<java.lang.Integer> itemCardLimit = null;
        androidx.lifecycle.LiveData<java.lang.String> itemCodeNumber = null;
        // The ints default to 0 and the string to null, and they keep those values when the item,
        // its LiveData or the LiveData's value is null.
        int androidxDatabindingViewDataBindingSafeUnboxItemCardLimitGetValue = 0;
        int itemDefaultCardLimitGetValueAndroidxDatabindingViewDataBindingSafeUnboxItemDefaultCardLimitGetValue = 0;
        int itemCardOffsetGetValueAndroidxDatabindingViewDataBindingSafeUnboxItemCardOffsetGetValue = 0;
        java.lang.String itemCodeNumberGetValue = null;

        // 0x7e covers every bit except 0x1. A pass triggered only by the include skips all reads
        // and goes straight to executeBindingsOn.
        if ((dirtyFlags & 0x7eL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                if (item != null) {
                    // read item.cardOffset
                    itemCardOffset = item.getCardOffset();
                }
                // Registering even when the value is null drops the observer on the previous
                // item's cardOffset LiveData in slot 1.
                updateLiveDataRegistration(1, itemCardOffset);

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.cardOffset.getValue())
                itemCardOffsetGetValueAndroidxDatabindingViewDataBindingSafeUnboxItemCardOffsetGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemCardOffset != null ? itemCardOffset.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (item != null) {
                    // read item.defaultCardLimit
                    itemDefaultCardLimit = item.getDefaultCardLimit();
                }
                updateLiveDataRegistration(2, itemDefaultCardLimit);

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.defaultCardLimit.getValue())
                itemDefaultCardLimitGetValueAndroidxDatabindingViewDataBindingSafeUnboxItemDefaultCardLimitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemDefaultCardLimit != null ? itemDefaultCardLimit.getValue() : null);
            }
            // cardLimit uses slot 3, and its unboxed value later sets the include root's
            // visibility.
            if ((dirtyFlags & 0x68L) != 0) {
                if (item != null) {
                    // read item.cardLimit
                    itemCardLimit = item.getCardLimit();
                }
                updateLiveDataRegistration(3, itemCardLimit);

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.cardLimit.getValue())
                androidxDatabindingViewDataBindingSafeUnboxItemCardLimitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(itemCardLimit != null ? itemCardLimit.getValue() : null);
            }
            // codeNumber is a String LiveData in slot 4 and is not unboxed. It stays null when the
            // LiveData or its value is null.
            if ((dirtyFlags & 0x70L) != 0) {
                if (item != null) {
                    // read item.codeNumber
                    itemCodeNumber = item.getCodeNumber();
                }
                updateLiveDataRegistration(4, itemCodeNumber);

                if (itemCodeNumber != null) {
                    // read item.codeNumber.getValue()
                    itemCodeNumberGetValue = itemCodeNumber.getValue();
                }
            }
        }
        // The include receives the item itself only when the item was replaced or everything was
        // invalidated, not on a single LiveData change.
        if ((dirtyFlags & 0x60L) != 0) {
            this.topLandingNativePackage.setModel(item);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The int goes straight to setVisibility, so it is taken as a View visibility code. A
            // missing value becomes 0, which is View.VISIBLE.
            this.topLandingNativePackage.getRoot().setVisibility(androidxDatabindingViewDataBindingSafeUnboxItemCardLimitGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.cardListContainer.setVisibility(itemDefaultCardLimitGetValueAndroidxDatabindingViewDataBindingSafeUnboxItemDefaultCardLimitGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.loadingAnimation.setVisibility(itemCardOffsetGetValueAndroidxDatabindingViewDataBindingSafeUnboxItemCardOffsetGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            BroadbandBindingAdapters.loadImage(this.topLandingErrorScenario, itemCodeNumberGetValue);
        }
        // Runs the include's pending bindings on every pass, whether or not any of this binding's
        // own bits were set.
        executeBindingsOn(topLandingNativePackage);
    }

    /* flag mapping
        flag 0 (0x1L): topLandingNativePackage
        flag 1 (0x2L): item.cardOffset
        flag 2 (0x4L): item.defaultCardLimit
        flag 3 (0x8L): item.cardLimit
        flag 4 (0x10L): item.codeNumber
        flag 5 (0x20L): item
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
