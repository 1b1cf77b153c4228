/*
 * Abstract binding base for a plan card. It keeps three text views, an image view and a card view
 * passed in by a subclass, and two bindable variables: an Offer and an OfferListener. Subclasses
 * implement the setters; the getters return the stored fields.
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

import app.products.overview.Offer;
import app.products.overview.OfferListener;

public abstract class PlanBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final ImageView iconView;
    @Bindable
    public Offer mPlanInfo;
    @Bindable
    public OfferListener mPriceInfo;

    @NonNull
    public final CardView cardView;

    public final static int defaultTag = 0x0;

    /**
     * cl_root is accepted but stored in no field. The other views are kept under new names, e.g.
     * planPromoBG becomes iconView, so a subclass must pass them in this exact order.
     */
    public PlanBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView planDescription
            , TextView planDetails
            , TextView planSubDetails
            , ConstraintLayout cl_root
            , ImageView planPromoBG
            , CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = planDescription;
        this.subtitleView = planDetails;
        this.detailView = planSubDetails;
        this.iconView = planPromoBG;
        this.cardView = cardView;
    }
    /**
     * Both setters are abstract, so the dirty-flag and rebind handling lives in the subclass.
     */
    public abstract void setPlanInfo(@Nullable Offer planInfo);
    public abstract void setPriceInfo(@Nullable OfferListener priceInfo);

    @Nullable
    public Offer getPlanInfo() {
        return mPlanInfo;
    }

    @Nullable
    public OfferListener getPriceInfo() {
        return mPriceInfo;
    }
}
