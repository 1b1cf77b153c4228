/*
 * Abstract binding for a product-details layout. It holds a header include, several text views,
 * dividers and an icon, plus a bindable ChopFailOverViewModel offer. The concrete subclass passes
 * the views from its slots array into the constructor and implements setOffer.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chop.viewmodel.ChopFailOverViewModel;

public abstract class ProductDetailsBinding extends ViewDataBinding {

    /**
     * The binding of an included layout, so the header's own views are reached through it.
     */
    @NonNull
    public final TitleSubtitleBinding headerInclude;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View middleDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final View footerDivider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final ImageView iconImage;
    @Bindable
    public ChopFailOverViewModel mOffer;

    /**
     * A subclass must supply every view in exactly this parameter order. The binding component,
     * root and local field count go to ViewDataBinding, and the fields declared above are kept
     * from the rest.
     */
    public ProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleSubtitleBinding headerInclude, TextView titleText, View topDivider, View middleDivider, View bottomDivider
        , View footerDivider, TextView nameText, TextView detailText
        , TextView amountText, TextView subtitleText, TextView descriptionText, TextView priceText
        , TextView bandLabelText, View vSpacer, TextView taglineText, TextView ctaText
        , View divider, View cardInclude, TextView crossSellText, View discountBandInclude
        , View dealBandInclude, View apBandInclude, TextView filterCtlText, ScrollView scrollview
        , View separator, TextView actionText, ImageView iconImage, TextView derivedText
        , View chevronIncldude, ImageView logoImage, Barrier indicatorBarrier, Barrier yIndicatorBarrier
        , ImageView subscribeImage, TextView subscribedText, TextView priceDetailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerInclude = headerInclude;
        this.titleText = titleText;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
        this.nameText = nameText;
        this.detailText = detailText;
        this.amountText = amountText;
        this.separator = separator;
        this.actionText = actionText;
        this.iconImage = iconImage;
    }

    /**
     * Abstract: how a new offer is stored and shown is up to the subclass, while callers hold only
     * this type.
     */
    public abstract void setOffer(@Nullable ChopFailOverViewModel Offer);

}
