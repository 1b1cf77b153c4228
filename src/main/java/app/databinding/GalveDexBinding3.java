/*
 * Binds a subscription card view to a view model. The card LiveData supplies texts, image names
 * and visibility codes for most views, and a second String LiveData supplies the trial end date
 * for priceView. Two reusable click listeners forward taps on titleView and subtitleView into the
 * view model. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings reads and clears them and updates just the affected views. Bit 0x1 is the card
 * LiveData, 0x2 the trial end date, 0x4 the view model and 0x8 a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import app.subscription.SubscriptionCard;

public class GalveDexBinding3 extends OverviewCardsBinding  {

    /**
     * Maps three views that have IDs but no bound expressions to slots 9, 10 and 11, filled in by
     * the static block at the end of the class.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Reused listener for titleView; its value is swapped to the current view model on each rebind
     * that touches listeners.
     */
    public GalveDexBinding4 mViewModelOnClickTrialItemAndroidXLifecycleLiveDataBindingGalveDexViewModelTrialOffer;
    /**
     * Reused listener for subtitleView, kept and refreshed the same way as the one above.
     */
    public GalveDexBinding5 mViewModelOnClickSubscriptionItemAndroidXLifecycleLiveDataBindingGalveDexViewModelSubscription;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x8.
     */
    public long mDirtyFlags = -1L;

    public GalveDexBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 12 is the slot count: bound views use slots 0 to 8 and the ID-only views use 9 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private GalveDexBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
              , (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[1]
              , (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[7]
              , (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5]
              , (android.widget.ImageView) bindings[11], (android.widget.ImageView) bindings[2]
              , null, (androidx.cardview.widget.CardView) bindings[0], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
              , (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.badgeView.setTag(null);
        this.thumbView.setTag(null);
        this.topCard.setTag(null);
        this.actionView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false and stores nothing.
        if (27 == variableId) {
            setViewModel((GalveDexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the card LiveData and slot 1 the trial end date, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPackageLiveData((androidx.lifecycle.MutableLiveData<SubscriptionCard>) object, fieldId);
            case 1 :
                return onChangeViewModelTrialEndDateLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPackageLiveData(androidx.lifecycle.MutableLiveData<SubscriptionCard> ViewModelPackageLiveData, int fieldId) {
        // Only fieldId 0 sets the card bit 0x1; any other field id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTrialEndDateLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTrialEndDateLiveData, int fieldId) {
        // Only fieldId 0 sets the trial end date bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable GalveDexViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // The view model bit 0x4 is part of every mask in executeBindings, so replacing the view
        // model refreshes listeners, card views and the trial date together.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        androidx.lifecycle.LiveData<SubscriptionCard> viewModelPackageLiveData1 = null;
        java.lang.String viewModelTrialEndDateLiveDataGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTrialEndDateLiveData = null;
        SubscriptionCard viewModelPackageLiveDataGetValue = null;
        java.lang.String viewModelPackageLiveDataGetValueCancelBtnText = null;
        int viewModelPackageLiveDataGetValueManageBtnVisibilityCodeViewVISIBLEViewGONE = 0;
        GalveDexBinding4 viewModelOnClickTrialItem = null;
        java.lang.String viewModelPackageLiveDataGetValueSubHeader = null;
        GalveDexBinding5 viewModelOnClickSubscriptionItem = null;
        int viewModelPackageLiveDataGetValueTrialDatesVisibilityCodeViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPackageLiveDataGetValueWelsaVoStatusIcon = null;
        java.lang.String viewModelPackageLiveDataGetValueManageBtnText = null;
        java.lang.String viewModelPackageLiveDataGetValueWelsaVoHeroImage = null;
        java.lang.String viewModelPackageLiveDataGetValueFreeTrialText = null;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made during this pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GalveDexViewModel viewModel = this.mViewModel;

        // 0xc is 0x4|0x8, so listeners are refreshed only when the view model is replaced or
        // everything is invalidated; LiveData changes alone leave them as they are. With a null
        // view model both listener locals stay null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // listeners are created once and then only get the current view model
                    if (mViewModelOnClickTrialItemAndroidXLifecycleLiveDataBindingGalveDexViewModelTrialOffer == null) {
                        mViewModelOnClickTrialItemAndroidXLifecycleLiveDataBindingGalveDexViewModelTrialOffer = new GalveDexBinding4();
                    }
                    viewModelOnClickTrialItem = mViewModelOnClickTrialItemAndroidXLifecycleLiveDataBindingGalveDexViewModelTrialOffer;
                    viewModelOnClickTrialItem.value = viewModel;
                    if (mViewModelOnClickSubscriptionItemAndroidXLifecycleLiveDataBindingGalveDexViewModelSubscription == null) {
                        mViewModelOnClickSubscriptionItemAndroidXLifecycleLiveDataBindingGalveDexViewModelSubscription = new GalveDexBinding5();
                    }
                    viewModelOnClickSubscriptionItem = mViewModelOnClickSubscriptionItemAndroidXLifecycleLiveDataBindingGalveDexViewModelSubscription;
                    viewModelOnClickSubscriptionItem.value = viewModel;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.packageLiveData
                    viewModelPackageLiveData1 = viewModel.getPackageLiveData();
                }
                // Registration runs even for null, so slot 0 stops observing the old card LiveData
                // when the view model changes.
                updateLiveDataRegistration(0, viewModelPackageLiveData1);

                if (viewModelPackageLiveData1 != null) {
                    // read viewModel.packageLiveData.getValue()
                    viewModelPackageLiveDataGetValue = viewModelPackageLiveData1.getValue();
                }

                // When the card value is null, every string stays null and both visibility codes
                // stay 0, which is View.VISIBLE. The views then show with no text rather than
                // hiding.
                if (viewModelPackageLiveDataGetValue != null) {
                    // read viewModel.packageLiveData.getValue().getManageBtnVisibilityCode()
                    viewModelPackageLiveDataGetValueManageBtnVisibilityCodeViewVISIBLEViewGONE = viewModelPackageLiveDataGetValue.getManageBtnVisibilityCode();
                    // read viewModel.packageLiveData.getValue().getTrialDatesVisibilityCode()
                    viewModelPackageLiveDataGetValueTrialDatesVisibilityCodeViewVISIBLEViewGONE = viewModelPackageLiveDataGetValue.getTrialDatesVisibilityCode();
                    // read viewModel.packageLiveData.getValue().getSubHeader()
                    viewModelPackageLiveDataGetValueSubHeader = viewModelPackageLiveDataGetValue.getSubHeader();
                    // read viewModel.packageLiveData.getValue().getCancelBtnText()
                    viewModelPackageLiveDataGetValueCancelBtnText = viewModelPackageLiveDataGetValue.getCancelBtnText();
                    // read viewModel.packageLiveData.getValue().getWelsaVoStatusIcon()
                    viewModelPackageLiveDataGetValueWelsaVoStatusIcon = viewModelPackageLiveDataGetValue.getWelsaVoStatusIcon();
                    // read viewModel.packageLiveData.getValue().getManageBtnText()
                    viewModelPackageLiveDataGetValueManageBtnText = viewModelPackageLiveDataGetValue.getManageBtnText();
                    // read viewModel.packageLiveData.getValue().getWelsaVoHeroImage()
                    viewModelPackageLiveDataGetValueWelsaVoHeroImage = viewModelPackageLiveDataGetValue.getWelsaVoHeroImage();
                    // read viewModel.packageLiveData.getValue().getFreeTrialText()
                    viewModelPackageLiveDataGetValueFreeTrialText = viewModelPackageLiveDataGetValue.getFreeTrialText();
                }
        }
        // 0xe is 0x2|0x4|0x8: a card-only change (0x1) gives 0x1 & 0xe = 0, so the trial end date
        // is not read again.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.trialEndDateLiveData
                    viewModelTrialEndDateLiveData = viewModel.getTrialEndDateLiveData();
                }
                updateLiveDataRegistration(1, viewModelTrialEndDateLiveData);

                if (viewModelTrialEndDateLiveData != null) {
                    // read viewModel.trialEndDateLiveData.getValue()
                    viewModelTrialEndDateLiveDataGet = viewModelTrialEndDateLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null view model these calls pass null and remove any click handler set
            // earlier.
            this.titleView.setOnClickListener(viewModelOnClickTrialItem);
            this.subtitleView.setOnClickListener(viewModelOnClickSubscriptionItem);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelPackageLiveDataGetValueCancelBtnText);
            // titleView and subtitleView share the manage-button visibility code, so they show and
            // hide together.
            this.titleView.setVisibility(viewModelPackageLiveDataGetValueManageBtnVisibilityCodeViewVISIBLEViewGONE);
            // The hero image name, possibly null, is handed to the image-loading adapter for
            // iconView.
            app.broadband.adapters.BroadbandBindingAdapters.loadImage(this.iconView, viewModelPackageLiveDataGetValueWelsaVoHeroImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelPackageLiveDataGetValueManageBtnText);
            this.subtitleView.setVisibility(viewModelPackageLiveDataGetValueManageBtnVisibilityCodeViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, viewModelPackageLiveDataGetValueFreeTrialText);
            android.widget.ImageView thumbView = this.thumbView;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(thumbView, "imageView");
            // The icon adapter is called only when an icon name is present, so a null name leaves
            // the previous image in thumbView.
            if (viewModelPackageLiveDataGetValueWelsaVoStatusIcon != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModelPackageLiveDataGetValueWelsaVoStatusIcon, "iconName");
                app.broadband.adapters.BroadbandBindingAdapters.setIcon(thumbView, viewModelPackageLiveDataGetValueWelsaVoStatusIcon);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionView, viewModelPackageLiveDataGetValueSubHeader);
            // rootLayout follows the trial-dates visibility code rather than the manage-button
            // code used above.
            this.rootLayout.setVisibility(viewModelPackageLiveDataGetValueTrialDatesVisibilityCodeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // priceView depends only on the trial end date LiveData, the view model bit and full
            // invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, viewModelTrialEndDateLiveDataGet);
        }
    }
    static{
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subscription_layout_container, 9);
        sViewsWithIds.put(R.id.welsavo_logo, 10);
        sViewsWithIds.put(R.id.welsavo_trial_icon, 11);
    }

    /**
     * A tap sets the view model's busy LiveData to true; value is assigned in executeBindings
     * before this listener is attached, so it is non-null while attached.
     */
    public static class GalveDexBinding5 implements View.OnClickListener {
        public GalveDexViewModel value;

        @Override
        public void onClick(View view) {
            value.isBusyLiveData().setValue(Boolean.TRUE);
        }
    }

    /**
     * A tap on titleView sets the view model's reload LiveData to true.
     */
    public static class GalveDexBinding4 implements View.OnClickListener {
        public GalveDexViewModel value;

        @Override
        public void onClick(View view) {
            value.getReloadLiveData().setValue(Boolean.TRUE);
        }
    }
}
