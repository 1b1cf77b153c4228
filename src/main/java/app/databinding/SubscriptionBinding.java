/*
 * Binds a subscription card view to a SubscriptionCard model. The root card is itself one of the
 * bound views, held in slot 0, and has no separate root field. setSubscription sets bit 0x1 and
 * invalidateAll assigns 0x2. On either bit, executeBindings copies seven values from the card into
 * text, visibility and image calls on the badge, detail, price, status and icon views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

public class SubscriptionBinding extends SubscriptionBaseBinding  {

    /**
     * Slots 6 to 8 are found by id, slots 1 to 5 are tagged views, and slot 0 is the card root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscription_layout_container, 6);
        sViewsWithIds.put(R.id.modal_close_icon, 7);
        sViewsWithIds.put(R.id.subscription_api_progress, 8);
    }

    public SubscriptionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SubscriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as subscriptionCard, so the root card also serves as a bound view and
        // has its tag cleared below along with the others.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.badgeLabel.setTag(null);
        this.subscriptionCard.setTag(null);
        this.priceText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones starting value, and 0x2 passes the 0x3 mask
                // in executeBindings.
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
        // Only id 24 is accepted, and any other id returns false with nothing stored.
        if (24 == variableId) {
            setSubscription((app.subscription.SubscriptionCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscription(@Nullable app.subscription.SubscriptionCard Subscription) {
        this.mSubscription = Subscription;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 24 is announced first, and the views are written later when executeBindings
        // runs.
        notifyPropertyChanged(24);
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
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and reset under the lock, so a setSubscription during
            // binding leaves 0x1 set for another pass.
            mDirtyFlags = 0;
        }
        // Both visibility codes default to 0, which is View.VISIBLE. A null subscription therefore
        // shows the badge and price labels with null text.
        int subscriptionBadgeVisibility = 0;
        java.lang.String subscriptionPrice = null;
        int subscriptionPriceVisibility = 0;
        java.lang.String subscriptionBadgeText = null;
        java.lang.String subscriptionDetail = null;
        java.lang.String subscriptionStatus = null;
        java.lang.String subscriptionIconUrl = null;
        app.subscription.SubscriptionCard subscription = this.mSubscription;

        if ((dirtyFlags & 0x3L) != 0) {



                // As written, the cancel-button text and visibility feed badgeLabel, and the
                // dismiss-button text and visibility feed priceText. The header feeds detailText,
                // the description feeds statusText, and the modal image URL feeds actionIcon.
                if (subscription != null) {
                    // read subscription.badgeText
                    subscriptionBadgeText = subscription.getModalCancelButtonText();
                    // read subscription.iconUrl
                    subscriptionIconUrl = subscription.getModalImageUrl();
                    // read subscription.priceText
                    subscriptionPrice = subscription.getModalDismissButtonText();
                    // read subscription.priceVisibility
                    subscriptionPriceVisibility = subscription.getModalDismissVisibilityCode();
                    // read subscription.badgeVisibility
                    subscriptionBadgeVisibility = subscription.getModalCancelVisibilityCode();
                    // read subscription.detailText
                    subscriptionDetail = subscription.getModalHeader();
                    // read subscription.statusText
                    subscriptionStatus = subscription.getModalDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Whatever int the card returns is handed to setVisibility unchanged.
            this.badgeLabel.setVisibility(subscriptionBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeLabel, subscriptionBadgeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, subscriptionDetail);
            this.priceText.setVisibility(subscriptionPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, subscriptionPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, subscriptionStatus);
            // The URL argument is null when no subscription is set.
            app.broadband.adapters.BroadbandBindingAdapters.loadImage(this.actionIcon, subscriptionIconUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subscription
        flag 1 (0x2L): subscription.null
    flag mapping end*/
}
