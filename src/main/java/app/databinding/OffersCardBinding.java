/*
 * Binds an offer to a card showing its call-to-action, subtitle, title and image, and routes taps
 * on the call-to-action to a listener. The offer's changes mark bit 0x1 and rewrite the views. The
 * listener is read only when a click happens. A click goes from the title view through mCallback1
 * into onItemClick, which passes the current offer to the current listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.broadband.adapters.BroadbandBindingAdapters;
import app.products.overview.Offer;
import app.products.overview.OfferListener;
import app.ui.click.OnItemClick;

import com.bt.btserviceapp.R;

public class OffersCardBinding extends PlanBinding implements OnItemClick.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 receives the main container, which has an id but no bound value.
        sViewsWithIds.put(R.id.offers_card_main_container, 5);
    }

    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;
    // runtime
    public long mDirtyFlags = -1L;

    public OffersCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private OffersCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[1]
                , (CardView) bindings[0]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnItemClick(this, 1);
        // mCallback1 is created just before this call, with this binding as its listener and
        // callback argument 1, so it exists when the first pass attaches it.
        invalidateAll();
    }

    // callback impls
    @Override
    public final void onItemClick(int callbackArg, View view) {
        // localize variables for thread safety
        // planInfo
        Offer planInfo = this.mPlanInfo;
        // priceInfo != null
        boolean priceInfoJavaLangObjectNull = false;
        // priceInfo
        OfferListener priceInfo = this.mPriceInfo;


        // Both variables are read at click time, so the latest offer and listener are used without
        // a rebind. A null listener makes the click do nothing, a null offer is passed on as it
        // is, and callbackArg is not consulted.
        priceInfoJavaLangObjectNull = (priceInfo) != (null);
        if (priceInfoJavaLangObjectNull) {


            priceInfo.onOfferClicked(planInfo);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String planInfoOfferCta = null;
        java.lang.String planInfoOfferSubTitle = null;
        java.lang.String planInfoOfferImageUrl = null;
        java.lang.String planInfoOfferTitle = null;

        // localize variables for thread safety
        // planInfo
        Offer planInfo = this.mPlanInfo;


        // Mask 0x5 is the offer bit plus the invalidate bit; a listener-only change (flags 0x2)
        // gives 0x2 & 0x5 = 0, so these views are left alone.
        if ((dirtyFlags & 0x5L) != 0) {

            if (planInfo != null) {
                // read planInfo.offerCta
                planInfoOfferCta = planInfo.getOfferCta();
                // read planInfo.offerSubTitle
                planInfoOfferSubTitle = planInfo.getOfferSubTitle();
                // read planInfo.offerImageUrl
                planInfoOfferImageUrl = planInfo.getOfferImageUrl();
                // read planInfo.offerTitle
                planInfoOfferTitle = planInfo.getOfferTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, planInfoOfferCta);
            TextViewBindingAdapter.setText(this.subtitleView, planInfoOfferSubTitle);
            TextViewBindingAdapter.setText(this.detailView, planInfoOfferTitle);
            // With a null offer all four values are null, clearing the texts and passing a null
            // URL to the image loader.
            BroadbandBindingAdapters.loadImage(this.iconView, planInfoOfferImageUrl);
        }
        // The listener is attached only on a full invalidate, such as the constructor's first
        // pass, because it never changes afterwards.
        if ((dirtyFlags & 0x4L) != 0) {

            this.titleView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 offer, 0x2 listener, 0x4 full invalidate. This call in the constructor
            // replaces the starting -1 with 0x4, so the first pass both writes the offer views and
            // attaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 21 selects the offer and 22 the listener; other ids return false.
        if (21 == variableId) {
            setPlanInfo((Offer) variable);
        } else if (22 == variableId) {
            setPriceInfo((OfferListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // getters and setters
    @Override
    public void setPlanInfo(@Nullable Offer PlanInfo) {
        this.mPlanInfo = PlanInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setPriceInfo(@Nullable OfferListener PriceInfo) {
        this.mPriceInfo = PriceInfo;
        synchronized (this) {
            // Bit 0x2 makes hasPendingBindings report true until the next pass clears it; the new
            // listener takes effect on the next click either way.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this reports no change.
        return false;
    }
}
