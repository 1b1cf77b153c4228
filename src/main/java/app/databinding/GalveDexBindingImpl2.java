/*
 * Binds a screen's views to two observable sources, a GalveDexViewModel and a
 * ChopFailOverViewModel, and keeps the views in step with their LiveData values. The constructor
 * maps the inflated layout into an array of views and included bindings, clears their binding tags
 * and schedules a first full pass. Changes arrive by three routes, and each one records a bit in
 * mDirtyFlags under the object's lock and asks for a rebind. The routes are setViewModel or
 * setOverview for a new source object, onFieldChange when an observed LiveData emits, and
 * invalidateAll. executeBindings then takes and clears those bits, re-reads and re-observes only
 * the LiveData whose own bit or whose source's bit is set, and writes the results to the matching
 * views. The four included bindings share this binding's lifecycle owner, invalidation and pending
 * state, and each runs its own pass at the end of this binding's pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.chop.viewmodel.ChopFailOverViewModel;
import app.info.model.TryBeforeYouBuyNotification;
import app.model.product.PackageOverViewLabels;
import app.model.product.YourExtras;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

/**
 * Supplies the binding logic for the view fields declared in GalveDexBinding5. The 19 passed to
 * super below is the number of local observer slots, numbered 0 to 18 in onFieldChange and
 * updateLiveDataRegistration.
 */
public class GalveDexBindingImpl2 extends app.databinding.GalveDexBinding5  {

