/*
 * Binding for a subscription card that looks up its twelve views but binds no data. setListItem
 * only stores the ManageAlteRoPopup, onFieldChange observes nothing, and executeBindings just
 * clears the flags. invalidateAll sets bit 0x2 and requests a rebind, so hasPendingBindings stays
 * true until that pass has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

public class SubscriptionBindingImpl extends LottieCardBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // All eleven non-root views are found by id at slots 1 to 11; the root card fills slot 0.
        sViewsWithIds.put(R.id.subscription_layout_container, 1);
        sViewsWithIds.put(R.id.gaming_subscription_top_image, 2);
        sViewsWithIds.put(R.id.xbox_subscription_header1, 3);
        sViewsWithIds.put(R.id.xbox_subscription_header2, 4);
        sViewsWithIds.put(R.id.gaming_subscription_details_view, 5);
        sViewsWithIds.put(R.id.xbox_subscription_toggle, 6);
        sViewsWithIds.put(R.id.toggleSwitch, 7);
        sViewsWithIds.put(R.id.xbox_subscription_sub_header, 8);
        sViewsWithIds.put(R.id.btn_save_contact_us, 9);
        sViewsWithIds.put(R.id.btn_back_to_gaming, 10);
        sViewsWithIds.put(R.id.gaming_subscription_api_progress, 11);
    }

    public SubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots and no included layouts, hence the null include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private SubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so no LiveData or observable is ever registered here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Only the root card's tag is cleared; every other view was located by id.
        this.cardView.setTag(null);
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
        // Only variable id 16 is handled; any other id returns false.
        if (16 == variableId) {
            setListItem((app.subscription.state.ManageAlteRoPopup) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable app.subscription.state.ManageAlteRoPopup ListItem) {
        // No dirty bit is set and no rebind is requested. Since executeBindings reads nothing, a
        // new item changes nothing on screen.
        this.mListItem = ListItem;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the pass's only work; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
