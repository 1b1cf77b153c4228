/*
 * Abstract binding for an extras card layout. It keeps the card, three text views and an icon,
 * plus a bindable SubscriptionCard that getViewModel returns, and leaves setViewModel to the
 * concrete subclass.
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

import app.subscription.SubscriptionCard;

public abstract class ExtrasCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ImageView iconImage;
    /**
     * Null until assigned; getViewModel hands it back as-is.
     */
    @Bindable
    public SubscriptionCard mViewModel;

    /**
     * A subclass supplies the views in this parameter order from its own slots array, and the
     * local field count goes on to ViewDataBinding.
     */
    public ExtrasCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bg, CardView cardView, TextView titleText, TextView valueText, ConstraintLayout extrasCardContainer
        , TextView labelText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    /**
     * Abstract: the subclass decides how a new card is stored and written to the views.
     */
    public abstract void setViewModel(@Nullable SubscriptionCard ViewModel);

    @Nullable
    public SubscriptionCard getViewModel() {
        return mViewModel;
    }
}
