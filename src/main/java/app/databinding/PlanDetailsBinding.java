/*
 * Abstract binding base for a plan-details layout backed by a BroadBandViewModel. It stores the
 * view references a concrete subclass supplies under generic field names, and declares the setter
 * the subclass implements for the bindable model field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.error.page.BroadBandViewModel;

public abstract class PlanDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView extraView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final CardView priceCard;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final TextView noteView;
    @NonNull
    public final TextView linkView;
    @Bindable
    public BroadBandViewModel mPlanDetails;

    /**
     * Of the fifteen view arguments, the two divider views and the parent ConstraintLayout are
     * kept in no field. The other twelve are stored under new names: planTitle becomes extraView,
     * packageTermValue becomes titleView, and the LinearLayout arrowIcon becomes detailsLayout.
     * Most arguments share the TextView type, so a subclass that swaps two of them still compiles
     * but binds the wrong views.
     */
    public PlanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView planTitle
            , TextView planDescription
            , CardView priceCard
            , TextView packageTermUnitValue
            , View horizontalDivider0
            , View horizontalDivider1
            , TextView packageTermValue
            , TextView packageTermDesc
            , LinearLayout arrowIcon
            , TextView packagePriceDetails
            , ImageView priceBanner
            , TextView bbOrderPromoFreebiesTesco
            , TextView bbOrderPromoFreebiesArgos
            , ConstraintLayout parent
            , TextView expireTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.extraView = planTitle;
        this.labelView = planDescription;
        this.priceCard = priceCard;
        this.subtitleView = packageTermUnitValue;
        this.titleView = packageTermValue;
        this.valueView = packageTermDesc;
        this.detailsLayout = arrowIcon;
        this.footerView = packagePriceDetails;
        this.iconView = priceBanner;
        this.actionView = bbOrderPromoFreebiesTesco;
        this.noteView = bbOrderPromoFreebiesArgos;
        this.linkView = expireTv;
    }
    /**
     * Implementations store the model in mPlanDetails and take care of their own rebind
     * scheduling.
     */
    public abstract void setPlanDetails(@Nullable BroadBandViewModel planDetails);
}
