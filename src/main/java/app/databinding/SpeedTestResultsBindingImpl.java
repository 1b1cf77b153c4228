/*
 * Binds a failover offer view model to a speed test results screen built from its own views plus
 * six included layouts. The offer exposes four LiveData values. executeBindings registers each one
 * in its own local field slot, reads its current value and writes it to the header include or to a
 * group of views. It also pushes the offer itself into five summary and call-to-action includes.
 * LiveData changes arrive through onFieldChange, which sets one dirty bit per slot, so the next
 * pass recomputes only that value. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * fan out to every include, so the whole tree rebinds, reports and observes together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chop.viewmodel.ChopFailOverViewModel;

public class SpeedTestResultsBindingImpl extends ProductDetailsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Includes are registered by parent slot: the banner at slot 14 sits inside the view at
        // slot 1, and the four summary bars and the action section at slots 15 to 19 sit inside
        // the view at slot 2; 43 is the size of the shared slot array.
        sIncludes = new IncludedLayouts(43);
        sIncludes.setIncludes(1, new String[]{"chop_4g_banner_speed_test"}, new int[]{14}, new int[]{com.bt.btserviceapp.R.layout.chop_4g_banner_speed_test});
        sIncludes.setIncludes(2, new String[]{"hub_and_device_speed_test_summary_bar", "hybrid_connect_not_at_home_hub_speed_test_summary_bar", "default_hub_speed_test_summary_bar", "hybrid_connect_hub_speed_test_summary_bar", "speed_test_results_page_call_to_action_section"}, new int[]{15, 16, 17, 18, 19}, new int[]{com.bt.btserviceapp.R.layout.hub_and_device_speed_test_summary_bar, com.bt.btserviceapp.R.layout.hybrid_connect_not_at_home_hub_speed_test_summary_bar, com.bt.btserviceapp.R.layout.default_hub_speed_test_summary_bar, com.bt.btserviceapp.R.layout.hybrid_connect_hub_speed_test_summary_bar, com.bt.btserviceapp.R.layout.speed_test_results_page_call_to_action_section});
        // Views known only by resource id take slots 20 to 42, after the tagged views and the
        // includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bt.btserviceapp.R.id.speed_test_scrollview, 20);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.summary_bar_barrier, 21);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.speed_to_hub_box, 22);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.speed_to_hub, 23);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.speed_to_hub_image, 24);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.download, 25);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.hub_download_speed, 26);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.upload, 27);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.hub_upload_speed, 28);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.hub_speed_container_bottom_border, 29);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.speed_guarantee_background, 30);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.download_guaranteed, 31);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.hub_download_speed_guaranteed, 32);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.upload_guaranteed, 33);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.hub_upload_speed_guaranteed, 34);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.left_border, 35);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.right_border, 36);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.middle_border, 37);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.speed_to_hub_results_barrier, 38);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.speed_summary_box, 39);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.speed_summary_text, 40);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.summary_image, 41);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.next_steps, 42);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout speedGuaranteeContainer;
    /**
     * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner call into every
     * include without null checks, so each must be present in the inflated layout.
     */
    @Nullable
    public final ItemBaseBinding defaultHubSummaryBar;
    @Nullable
    public final StatusItemsBinding hybridHubSummaryBar;
    @Nullable
    public final ActionsBinding callToActionSection;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout speedSummaryContainer;
    @Nullable
    public final HubAndDeviceSummaryBarBinding hubSummaryBar;
    @Nullable
    public final StatusBinding hybridNotAtHomeSummaryBar;
    // 0x1-0x10 track the observed LiveData and the header include, 0x20 the offer, 0x40 a full rebind
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout speedTestContainer;

    public SpeedTestResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private SpeedTestResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots: 0, 1, 3 and 4 hold the offer's LiveData and 2 holds the header
        // include, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
                , (TitleSubtitleBinding) bindings[14]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[32]
                , (android.view.View) bindings[29]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[34]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[37]
                , (android.widget.TextView) bindings[42]
                , (android.view.View) bindings[36]
                , (android.view.View) bindings[30]
                , (android.view.View) bindings[39]
                , (android.widget.TextView) bindings[40]
                , (android.widget.ScrollView) bindings[20]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[23]
                , (android.view.View) bindings[22]
                , (android.widget.ImageView) bindings[24]
                , (androidx.constraintlayout.widget.Barrier) bindings[38]
                , (androidx.constraintlayout.widget.Barrier) bindings[21]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[33]
        );
        // headerInclude is set by the super constructor, so it is attached here before the
        // remaining includes are read from slots 15 to 19 and attached the same way.
        setContainedBinding(this.headerInclude);
        this.titleText.setTag(null);
        this.topDivider.setTag(null);
        this.middleDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.footerDivider.setTag(null);
        this.nameText.setTag(null);
        this.detailText.setTag(null);
        this.amountText.setTag(null);
        this.speedTestContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.speedTestContainer.setTag(null);
        this.speedGuaranteeContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.speedGuaranteeContainer.setTag(null);
        this.speedSummaryContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.speedSummaryContainer.setTag(null);
        this.hubSummaryBar = (HubAndDeviceSummaryBarBinding) bindings[15];
        setContainedBinding(this.hubSummaryBar);
        this.hybridNotAtHomeSummaryBar = (StatusBinding) bindings[16];
        setContainedBinding(this.hybridNotAtHomeSummaryBar);
        this.defaultHubSummaryBar = (ItemBaseBinding) bindings[17];
        setContainedBinding(this.defaultHubSummaryBar);
        this.hybridHubSummaryBar = (StatusItemsBinding) bindings[18];
        setContainedBinding(this.hybridHubSummaryBar);
        this.callToActionSection = (ActionsBinding) bindings[19];
        setContainedBinding(this.callToActionSection);
        this.separator.setTag(null);
        this.actionText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Turns the initial -1 into 0x40 and invalidates every include, so the first pass computes
        // all four values and passes the offer down.
        invalidateAll();
    }

    @Override
    public void setOffer(@Nullable ChopFailOverViewModel offer) {
        this.mOffer = offer;
        synchronized (this) {
            // Every mask in executeBindings includes 0x20, so a new offer reruns every block: its
            // LiveData are read again and the slot registrations move to them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and then clearing under the lock means a LiveData change that arrives during
            // the pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChopFailOverViewModel offer = this.mOffer;
        int offerVisibilityIntValue = 0;
        androidx.lifecycle.LiveData<Integer> offerVisibility = null;
        java.lang.String offerCtaTextValue = null;
        java.lang.String offerSpeedTestBodyValue = null;
        androidx.lifecycle.LiveData<Integer> offerBroadbandVisibility = null;
        java.lang.Integer offerVisibilityGetValue = null;
        java.lang.Integer offerBroadbandVisibilityGetValue = null;
        androidx.lifecycle.LiveData<String> offerCtaText = null;
        androidx.lifecycle.LiveData<String> offerSpeedTestBody = null;
        int offerBroadbandVisibilityIntValue = 0;

        // 0x7b is the union of the four value masks below; a header-only change (0x4) skips all of
        // this and is picked up by executeBindingsOn(headerInclude) at the end.
        if ((dirtyFlags & 0x7bL) != 0) {


            // 0x61 is 0x40 full rebind, 0x20 new offer, or 0x1 hidden visibility changed.
            if ((dirtyFlags & 0x61L) != 0) {

                if (offer != null) {
                    offerVisibility = offer.getHiddenVisibility();
                }

                // Registration runs even when offerVisibility is null, which leaves slot 0 without
                // an observer instead of watching an earlier offer's LiveData.
                updateLiveDataRegistration(0, offerVisibility);

                if (offerVisibility != null) {
                    offerVisibilityGetValue = offerVisibility.getValue();
                }
                // safeUnbox turns a null or unset value into 0, which is View.VISIBLE; a posted 8
                // stays 8 and hides the views below.
                offerVisibilityIntValue = androidx.databinding.ViewDataBinding.safeUnbox(offerVisibilityGetValue);
            }
            // 0x62 covers the call-to-action text in slot 1; a null offer or an unset value leaves
            // the header subtitle null.
            if ((dirtyFlags & 0x62L) != 0) {

                if (offer != null) {
                    offerCtaText = offer.getCtaText();
                }

                updateLiveDataRegistration(1, offerCtaText);

                if (offerCtaText != null) {
                    offerCtaTextValue = offerCtaText.getValue();
                }
            }
            // 0x68 covers broadband visibility in slot 3, the value that shows or hides the whole
            // header include.
            if ((dirtyFlags & 0x68L) != 0) {

                if (offer != null) {
                    offerBroadbandVisibility = offer.getBroadbandVisibility();
                }

                updateLiveDataRegistration(3, offerBroadbandVisibility);

                if (offerBroadbandVisibility != null) {
                    offerBroadbandVisibilityGetValue = offerBroadbandVisibility.getValue();
                }
                offerBroadbandVisibilityIntValue = androidx.databinding.ViewDataBinding.safeUnbox(offerBroadbandVisibilityGetValue);
            }
            // 0x70 covers the speed test body in slot 4, which becomes the header title.
            if ((dirtyFlags & 0x70L) != 0) {

                if (offer != null) {
                    offerSpeedTestBody = offer.getSpeedTestBody();
                }

                updateLiveDataRegistration(4, offerSpeedTestBody);

                if (offerSpeedTestBody != null) {
                    offerSpeedTestBodyValue = offerSpeedTestBody.getValue();
                }
            }
        }
        // Each write reuses its compute mask, so a view is only touched when its value was
        // recomputed. Example: only slot 3 posts 8, so flags are 0x8; 0x8 & 0x68 is nonzero and
        // the header root becomes View.GONE, while 0x8 masked with 0x61, 0x62, 0x70 or 0x60 is 0
        // and nothing else changes.
        if ((dirtyFlags & 0x68L) != 0) {

            this.headerInclude.getRoot().setVisibility(offerBroadbandVisibilityIntValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.headerInclude.setTitle(offerSpeedTestBodyValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.headerInclude.setSubtitle(offerCtaTextValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // One hidden-visibility value drives all eleven views in this block together.
            this.titleText.setVisibility(offerVisibilityIntValue);
            this.topDivider.setVisibility(offerVisibilityIntValue);
            this.middleDivider.setVisibility(offerVisibilityIntValue);
            this.bottomDivider.setVisibility(offerVisibilityIntValue);
            this.footerDivider.setVisibility(offerVisibilityIntValue);
            this.nameText.setVisibility(offerVisibilityIntValue);
            this.detailText.setVisibility(offerVisibilityIntValue);
            this.amountText.setVisibility(offerVisibilityIntValue);
            this.separator.setVisibility(offerVisibilityIntValue);
            this.actionText.setVisibility(offerVisibilityIntValue);
            this.iconImage.setVisibility(offerVisibilityIntValue);
        }
        // The offer object is passed to the includes only when it was replaced (0x20) or on a full
        // rebind (0x40), not on a LiveData change.
        if ((dirtyFlags & 0x60L) != 0) {

            this.hubSummaryBar.setOffer(offer);
            this.hybridNotAtHomeSummaryBar.setViewModel(offer);
            this.defaultHubSummaryBar.setViewModel(offer);
            this.hybridHubSummaryBar.setOffer(offer);
            this.callToActionSection.setActionItem(offer);
        }
        // Running each include's pending bindings in this same pass applies the offer just set
        // above, and any change inside the header include, without a separate rebind of each
        // include.
        executeBindingsOn(headerInclude);
        executeBindingsOn(hubSummaryBar);
        executeBindingsOn(hybridNotAtHomeSummaryBar);
        executeBindingsOn(defaultHubSummaryBar);
        executeBindingsOn(hybridHubSummaryBar);
        executeBindingsOn(callToActionSection);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any include counts too, so a caller waiting on this method also waits
        // for the included layouts.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (hubSummaryBar.hasPendingBindings()) {
            return true;
        }
        if (hybridNotAtHomeSummaryBar.hasPendingBindings()) {
            return true;
        }
        if (defaultHubSummaryBar.hasPendingBindings()) {
            return true;
        }
        if (hybridHubSummaryBar.hasPendingBindings()) {
            return true;
        }
        if (callToActionSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, since 0x40 alone selects every block in executeBindings.
            mDirtyFlags = 0x40L;
        }
        headerInclude.invalidateAll();
        hubSummaryBar.invalidateAll();
        hybridNotAtHomeSummaryBar.invalidateAll();
        defaultHubSummaryBar.invalidateAll();
        hybridHubSummaryBar.invalidateAll();
        callToActionSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, or slot 2 for the header
        // include; any id outside 0 to 4 is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeOfferHiddenVisibility((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeOfferCtaText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeHeaderInclude((TitleSubtitleBinding) object, fieldId);
            case 3:
                return onChangeOfferBroadbandVisibility((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onChangeOfferSpeedTestBody((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOfferHiddenVisibility(androidx.lifecycle.MutableLiveData<Integer> OfferHiddenVisibility, int fieldId) {
        // Only fieldId 0, the whole-object notification, marks slot 0 dirty; returning true makes
        // the base binding schedule a rebind, while other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOfferCtaText(androidx.lifecycle.MutableLiveData<String> OfferCtaText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderInclude(TitleSubtitleBinding HeaderInclude, int fieldId) {
        // Bit 0x4 is outside every mask in executeBindings, yet the rebind it triggers still runs
        // executeBindingsOn(headerInclude).
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOfferBroadbandVisibility(androidx.lifecycle.MutableLiveData<Integer> OfferBroadbandVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOfferSpeedTestBody(androidx.lifecycle.MutableLiveData<String> OfferSpeedTestBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registered in executeBindings only deliver changes once an owner is set;
        // passing the same owner on lets each include observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
        this.hubSummaryBar.setLifecycleOwner(lifecycleOwner);
        this.hybridNotAtHomeSummaryBar.setLifecycleOwner(lifecycleOwner);
        this.defaultHubSummaryBar.setLifecycleOwner(lifecycleOwner);
        this.hybridHubSummaryBar.setLifecycleOwner(lifecycleOwner);
        this.callToActionSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 5 is handled, through setOffer so the dirty bit and the notification stay in
        // step; any other id returns false.
        if (5 == variableId) {
            setOffer((ChopFailOverViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
