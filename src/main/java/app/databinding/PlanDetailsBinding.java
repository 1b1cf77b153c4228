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
    public final TextView planTitle;
    @NonNull
    public final TextView planDescription;
    @NonNull
    public final CardView priceCard;
    @NonNull
    public final TextView packageTermUnitValue;
    @NonNull
    public final TextView packageTermValue;
    @NonNull
    public final TextView packageTermDesc;
    @NonNull
    public final LinearLayout arrowIcon;
    @NonNull
    public final TextView packagePriceDetails;
    @NonNull
    public final ImageView priceBanner;
    @NonNull
    public final TextView bbOrderPromoFreebiesTesco;
    @NonNull
    public final TextView bbOrderPromoFreebiesArgos;
    @NonNull
    public final TextView expireTv;
    @Bindable
    public BroadBandViewModel mPlanDetails;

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
            , ConstraintLayout parent
            , TextView bbOrderPromoFreebiesTesco
            , TextView bbOrderPromoFreebiesArgos
            , TextView expireTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planTitle = planTitle;
        this.planDescription = planDescription;
        this.priceCard = priceCard;
        this.packageTermUnitValue = packageTermUnitValue;
        this.packageTermValue = packageTermValue;
        this.packageTermDesc = packageTermDesc;
        this.arrowIcon = arrowIcon;
        this.packagePriceDetails = packagePriceDetails;
        this.priceBanner = priceBanner;
        this.bbOrderPromoFreebiesTesco = bbOrderPromoFreebiesTesco;
        this.bbOrderPromoFreebiesArgos = bbOrderPromoFreebiesArgos;
        this.expireTv = expireTv;
    }
    public abstract void setPlanDetails(@Nullable BroadBandViewModel planDetails);
}
