/*
 * Binds a broadband plan view model to a card of speed, description and contract text views, a
 * status icon, a coloured details panel and a clickable email link. setPlanDetails marks dirty bit
 * 0x1 and requests a rebind. executeBindings then reads every value from the model in one pass,
 * derives visibility, icon, colour, enabled state and alpha from two booleans, and writes all the
 * views. A reused ClickHandler carries the current model to the link, so a tap calls the model's
 * email handler.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.broadband.adapters.BroadbandBindingAdapters;
import app.broadband.landing.OfcomDetails;
import app.error.page.BroadBandViewModel;

import com.bt.btserviceapp.R;

public class NormalSpeedBinding extends PlanDetailsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 12 to 14 receive the header container and the two divider lines, which have ids
        // but no bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.normal_speed_header_conatiner, 12);
        sViewsWithIds.put(R.id.divider_line1, 13);
        sViewsWithIds.put(R.id.divider_line2, 14);
    }

    // listeners
    public ClickHandler clickHandler;
    // runtime
    public long mDirtyFlags = -1L;

    public NormalSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private NormalSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The super constructor takes its 15 views from the mapBindings array by index, with
        // bindings[0] being the card at the root.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (CardView) bindings[0]
                , (TextView) bindings[11]
                , (View) bindings[13]
                , (View) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[6]
                , (ImageView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[3]
        );
        // Drops the binding tags now that the views are located.
        this.extraView.setTag(null);
        this.labelView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.priceCard.setTag(null);
        this.valueView.setTag(null);
        this.detailsLayout.setTag(null);
        this.footerView.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        this.noteView.setTag(null);
        this.linkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Bit 0x1 marks a new model and 0x2 a full invalidate; the constructor's invalidateAll
        // replaces the starting -1 with 0x2.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean planDetailsEnable = false;
        boolean planDetailsShowAltDetails = false;
        // Zero equals View.VISIBLE, so the details panel stays visible unless a model turns it
        // off, including when the model is null.
        int planDetailsDetailsVisibility = 0;
        int planDetailsStatusIcon = 0;
        int planDetailsStatusColor = 0;
        float planDetailsEnableAlpha = 0.0f;
        java.lang.String planDetailsPrimaryDescription = null;
        java.lang.String planDetailsOfcomEmail = null;
        Spanned planDetailsDescriptionHtml = null;
        Spanned planDetailsSecondaryDescriptionHtml = null;
        Spanned planDetailsDownloadSpeedHtml = null;
        Spanned planDetailsUploadSpeedHtml = null;
        Spanned planDetailsSpeedSummaryHtml = null;
        Spanned planDetailsPackageDescriptionHtml = null;
        Spanned planDetailsPlanContractInfoHtml = null;
        ClickHandler planDetailsJavaLangObjectNull = null;

        // localize variables for thread safety
        BroadBandViewModel planDetails = this.mPlanDetails;

        if ((dirtyFlags & 0x3L) != 0) {

            if (planDetails != null) {
                // read planDetails.primaryDescription
                planDetailsPrimaryDescription = planDetails.getSelectedPlanName();
                // The handler is created on the first pass that has a model and is reused
                // afterwards; its value is pointed at the current model before it is handed to the
                // view below.
                if (clickHandler == null) {
                    clickHandler = new ClickHandler();
                }
                clickHandler.value = planDetails;
                planDetailsJavaLangObjectNull = clickHandler;
                // read planDetails.showAltDetails
                planDetailsShowAltDetails = planDetails.getShowAltDetails();
                // Example: showAltDetails false gives GONE here, the alert icon and the red
                // background. True keeps the panel visible with the confirmation icon on green.
                if (!planDetailsShowAltDetails) {
                    planDetailsDetailsVisibility = View.GONE;
                }
                // read planDetails.isPlanSelected
                planDetailsEnable = planDetails.isOffcomVisible();
                // read planDetails.descriptionHtml
                planDetailsDescriptionHtml = planDetails.getDescriptionHtml();
                // read planDetails.secondaryDescriptionHtml
                planDetailsSecondaryDescriptionHtml = planDetails.getSecondaryDescriptionHtml();
                // read planDetails.downloadSpeedHtml
                planDetailsDownloadSpeedHtml = planDetails.getDownloadSpeedHtml();
                // read planDetails.uploadSpeedHtml
                planDetailsUploadSpeedHtml = planDetails.getUploadSpeedHtml();
                // read planDetails.speedSummaryHtml
                planDetailsSpeedSummaryHtml = planDetails.getSpeedSummaryHtml();
                // read planDetails.packageDescriptionHtml
                planDetailsPackageDescriptionHtml = planDetails.getPackageDescriptionHtml();
                // read planDetails.broadbandService.ofcomDetails
                OfcomDetails planDetailsBroadbandServiceOfcomDetails = planDetails.getPlanInfo();
                // A null details object leaves the link text null instead of throwing.
                planDetailsOfcomEmail = planDetailsBroadbandServiceOfcomDetails == null ? null : planDetailsBroadbandServiceOfcomDetails.getSendEmailButtonText();
                // read planDetails.planContractInfoHtml
                planDetailsPlanContractInfoHtml = planDetails.getContractInfoHtml();
                planDetailsStatusIcon = planDetailsShowAltDetails ? R.drawable.confirmation_white_48 : R.drawable.alert_white_48;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (planDetailsShowAltDetails) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (planDetailsEnable) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // This runs even with a null model; showAltDetails is then false, so the red colour
            // resource is used. getColorFromResource resolves the id through the view's context.
            planDetailsStatusColor = getColorFromResource(this.detailsLayout, planDetailsShowAltDetails ? R.color.green : R.color.myh_btRed);
            // Example: enabled gives alpha 1.0 and disabled gives 0.4, so the link looks faded
            // when it cannot be clicked.
            planDetailsEnableAlpha = planDetailsEnable ? 1.0f : 0.4f;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.extraView, planDetailsDescriptionHtml);
            TextViewBindingAdapter.setText(this.labelView, planDetailsSpeedSummaryHtml);
            // The enabled state comes from isOffcomVisible and drives the link's enabled,
            // focusable, clickable and alpha settings.
            this.titleView.setEnabled(planDetailsEnable);
            this.titleView.setFocusable(planDetailsEnable);
            TextViewBindingAdapter.setText(this.titleView, planDetailsOfcomEmail);
            // Sets the handler as the click listener and the clickable flag to planDetailsEnable;
            // with a null model the listener is null and the view is not clickable.
            ViewBindingAdapter.setOnClick(this.titleView, planDetailsJavaLangObjectNull, planDetailsEnable);
            TextViewBindingAdapter.setText(this.subtitleView, planDetailsPlanContractInfoHtml);
            TextViewBindingAdapter.setText(this.valueView, planDetailsPrimaryDescription);
            // The resolved colour int becomes a ColorDrawable background.
            ViewBindingAdapter.setBackground(this.detailsLayout, Converters.convertColorToDrawable(planDetailsStatusColor));
            this.detailsLayout.setVisibility(planDetailsDetailsVisibility);
            TextViewBindingAdapter.setText(this.footerView, planDetailsPackageDescriptionHtml);
            BroadbandBindingAdapters.setImageResource(this.iconView, planDetailsStatusIcon);
            TextViewBindingAdapter.setText(this.actionView, planDetailsUploadSpeedHtml);
            TextViewBindingAdapter.setText(this.noteView, planDetailsSecondaryDescriptionHtml);
            TextViewBindingAdapter.setText(this.linkView, planDetailsDownloadSpeedHtml);
            // View.setAlpha exists from API level 11, so the alpha call is guarded by the build
            // SDK.
            if (getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(planDetailsEnableAlpha);
            }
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
            // Setting bit 0x2 alone still passes the 0x3 mask, forcing every view update on the
            // next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is accepted; other ids return false.
        if (28 == variableId) {
            setPlanDetails((BroadBandViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlanDetails(@Nullable BroadBandViewModel PlanDetails) {
        this.mPlanDetails = PlanDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 28, then schedules the rebind that reads the new model.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the model do not trigger a rebind by
        // themselves.
        return false;
    }

    /**
     * Forwards a click to the model held in value, which executeBindings assigns before the
     * listener is set on the view.
     */
    public static class ClickHandler implements View.OnClickListener {
        public BroadBandViewModel value;

        @Override
        public void onClick(View view) {
            // The handler only ever receives models that executeBindings has checked for null.
            value.onOffcomEmailClicked(view);
        }
    }

}