    /**
     * Describes the included layouts that mapBindings must bind. The size 24 matches the bindings
     * array, and each setIncludes call gives the parent view's slot, the include tags, the slots
     * those bindings fill and the layouts they use.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view that has an id but no binding expression from its resource id to its slot in
     * the bindings array, so the base class can still hold a reference to it.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Both layouts included inside the view in slot 1 are placed, in tag order, into slots 17
        // and 20 of the bindings array.
        sIncludes.setIncludes(1,
                new java.lang.String[] {"home_broadband_products_overview_sim_card", "welsavo_card_layout"},
                new int[] {17, 20},
                new int[] {com.bt.btserviceapp.R.layout.home_broadband_products_overview_sim_card, com.bt.btserviceapp.R.layout.welsavo_card_layout});
        // The two layouts included inside the view in slot 4 go to slots 18 and 19, which the
        // private constructor hands on as included bindings.
        sIncludes.setIncludes(4,
                new java.lang.String[] {"try_before_you_buy_banner", "chop_4g_banner"},
                new int[] {18, 19},
                new int[] {com.bt.btserviceapp.R.layout.try_before_you_buy_banner, com.bt.btserviceapp.R.layout.chop_4g_banner});
        // Slots 14, 15, 16, 21, 22 and 23 are filled by id lookup, so together with the tagged
        // views and includes every index of the 24-slot array is accounted for.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bt.btserviceapp.R.id.bt_mail_item, 14);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.bt_cloud_item, 15);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.bt_wifi_item, 16);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.britBoxguideline, 21);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.divider_line_2, 22);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.your_offers_container, 23);
    }

    /**
     * Walks root once through mapBindings with the two static tables, then hands the filled array
     * to the private constructor.
     */
    public GalveDexBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private GalveDexBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type the base constructor expects, in the base constructor's
        // parameter order. If a slot holds an object of another type, the cast throws here during
        // construction.
        super(bindingComponent, root, 19
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (app.databinding.OverviewCardsBinding) bindings[20]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (app.databinding.ProductsToolbarBinding) bindings[19]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (app.databinding.ProductsNavigationBinding) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (app.databinding.SummaryBinding) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[11]
            );
        // Each view that carries binding expressions was found through its binding tag during
        // mapBindings. Clearing the tag once the reference is held leaves the view's tag free for
        // other uses.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        // Registers the included binding as contained by this one, so its rebind requests are
        // routed through this binding rather than scheduled on their own.
        setContainedBinding(this.headerPanel);
        this.subtitleText.setTag(null);
        setContainedBinding(this.toolbarView);
        this.dividerFour.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        setContainedBinding(this.navigationBar);
        this.actionText.setTag(null);
        this.scrollContainer.setTag(null);
        this.priceText.setTag(null);
        this.bottomLayout.setTag(null);
        this.productList.setTag(null);
        setContainedBinding(this.listFooter);
        this.footerText.setTag(null);
        this.disclaimerText.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The constructor ends with a full invalidation so that the first executeBindings reads
        // every LiveData and writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 21 instead of ORing it, which drops any bits already pending. No
                // update is lost, because 0x200000 is part of every mask tested in
                // executeBindings.
                mDirtyFlags = 0x200000L;
        }
        // The included bindings are invalidated too, because executeBindings only runs their
        // passes and does not mark them dirty.
        navigationBar.invalidateAll();
        listFooter.invalidateAll();
        toolbarView.invalidateAll();
        headerPanel.invalidateAll();
        // Scheduling is left to the base class; the actual work happens in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        if (listFooter.hasPendingBindings()) {
            return true;
        }
        if (toolbarView.hasPendingBindings()) {
            return true;
        }
        if (headerPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
        listFooter.setLifecycleOwner(lifecycleOwner);
        toolbarView.setLifecycleOwner(lifecycleOwner);
        headerPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((GalveDexViewModel) variable);
        }
        else if (5 == variableId) {
            setOverview((app.chop.viewmodel.ChopFailOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GalveDexViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Tells observers of this binding that property 23 changed before the rebind is requested.
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setOverview(@Nullable app.chop.viewmodel.ChopFailOverViewModel Overview) {
        this.mOverview = Overview;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeaderLiveData((androidx.lifecycle.MutableLiveData<app.model.product.YourExtras>) object, fieldId);
            case 1 :
                return onChangeViewModelTbybVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeOverviewProductsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeOverviewCtaText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHeaderPanel((app.databinding.OverviewCardsBinding) object, fieldId);
            case 5 :
                return onChangeListFooter((app.databinding.SummaryBinding) object, fieldId);
            case 6 :
                return onChangeViewModelTitleLiveData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelBannerVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelFourGVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeToolbarView((app.databinding.ProductsToolbarBinding) object, fieldId);
            case 10 :
                return onChangeNavigationBar((app.databinding.ProductsNavigationBinding) object, fieldId);
            case 11 :
                return onChangeViewModelContentVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelContentLoadingVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeOverviewProductsBody((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelEmailVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelEmailDividerVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelPageModelLiveData((androidx.lifecycle.MutableLiveData<app.model.product.PackageOverViewLabels>) object, fieldId);
            case 17 :
                return onChangeViewModelTrialEndVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelHomeBanner((androidx.lifecycle.LiveData<app.info.model.TryBeforeYouBuyNotification>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows the same pattern. Only fieldId 0, the whole-object change id
     * that LiveData observers report, sets the handler's bit and returns true, which lets the base
     * class schedule a rebind. Any other id is ignored and returns false.
     */
    private boolean onChangeViewModelHeaderLiveData(androidx.lifecycle.MutableLiveData<app.model.product.YourExtras> ViewModelHeaderLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTbybVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelTbybVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewProductsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> OverviewProductsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewCtaText(androidx.lifecycle.MutableLiveData<java.lang.String> OverviewCtaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * This handler and those for the other three included bindings set bits 0x10, 0x20, 0x200 and
     * 0x400. No mask in executeBindings tests these bits, so their effect is a new pass, in which
     * the included bindings run through executeBindingsOn.
     */
    private boolean onChangeHeaderPanel(app.databinding.OverviewCardsBinding HeaderPanel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListFooter(app.databinding.SummaryBinding ListFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLiveData(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBannerVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBannerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds mask 0x280100, which controls the visibility of navigationBar's root view.
     */
    private boolean onChangeViewModelFourGVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelFourGVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarView(app.databinding.ProductsToolbarBinding ToolbarView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationBar(app.databinding.ProductsNavigationBinding NavigationBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelContentVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentLoadingVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelContentLoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOverviewProductsBody(androidx.lifecycle.MutableLiveData<java.lang.String> OverviewProductsBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEmailVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailDividerVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEmailDividerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 feeds mask 0x290000, which reloads three labels together from the same
     * PackageOverViewLabels value.
     */
    private boolean onChangeViewModelPageModelLiveData(androidx.lifecycle.MutableLiveData<app.model.product.PackageOverViewLabels> ViewModelPageModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrialEndVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTrialEndVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 feeds mask 0x2c0000. That branch fetches the LiveData through getNotification
     * and passes its value to listFooter.setSummary.
     */
    private boolean onChangeViewModelHomeBanner(androidx.lifecycle.LiveData<app.info.model.TryBeforeYouBuyNotification> ViewModelHomeBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them in one locked step. A change that lands while the pass is
        // running sets fresh bits and causes another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each source once into a local, so the whole pass works on one consistent pair even
        // if a setter runs concurrently.
        GalveDexViewModel viewModel = this.mViewModel;
        ChopFailOverViewModel overview = this.mOverview;
        // These defaults reach a view only if its mask is set, and each writing block uses the
        // same mask as the block that computes its value. A skipped branch's null or 0 is
        // therefore never written.
        java.lang.String viewModelPageModelLiveDataGetEssentialsTitle = null;
        int viewModelEmailDividerVisibilityGetValue = 0;
        java.lang.String viewModelPageModelLiveDataGetYourAccount = null;
        int viewModelFourGVisibilityGetValue = 0;
        java.lang.String viewModelTitleLiveDataGetValue = null;
        java.lang.String viewModelHeaderDescription = null;
        int viewModelTbybVisibilityGetValue = 0;
        int viewModelContentLoadingVisibilityGetValue = 0;
        java.lang.String viewModelHeaderTitle = null;
        TryBeforeYouBuyNotification viewModelHomeBannerGetValue = null;
        int viewModelTrialEndVisibilityGetValue = 0;
        java.lang.String viewModelHeaderArrowDescription = null;
        int viewModelEmailVisibilityGetValue = 0;
        int viewModelBannerVisibilityGetValue = 0;
        java.lang.String viewModelPageModelLiveDataGetHeader = null;
        int viewModelContentVisibilityGetValue = 0;
        int overviewProductsVisibilityGetValue = 0;
        java.lang.String overviewCtaTextGetValue = null;
        java.lang.String overviewProductsBodyGetValue = null;

        // 0x2fd9c3 is the union of the view-model bits (flags 0, 1, 6, 7, 8, 11, 12, 14, 15, 16,
        // 17 and 18), the view-model bit 19 and bit 21. The whole view-model section is skipped
        // when none of them is set.
        if ((dirtyFlags & 0x2fd9c3L) != 0) {
            // Each inner mask is its own flag plus 0x80000 (new view model) and 0x200000 (full
            // invalidation). For example, 0x280001 means a header emission, a view-model swap or
            // invalidateAll.
            if ((dirtyFlags & 0x280001L) != 0) {
                LiveData<YourExtras> viewModelHeaderLiveData = null;
                if (viewModel != null) {
                    // read viewModel.headerLiveData
                    viewModelHeaderLiveData = viewModel.getHeaderLiveData();
                }
                // Re-registers slot 0 on the LiveData just fetched, or on null when there is no
                // view model. This keeps the observed object in line with the current view model,
                // and the slot number must stay equal to the case number in onFieldChange.
                updateLiveDataRegistration(0, viewModelHeaderLiveData);
                YourExtras viewModelHeaderLiveDataGetValue = null;
                if (viewModelHeaderLiveData != null) {
                    viewModelHeaderLiveDataGetValue = viewModelHeaderLiveData.getValue();
                }
                // A null view model, a null LiveData or a null value all leave the title,
                // description and cta null, so the three TextViews receive null text.
                if (viewModelHeaderLiveDataGetValue != null) {
                    viewModelHeaderTitle = viewModelHeaderLiveDataGetValue.getTitle();
                    viewModelHeaderDescription = viewModelHeaderLiveDataGetValue.getDescription();
                    viewModelHeaderArrowDescription = viewModelHeaderLiveDataGetValue.getCta();
                }
            }
            if ((dirtyFlags & 0x280002L) != 0) {
                LiveData<java.lang.Integer> viewModelTbybVisibility = null;
                if (viewModel != null) {
                    // read viewModel.tbybVisibility
                    viewModelTbybVisibility = viewModel.getTbybVisibility();
                }
                updateLiveDataRegistration(1, viewModelTbybVisibility);
                // safeUnbox turns a missing Integer into 0, so with no view model or no value yet
                // the affected views are set to visibility 0, which is View.VISIBLE.
                viewModelTbybVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelTbybVisibility != null ? viewModelTbybVisibility.getValue() : null);
            }
            // The title string is passed through as-is; a null LiveData or value sets titleText's
            // text to null.
            if ((dirtyFlags & 0x280040L) != 0) {
                LiveData<java.lang.String> viewModelTitleLiveData = null;
                if (viewModel != null) {
                    // read viewModel.titleLiveData
                    viewModelTitleLiveData = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(6, viewModelTitleLiveData);
                if (viewModelTitleLiveData != null) {
                    viewModelTitleLiveDataGetValue = viewModelTitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x280080L) != 0) {
                LiveData<java.lang.Integer> viewModelBannerVisibility = null;
                if (viewModel != null) {
                    // read viewModel.bannerVisibility
                    viewModelBannerVisibility = viewModel.getBannerVisibility();
                }
                updateLiveDataRegistration(7, viewModelBannerVisibility);
                viewModelBannerVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelBannerVisibility != null ? viewModelBannerVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x280100L) != 0) {
                LiveData<java.lang.Integer> viewModelFourGVisibility = null;
                if (viewModel != null) {
                    // read viewModel.fourGVisibility
                    viewModelFourGVisibility = viewModel.getFourGVisibility();
                }
                updateLiveDataRegistration(8, viewModelFourGVisibility);
                viewModelFourGVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelFourGVisibility != null ? viewModelFourGVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x280800L) != 0) {
                LiveData<java.lang.Integer> viewModelContentVisibility = null;
                if (viewModel != null) {
                    // read viewModel.contentVisibility
                    viewModelContentVisibility = viewModel.getContentVisibility();
                }
                updateLiveDataRegistration(11, viewModelContentVisibility);
                viewModelContentVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelContentVisibility != null ? viewModelContentVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x281000L) != 0) {
                LiveData<java.lang.Integer> viewModelContentLoadingVisibility = null;
                if (viewModel != null) {
                    // read viewModel.contentLoadingVisibility
                    viewModelContentLoadingVisibility = viewModel.getContentLoadingVisibility();
                }
                updateLiveDataRegistration(12, viewModelContentLoadingVisibility);
                viewModelContentLoadingVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelContentLoadingVisibility != null ? viewModelContentLoadingVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x284000L) != 0) {
                LiveData<java.lang.Integer> viewModelEmailVisibility = null;
                if (viewModel != null) {
                    // read viewModel.emailVisibility
                    viewModelEmailVisibility = viewModel.getEmailVisibility();
                }
                updateLiveDataRegistration(14, viewModelEmailVisibility);
                viewModelEmailVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelEmailVisibility != null ? viewModelEmailVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x288000L) != 0) {
                LiveData<java.lang.Integer> viewModelEmailDividerVisibility = null;
                if (viewModel != null) {
                    // read viewModel.emailDividerVisibility
                    viewModelEmailDividerVisibility = viewModel.getEmailDividerVisibility();
                }
                updateLiveDataRegistration(15, viewModelEmailDividerVisibility);
                viewModelEmailDividerVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelEmailDividerVisibility != null ? viewModelEmailDividerVisibility.getValue() : null);
            }
            // The three labels come from one PackageOverViewLabels value, so they always change
            // together and become null together when the value is missing.
            if ((dirtyFlags & 0x290000L) != 0) {
                LiveData<PackageOverViewLabels> viewModelPageModelLiveData = null;
                if (viewModel != null) {
                    // read viewModel.pageModelLiveData
                    viewModelPageModelLiveData = viewModel.getPageModelLiveData();
                }
                updateLiveDataRegistration(16, viewModelPageModelLiveData);
                PackageOverViewLabels viewModelPageModelLiveDataGetValue = null;
                if (viewModelPageModelLiveData != null) {
                    viewModelPageModelLiveDataGetValue = viewModelPageModelLiveData.getValue();
                }
                if (viewModelPageModelLiveDataGetValue != null) {
                    viewModelPageModelLiveDataGetHeader = viewModelPageModelLiveDataGetValue.getYourProductsHeader();
                    viewModelPageModelLiveDataGetEssentialsTitle = viewModelPageModelLiveDataGetValue.getYourEssentialsLabel();
                    viewModelPageModelLiveDataGetYourAccount = viewModelPageModelLiveDataGetValue.getYourAccountLabel();
                }
            }
            if ((dirtyFlags & 0x2a0000L) != 0) {
                LiveData<java.lang.Integer> viewModelTrialEndVisibility = null;
                if (viewModel != null) {
                    // read viewModel.trialEndVisibility
                    viewModelTrialEndVisibility = viewModel.getTrialEndVisibility();
                }
                updateLiveDataRegistration(17, viewModelTrialEndVisibility);
                viewModelTrialEndVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelTrialEndVisibility != null ? viewModelTrialEndVisibility.getValue() : null);
            }
            // Slot 18 observes the LiveData returned by getNotification; its value is a
            // TryBeforeYouBuyNotification that can be null.
            if ((dirtyFlags & 0x2c0000L) != 0) {
                LiveData<TryBeforeYouBuyNotification> viewModelHomeBanner = null;
                if (viewModel != null) {
                    // read viewModel.homeBanner
                    viewModelHomeBanner = viewModel.getNotification();
                }
                updateLiveDataRegistration(18, viewModelHomeBanner);
                if (viewModelHomeBanner != null) {
                    viewModelHomeBannerGetValue = viewModelHomeBanner.getValue();
                }
            }
        }
        // 0x30200c holds flags 2, 3 and 13 plus 20 and 21. After setOverview, dirtyFlags is
        // 0x100000, which passes all three inner masks, so toolbarView's visibility, body and cta
        // text are all refreshed.
        if ((dirtyFlags & 0x30200cL) != 0) {
            if ((dirtyFlags & 0x300004L) != 0) {
                LiveData<java.lang.Integer> overviewProductsVisibility = null;
                if (overview != null) {
                    // read overview.productsVisibility
                    overviewProductsVisibility = overview.getProductsVisibility();
                }
                updateLiveDataRegistration(2, overviewProductsVisibility);
                overviewProductsVisibilityGetValue = ViewDataBinding.safeUnbox(overviewProductsVisibility != null ? overviewProductsVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                LiveData<java.lang.String> overviewCtaText = null;
                if (overview != null) {
                    // read overview.ctaText
                    overviewCtaText = overview.getCtaText();
                }
                updateLiveDataRegistration(3, overviewCtaText);
                if (overviewCtaText != null) {
                    overviewCtaTextGetValue = overviewCtaText.getValue();
                }
            }
            if ((dirtyFlags & 0x302000L) != 0) {
                LiveData<java.lang.String> overviewProductsBody = null;
                if (overview != null) {
                    // read overview.productsBody
                    overviewProductsBody = overview.getProductsBody();
                }
                updateLiveDataRegistration(13, overviewProductsBody);
                if (overviewProductsBody != null) {
                    overviewProductsBodyGetValue = overviewProductsBody.getValue();
                }
            }
        }
        // The view writes come after all reads, and each is guarded by the same mask that computed
        // its value.
        if ((dirtyFlags & 0x280040L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleLiveDataGetValue);
        }
        // A single contentLoadingVisibility value is applied to nine views at once, so they are
        // always shown or hidden together.
        if ((dirtyFlags & 0x281000L) != 0) {
            this.titleText.setVisibility(viewModelContentLoadingVisibilityGetValue);
            this.contentLayout.setVisibility(viewModelContentLoadingVisibilityGetValue);
            this.subtitleText.setVisibility(viewModelContentLoadingVisibilityGetValue);
            this.dividerFour.setVisibility(viewModelContentLoadingVisibilityGetValue);
            this.statusText.setVisibility(viewModelContentLoadingVisibilityGetValue);
            this.priceText.setVisibility(viewModelContentLoadingVisibilityGetValue);
            this.productList.setVisibility(viewModelContentLoadingVisibilityGetValue);
            this.footerText.setVisibility(viewModelContentLoadingVisibilityGetValue);
            this.disclaimerText.setVisibility(viewModelContentLoadingVisibilityGetValue);
        }
        if ((dirtyFlags & 0x2a0000L) != 0) {
            // trialEndVisibility switches the whole root view of headerPanel, not a view inside
            // it.
            this.headerPanel.getRoot().setVisibility(viewModelTrialEndVisibilityGetValue);
        }
        // Passes the current view model, which may be null, to the two included bindings on a swap
        // or a full invalidation. Their own passes below then read from it.
        if ((dirtyFlags & 0x280000L) != 0) {
            this.headerPanel.setViewModel(viewModel);
            this.navigationBar.setViewModel(viewModel);
        }
        // btCloudItem follows emailDividerVisibility; each of these three items is driven by a
        // separate LiveData and bit.
        if ((dirtyFlags & 0x288000L) != 0) {
            this.btCloudItem.setVisibility(viewModelEmailDividerVisibilityGetValue);
        }
        if ((dirtyFlags & 0x284000L) != 0) {
            this.btMailItem.setVisibility(viewModelEmailVisibilityGetValue);
        }
        // btWifiItem takes its visibility from bannerVisibility, slot 7.
        if ((dirtyFlags & 0x280080L) != 0) {
            this.btWifiItem.setVisibility(viewModelBannerVisibilityGetValue);
        }
        // The header's title, description and cta go to subtitleText, priceText and disclaimerText
        // respectively.
        if ((dirtyFlags & 0x280001L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelHeaderTitle);
            TextViewBindingAdapter.setText(this.priceText, viewModelHeaderDescription);
            TextViewBindingAdapter.setText(this.disclaimerText, viewModelHeaderArrowDescription);
        }
        // The three toolbarView writes each depend only on their own overview bit or flags 20 and
        // 21, so a body change does not reset the cta text or the visibility.
        if ((dirtyFlags & 0x300004L) != 0) {
            this.toolbarView.getRoot().setVisibility(overviewProductsVisibilityGetValue);
        }
        if ((dirtyFlags & 0x302000L) != 0) {
            this.toolbarView.setBody(overviewProductsBodyGetValue);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
            this.toolbarView.setCtaText(overviewCtaTextGetValue);
        }
        // contentVisibility controls footerLayout and rootLayout together, separately from the
        // loading visibility above.
        if ((dirtyFlags & 0x280800L) != 0) {
            this.footerLayout.setVisibility(viewModelContentVisibilityGetValue);
            this.rootLayout.setVisibility(viewModelContentVisibilityGetValue);
        }
        // The page-model labels fill statusText, actionText and footerText.
        if ((dirtyFlags & 0x290000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelPageModelLiveDataGetHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelPageModelLiveDataGetEssentialsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelPageModelLiveDataGetYourAccount);
        }
        if ((dirtyFlags & 0x280100L) != 0) {
            this.navigationBar.getRoot().setVisibility(viewModelFourGVisibilityGetValue);
        }
        // tbybVisibility switches listFooter's root view, while its content comes from the summary
        // set below.
        if ((dirtyFlags & 0x280002L) != 0) {
            this.listFooter.getRoot().setVisibility(viewModelTbybVisibilityGetValue);
        }
        if ((dirtyFlags & 0x2c0000L) != 0) {
            this.listFooter.setSummary(viewModelHomeBannerGetValue);
        }
        // Runs each included binding's own pass after this pass has handed them their new view
        // model, body, cta text and summary, so those values appear in the same frame.
        executeBindingsOn(navigationBar);
        executeBindingsOn(listFooter);
        executeBindingsOn(toolbarView);
        executeBindingsOn(headerPanel);
    }
    /**
     * The all-ones initializer is overwritten by invalidateAll in the constructor, leaving only
     * flag 21 set before the first pass. Writes are done under this object's lock, and
     * executeBindings reads and clears the field under it.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.headerLiveData
        flag 1 (0x2L): viewModel.tbybVisibility
        flag 2 (0x4L): overview.productsVisibility
        flag 3 (0x8L): overview.ctaText
        flag 4 (0x10L): headerPanel
        flag 5 (0x20L): listFooter
        flag 6 (0x40L): viewModel.titleLiveData
        flag 7 (0x80L): viewModel.bannerVisibility
        flag 8 (0x100L): viewModel.fourGVisibility
        flag 9 (0x200L): toolbarView
        flag 10 (0x400L): navigationBar
        flag 11 (0x800L): viewModel.contentVisibility
        flag 12 (0x1000L): viewModel.contentLoadingVisibility
        flag 13 (0x2000L): overview.productsBody
        flag 14 (0x4000L): viewModel.emailVisibility
        flag 15 (0x8000L): viewModel.emailDividerVisibility
        flag 16 (0x10000L): viewModel.pageModelLiveData
        flag 17 (0x20000L): viewModel.trialEndVisibility
        flag 18 (0x40000L): viewModel.homeBanner
        flag 19 (0x80000L): viewModel
        flag 20 (0x100000L): overview
        flag 21 (0x200000L): null
    flag mapping end*/
}
