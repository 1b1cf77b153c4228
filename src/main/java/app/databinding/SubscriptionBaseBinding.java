/*
 * Declares the six views and the SubscriptionCard variable that subscription card layouts share. A
 * subclass hands the views in by constructor position and implements setSubscription, and
 * getSubscription returns the stored card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.subscription.SubscriptionCard;

public abstract class SubscriptionBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView badgeLabel;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final CardView subscriptionCard;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView statusText;
    @Bindable
    public SubscriptionCard mSubscription;
    /**
     * A subclass must pass views in this parameter order, which differs from the field order. The
     * close icon, the progress animation and the layout container are accepted here but not kept
     * as fields.
     */
    public SubscriptionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView badgeLabel, ImageView modalCloseIcon, CardView subscriptionCard
        , LottieAnimationView subscriptionApiProgress, TextView detailText, ConstraintLayout subscriptionLayoutContainer
        , TextView priceText, TextView statusText, ImageView actionIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeLabel = badgeLabel;
        this.subscriptionCard = subscriptionCard;
        this.priceText = priceText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.actionIcon = actionIcon;
    }
    public abstract void setSubscription(@Nullable app.subscription.SubscriptionCard subscription);

    @Nullable
    public SubscriptionCard getSubscription() {
        return mSubscription;
    }
}
