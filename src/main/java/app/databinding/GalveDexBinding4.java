/*
 * Keeps a subscription card's views in step with a GalveDexViewModel. setViewModel and two
 * LiveData observers set bits in mDirtyFlags; executeBindings later reads and clears those bits,
 * fetches only the values whose bits are set, and writes them to the views inherited from
 * OverviewCardsBinding. The package and trial end date LiveData are registered in observer slots 0
 * and 1, and onFieldChange maps a change in either slot back to its dirty bit. Two nested click
 * listeners hold the current view model and push TRUE into its busy or reload LiveData when
 * tapped.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;
import app.broadband.adapters.BroadbandBindingAdapters;
import app.subscription.SubscriptionCard;

public class GalveDexBinding4 extends OverviewCardsBinding  {

    /**
     * Maps three layout view ids to slots 9 to 11 of the array that mapBindings fills, so those
     * views are found by id rather than by a binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Cached across rebinds so the same listener object is reused; executeBindings only swaps its
     * value to the current view model.
     */
    @Nullable
    public ProductsFirstClickListener mVviewModelOnSubscriptionClickAndroidViewViewOnClickListener;
    /**
     * Cached the same way as the subscription listener, and attached to titleView.
     */
    @Nullable
    public ProductsSecondClickListener mVviewModelOnTryNowClickAndroidViewViewOnClickListener;

    // dirty bits: 0x1 viewModel.packageLiveData, 0x2 viewModel.trialEndDateLiveData, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = -1L;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscription_layout_container, 9);
        sViewsWithIds.put(R.id.welsavo_logo, 10);
        sViewsWithIds.put(R.id.welsavo_trial_icon, 11);
    }

    /**
     * Lets mapBindings walk the inflated tree and collect 12 views into an array indexed by
     * binding slot, then hands that array to the private constructor.
     */
    public GalveDexBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private GalveDexBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 2 as the local field count, one observer slot each for the package and trial end
        // date LiveData; each view is cast from its mapBindings slot, and the tenth view argument
        // is null.
        super(bindingComponent, root, 2
                , (TextView) bindings[8], (ImageView) bindings[1], (ImageView) bindings[10], (TextView) bindings[7]
                , (TextView) bindings[6], (TextView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[2]
                , (CardView) bindings[0], null, (ConstraintLayout) bindings[9], (TextView) bindings[3]
                , (ConstraintLayout) bindings[4]);
        // Clears the layout tag that mapBindings used to find each bound view, then tags the root
        // with this binding and marks everything dirty so the first executeBindings fills every
        // view.
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.badgeView.setTag(null);
        this.thumbView.setTag(null);
        this.bottomCard.setTag(null);
        this.actionView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x4 is set, yet masks 0xc, 0xd and 0xe all contain it, so a new view model
     * refreshes both listeners and re-registers both LiveData sources on the next pass;
     * requestRebind schedules executeBindings rather than running it now.
     */
    @Override
    public void setViewModel(@Nullable GalveDexViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GalveDexViewModel viewModel = mViewModel;
        ProductsFirstClickListener viewModelOnSubscriptionClickAndroidViewViewOnClickListener = null;
        ProductsSecondClickListener viewModelOnTryNowClickAndroidViewViewOnClickListener = null;
        String welsaVoSubHeader = null;
        String welsaVoStatusIcon = null;
        String welsaVoCancelBtnText = null;
        String welsaVoManageBtnText = null;
        String welsaVoHeroImage = null;
        String welsaVoFreeTrialText = null;
        String trialEndDateLiveDataGetValue = null;
        int manageBtnVisibility = 0;
        int trialDatesVisibility = 0;

        // 0xf covers every bit, so this block is skipped only when nothing is dirty; each inner
        // mask combines one source bit with 0x4 (view model) and 0x8 (invalidate all).
        if ((dirtyFlags & 0xfL) != 0) {
            // Listeners are built only for a non-null view model; with a null view model both
            // locals stay null and the setOnClickListener calls below remove the listeners from
            // both views.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelOnTryNowClickAndroidViewViewOnClickListener = mVviewModelOnTryNowClickAndroidViewViewOnClickListener;
                if (viewModelOnTryNowClickAndroidViewViewOnClickListener == null) {
                    viewModelOnTryNowClickAndroidViewViewOnClickListener = new ProductsSecondClickListener();
                    mVviewModelOnTryNowClickAndroidViewViewOnClickListener = viewModelOnTryNowClickAndroidViewViewOnClickListener;
                }
                viewModelOnTryNowClickAndroidViewViewOnClickListener.value = viewModel;
                viewModelOnSubscriptionClickAndroidViewViewOnClickListener = mVviewModelOnSubscriptionClickAndroidViewViewOnClickListener;
                if (viewModelOnSubscriptionClickAndroidViewViewOnClickListener == null) {
                    viewModelOnSubscriptionClickAndroidViewViewOnClickListener = new ProductsFirstClickListener();
                    mVviewModelOnSubscriptionClickAndroidViewViewOnClickListener = viewModelOnSubscriptionClickAndroidViewViewOnClickListener;
                }
                viewModelOnSubscriptionClickAndroidViewViewOnClickListener.value = viewModel;
            }

            // Mask 0xd is package, view model or invalidate all. Example: a package change sets
            // 0x1; 0x1 & 0xd is nonzero while 0x1 & 0xc and 0x1 & 0xe are zero, so only this
            // section and its view updates run.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<SubscriptionCard> viewModelPackageLiveData = null;
                if (viewModel != null) {
                    viewModelPackageLiveData = viewModel.getPackageLiveData();
                }
                // Registering slot 0 again moves the observer to the current LiveData, or drops it
                // when that LiveData is null, so a replaced view model is no longer observed.
                updateLiveDataRegistration(0, viewModelPackageLiveData);

                SubscriptionCard packageLiveDataGetValue = null;
                if (viewModelPackageLiveData != null) {
                    packageLiveDataGetValue = viewModelPackageLiveData.getValue();
                }

                // With no package value both visibility codes keep their default 0, which equals
                // View.VISIBLE, and every text and image source stays null.
                if (packageLiveDataGetValue != null) {
                    manageBtnVisibility = packageLiveDataGetValue.getManageBtnVisibilityCode();
                    trialDatesVisibility = packageLiveDataGetValue.getTrialDatesVisibilityCode();
                    welsaVoSubHeader = packageLiveDataGetValue.getSubHeader();
                    welsaVoCancelBtnText = packageLiveDataGetValue.getCancelBtnText();
                    welsaVoStatusIcon = packageLiveDataGetValue.getWelsaVoStatusIcon();
                    welsaVoManageBtnText = packageLiveDataGetValue.getManageBtnText();
                    welsaVoHeroImage = packageLiveDataGetValue.getWelsaVoHeroImage();
                    welsaVoFreeTrialText = packageLiveDataGetValue.getFreeTrialText();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> viewModelTrialEndDateLiveData = null;
                if (viewModel != null) {
                    viewModelTrialEndDateLiveData = viewModel.getTrialEndDateLiveData();
                }
                // Slot 1 follows the same rule as slot 0, for the trial end date LiveData.
                updateLiveDataRegistration(1, viewModelTrialEndDateLiveData);

                if (viewModelTrialEndDateLiveData != null) {
                    trialEndDateLiveDataGetValue = viewModelTrialEndDateLiveData.getValue();
                }
            }
        }
        // titleView gets the reload listener (ProductsSecondClickListener) and subtitleView the
        // busy listener (ProductsFirstClickListener).
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleView.setOnClickListener(viewModelOnTryNowClickAndroidViewViewOnClickListener);
            this.subtitleView.setOnClickListener(viewModelOnSubscriptionClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // titleView shows the cancel button text and subtitleView the manage button text; both
            // take manageBtnVisibility, while rootLayout alone takes trialDatesVisibility.
            TextViewBindingAdapter.setText(this.titleView, welsaVoCancelBtnText);
            this.titleView.setVisibility(manageBtnVisibility);
            BroadbandBindingAdapters.loadImage(this.iconView, welsaVoHeroImage);
            TextViewBindingAdapter.setText(this.subtitleView, welsaVoManageBtnText);
            this.subtitleView.setVisibility(manageBtnVisibility);
            TextViewBindingAdapter.setText(this.badgeView, welsaVoFreeTrialText);
            ImageView statusIconView = this.thumbView;
            // Throws if thumbView is null; a null icon name skips setIcon entirely, so the view
            // keeps whatever icon it showed before.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusIconView, "imageView");
            if (welsaVoStatusIcon != null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(welsaVoStatusIcon, "iconName");
                BroadbandBindingAdapters.setIcon(statusIconView, welsaVoStatusIcon);
            }
            TextViewBindingAdapter.setText(this.actionView, welsaVoSubHeader);
            this.rootLayout.setVisibility(trialDatesVisibility);
        }
        // priceView shows the trial end date string as is; a null LiveData or value passes null to
        // setText.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.priceView, trialEndDateLiveDataGetValue);
        }
    }

    /**
     * Any set bit counts as pending, including the 0x8 left by invalidateAll in the constructor.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites rather than ORs the flags; 0x8 lies inside every mask in executeBindings, so the
     * next pass refreshes all views and re-registers both LiveData sources.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration; returning true makes
     * ViewDataBinding schedule a rebind, while an unknown slot returns false and changes nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPackageLiveData((MutableLiveData<?>) object, fieldId);
            case 1:
                return onChangeViewModelTrialEndDateLiveData((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the LiveData's value, marks bit 0x1; any other id is ignored.
     */
    private boolean onChangeViewModelPackageLiveData(MutableLiveData<?> viewModelPackageLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as the package handler, marking bit 0x2 for the trial end date.
     */
    private boolean onChangeViewModelTrialEndDateLiveData(MutableLiveData<?> viewModelTrialEndDateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only variable id 27 is accepted; a value of another type makes the cast throw
     * ClassCastException, and other ids return false so the caller knows the variable does not
     * belong here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((GalveDexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks the view model busy on tap; value is set in executeBindings before the listener is
     * attached to a view, so onClick sees a view model.
     */
    public static class ProductsFirstClickListener implements View.OnClickListener{
        public GalveDexViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.isBusyLiveData().setValue(Boolean.TRUE);
        }
    }
    /**
     * Requests a reload by pushing TRUE into the view model's reload LiveData on tap.
     */
    public static class ProductsSecondClickListener implements View.OnClickListener{
        public GalveDexViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.getReloadLiveData().setValue(Boolean.TRUE);
        }
    }
}
