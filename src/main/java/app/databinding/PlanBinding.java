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
    public final TextView planDescription;
    @NonNull
    public final TextView planDetails;
    @NonNull
    public final TextView planSubDetails;
    @NonNull
    public final ImageView planPromoBG;
    @Bindable
    public Offer mPlanInfo;
    @Bindable
    public OfferListener mPriceInfo;

    @NonNull
    public final CardView cardView;

    public final static int defaultTag = 0x0;

    public PlanBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView planDescription
            , TextView planDetails
            , TextView planSubDetails
            , ConstraintLayout cl_root
            , ImageView planPromoBG
            , CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planDescription = planDescription;
        this.planDetails = planDetails;
        this.planSubDetails = planSubDetails;
        this.planPromoBG = planPromoBG;
        this.cardView = cardView;
    }
    public abstract void setPlanInfo(@Nullable Offer planInfo);
    public abstract void setPriceInfo(@Nullable OfferListener priceInfo);
}
