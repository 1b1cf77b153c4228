/*
 * Binds a broadband landing layout to two view models: the item (BroadBandViewModel) fills texts,
 * images, visibilities and click listeners, and the overview item (ChopFailOverViewModel) fills
 * one included banner's body, call-to-action text and visibility. Setters and change callbacks
 * only set bits in the shared dirtyFlags mask and ask for a rebind. executeBindings later
 * snapshots and clears that mask under the object's lock, recomputes only the values whose bits
 * are set and writes them into the views. Each LiveData sits in a numbered observer slot whose
 * number is both its onFieldChange case and its bit position. Four included layouts receive the
 * same invalidation, lifecycle owner and binding pass as the parent.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;

import app.broadband.adapters.BroadbandBindingAdapters;
import app.broadband.landing.BroadBandLandingPage;
import app.error.page.BroadBandViewModel;
import app.chop.viewmodel.ChopFailOverViewModel;
import app.info.model.TryBeforeYouBuyNotification;
import app.broadband.status.AppSession;

import java.util.Objects;

/**
 * Extends ProductsHubBinding, whose constructor receives the views and included bindings cast from
 * the mapped array, and whose inherited fields (mItem, mOverviewItem and the view fields) this
 * class reads and writes.
 */
public class BroadbandBinding extends ProductsHubBinding {

    /**
     * Describes which included layouts sit inside which parent view; the 50 passed below is the
     * size of the mapped bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(50);
        // The error-scenario layout is included directly in the root view (array slot 0), and its
        // binding is stored in slot 30.
        INCLUDES.setIncludes(0, new String[]{"broadband_error_scenario_native_package"}, new int[]{30}, new int[]{R.layout.broadband_error_scenario_native_package});
        // Both banners are included inside the view in slot 4 (bannerContainer); their bindings
        // land in slots 27 and 28, in the order the names are listed.
        INCLUDES.setIncludes(4, new String[]{"try_before_you_buy_banner", "chop_4g_banner"}, new int[]{27, 28}, new int[]{R.layout.try_before_you_buy_banner, R.layout.chop_4g_banner});
        // The ofcom layout sits inside the view in slot 8 (ofcomContainer), with its binding in
        // slot 29.
        INCLUDES.setIncludes(8, new String[]{"bt_broadband_ofcom"}, new int[]{29}, new int[]{R.layout.bt_broadband_ofcom});
    }
    /**
     * Maps views located by resource id, rather than by binding tag, to array slots 31 to 49,
     * which follow the tagged views and the four include slots.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.broadbandswiperefresh, 31);
        VIEW_IDS.put(R.id.broadband_scrollview, 32);
        VIEW_IDS.put(R.id.broadband_ui_container, 33);
        VIEW_IDS.put(R.id.account_section_container, 34);
        VIEW_IDS.put(R.id.broadband_main_content_container, 35);
        VIEW_IDS.put(R.id.your_plan_container, 36);
        VIEW_IDS.put(R.id.out_of_contract_icon, 37);
        VIEW_IDS.put(R.id.home_eesentials_message_icon, 38);
        VIEW_IDS.put(R.id.broadband_contract_divider, 39);
        VIEW_IDS.put(R.id.broadband_settings_container, 40);
        VIEW_IDS.put(R.id.your_broadband_settings_list, 41);
        VIEW_IDS.put(R.id.broadband_settings_section_divider, 42);
        VIEW_IDS.put(R.id.security_settings_container, 43);
        VIEW_IDS.put(R.id.your_security_settings_list, 44);
        VIEW_IDS.put(R.id.broadband_security_section_divider, 45);
        VIEW_IDS.put(R.id.broadband_do_more_container, 46);
        VIEW_IDS.put(R.id.broadband_do_more_divider, 47);
        VIEW_IDS.put(R.id.broadband_do_more_list, 48);
        VIEW_IDS.put(R.id.broadband_progress, 49);
    }

    // listeners
    public UpgradeClickListener upgradeClickListener;
    /**
     * Click listeners are created lazily in executeBindings and then kept; each pass only points
     * their viewModel field at the current item, so a view keeps the same listener instance across
     * passes.
     */
    public ManageSecurityClickListener manageSecurityClickListener;
    public OfcomToggleClickListener ofcomToggleClickListener;
    public PrimaryActionClickListener primaryActionClickListener;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with the
     * single invalidate-all bit 0x100000 before the first pass runs.
     */
    public long dirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 50-slot array from
     * binding tags, VIEW_IDS and INCLUDES, which the private constructor then unpacks.
     */
    public BroadbandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, INCLUDES, VIEW_IDS));
    }

    private BroadbandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 18 is the number of observer slots, matching the onFieldChange cases 0 to 17. Each cast
        // assumes the view type found at that array slot, so a layout change must keep slot
        // numbers and types in step or a ClassCastException is thrown here.
        super(bindingComponent, root, 18
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[34]
            , (LinearLayout) bindings[4]
            , (SummaryBinding) bindings[27]
            , (View) bindings[39]
            , null
            , (TextView) bindings[14]
            , (ConstraintLayout) bindings[46]
            , (View) bindings[47]
            , (RecyclerView) bindings[48]
            , (SportsDetailsBindingBase) bindings[30]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[35]
            , (PlanDetailsBinding) bindings[29]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (LottieAnimationView) bindings[49]
            , (View) bindings[32]
            , (View) bindings[45]
            , (ConstraintLayout) bindings[40]
            , (TextView) bindings[23]
            , (View) bindings[42]
            , (LinearLayout) bindings[33]
            , (TextView) bindings[20]
            , (RecyclerView) bindings[21]
            , (ConstraintLayout) bindings[19]
            , (View) bindings[22]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (SwipeRefreshLayout) bindings[31]
            , (ProductsToolbarBinding) bindings[28]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[26]
            , (ImageView) bindings[38]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[17]
            , (Button) bindings[25]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (ImageView) bindings[37]
            , (Button) bindings[15]
            , (Button) bindings[16]
            , (ConstraintLayout) bindings[43]
            , (TextView) bindings[24]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[41]
            , (ConstraintLayout) bindings[36]
            , (RecyclerView) bindings[44]
            );
        // Binding tags are only needed by mapBindings to locate views, so each is cleared once the
        // view is held in a field.
        this.accountNumberText.setTag(null);
        this.accountTitleText.setTag(null);
        this.bannerContainer.setTag(null);
        // Registers the included binding as a child of this one; the same is done for each of the
        // four includes.
        setContainedBinding(this.tryBeforeYouBuyBanner);
        this.contractSummaryText.setTag(null);
        setContainedBinding(this.errorScenario);
        this.productImage.setTag(null);
        setContainedBinding(this.ofcomDetails);
        this.planNameText.setTag(null);
        this.contractStatusText.setTag(null);
        this.broadbandSettingsTitleText.setTag(null);
        this.includedTitleText.setTag(null);
        this.includedList.setTag(null);
        this.includedContainer.setTag(null);
        this.includedDivider.setTag(null);
        this.primaryInfoText.setTag(null);
        this.secondaryInfoText.setTag(null);
        setContainedBinding(this.chopBanner);
        this.contractInfoContainer.setTag(null);
        this.upgradeContainer.setTag(null);
        this.doMoreTitleText.setTag(null);
        this.homeEssentialsMessageText.setTag(null);
        this.homeEssentialsContainer.setTag(null);
        this.manageSecurityButton.setTag(null);
        // rootLayout is the only view stored in this class's own field; it comes from slot 0, the
        // parent of the error-scenario include.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ofcomAccordionIcon.setTag(null);
        this.ofcomContainer.setTag(null);
        this.primaryActionButton.setTag(null);
        this.upgradeButton.setTag(null);
        this.securitySettingsTitleText.setTag(null);
        this.ofcomTitleText.setTag(null);
        // setRootTag attaches this binding to the root view, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which setters and change callbacks also update.
        synchronized(this) {
                // Assigns rather than ORs: the 0x100000 bit is in every mask executeBindings
                // tests, so on its own it forces every view update, and any other pending bits
                // would add nothing.
                dirtyFlags = 0x100000L;
        }
        // Included bindings are invalidated as well, so their own next pass redraws everything
        // they hold.
        tryBeforeYouBuyBanner.invalidateAll();
        chopBanner.invalidateAll();
        ofcomDetails.invalidateAll();
        errorScenario.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own mask first under the lock, then each included binding; pending
        // work in any of the five yields true.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (tryBeforeYouBuyBanner.hasPendingBindings()) {
            return true;
        }
        if (chopBanner.hasPendingBindings()) {
            return true;
        }
        if (ofcomDetails.hasPendingBindings()) {
            return true;
        }
        if (errorScenario.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 28 and 5 are the generated variable ids for item and overviewItem. Any other id returns
        // false to tell the caller this layout has no such variable, and a value of the wrong type
        // throws ClassCastException in the cast.
        boolean variableSet = true;
        if (28 == variableId) {
            setItem((BroadBandViewModel) variable);
        }
        else if (5 == variableId) {
            setOverviewItem((ChopFailOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOverviewItem(@Nullable ChopFailOverViewModel OverviewItem) {
        // Bit 0x80000 is part of every overview mask (0x180001, 0x180002, 0x180100), so the next
        // pass re-reads all three overview LiveData values and moves their observers to the new
        // object.
        this.mOverviewItem = OverviewItem;
        synchronized(this) {
            dirtyFlags |= 0x80000L;
        }
        // Tells observers of this binding that the overviewItem variable changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable BroadBandViewModel Item) {
        // Bit 0x40000 is part of every item mask (0x14xxxx), so the next pass recomputes every
        // item-derived value and moves all eleven item LiveData observers to the new object.
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner down so LiveData observed by the included bindings follows the same
        // lifecycle as LiveData observed here.
        super.setLifecycleOwner(lifecycleOwner);
        tryBeforeYouBuyBanner.setLifecycleOwner(lifecycleOwner);
        chopBanner.setLifecycleOwner(lifecycleOwner);
        ofcomDetails.setLifecycleOwner(lifecycleOwner);
        errorScenario.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change from observer slot localFieldId. The slot number equals the id given
        // to updateLiveDataRegistration and sets bit 1 << slot; for example, slot 10 (ofcom
        // visibility) sets 0x400. Each cast matches the type that was registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeOverviewItemCtaText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeOverviewItemBroadbandBody((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeItemTryBeforeYouBuyNotification((LiveData<TryBeforeYouBuyNotification>) object, fieldId);
            case 3 :
                return onChangeTryBeforeYouBuyBanner((SummaryBinding) object, fieldId);
            case 4 :
                return onChangeItemTryBeforeYouBuyVisibility((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeChopBanner((ProductsToolbarBinding) object, fieldId);
            case 6 :
                return onChangeItemPrimaryActionVisibility((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeItemIncludedVisibility((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeOverviewItemMobileVisibility((MutableLiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeItemUpgradeButtonText((MutableLiveData<String>) object, fieldId);
            case 10 :
                return onChangeItemOfcomVisibility((LiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeItemUpgradeVisibility((MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeOfcomDetails((PlanDetailsBinding) object, fieldId);
            case 13 :
                return onChangeItemContractStatus((MutableLiveData<String>) object, fieldId);
            case 14 :
                return onChangeErrorScenario((SportsDetailsBindingBase) object, fieldId);
            case 15 :
                return onChangeItemHomeEssentialsVisibility((LiveData<Integer>) object, fieldId);
            case 16 :
                return onChangeItemContractInfoVisibility((MutableLiveData<Integer>) object, fieldId);
            case 17 :
                return onChangeItemHomeEssentialsMessage((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole observed object, marks the bit; any other id returns
     * false, so no rebind is requested. Bit 0x1 is tested under masks 0x180103 and 0x180001.
     */
    private boolean onChangeOverviewItemCtaText(MutableLiveData<String> OverviewItemCtaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, which is read under mask 0x180002 to set the chop banner body.
     */
    private boolean onChangeOverviewItemBroadbandBody(MutableLiveData<String> OverviewItemBroadbandBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 maps to bit 0x4, which feeds setSummary on the try-before-you-buy banner.
     */
    private boolean onChangeItemTryBeforeYouBuyNotification(LiveData<TryBeforeYouBuyNotification> ItemTryBeforeYouBuyNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds an included binding rather than a LiveData; its bit 0x8 makes
     * hasPendingBindings report true.
     */
    private boolean onChangeTryBeforeYouBuyBanner(SummaryBinding TryBeforeYouBuyBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 maps to bit 0x10, which sets the visibility of the try-before-you-buy banner root.
     */
    private boolean onChangeItemTryBeforeYouBuyVisibility(LiveData<Integer> ItemTryBeforeYouBuyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds the chop banner binding, with bit 0x20.
     */
    private boolean onChangeChopBanner(ProductsToolbarBinding ChopBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 maps to bit 0x40, which drives the primary action button visibility.
     */
    private boolean onChangeItemPrimaryActionVisibility(MutableLiveData<Integer> ItemPrimaryActionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 maps to bit 0x80, which drives the four views of the included section together.
     */
    private boolean onChangeItemIncludedVisibility(MutableLiveData<Integer> ItemIncludedVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 maps to bit 0x100 and belongs to the overview item, so it is tested under 0x180100
     * rather than an item mask.
     */
    private boolean onChangeOverviewItemMobileVisibility(MutableLiveData<Integer> OverviewItemMobileVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 maps to bit 0x200, which drives the upgrade button text.
     */
    private boolean onChangeItemUpgradeButtonText(MutableLiveData<String> ItemUpgradeButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 maps to bit 0x400, which drives the visibility of the three ofcom views.
     */
    private boolean onChangeItemOfcomVisibility(LiveData<Integer> ItemOfcomVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 maps to bit 0x800, which drives the upgrade container and button visibility.
     */
    private boolean onChangeItemUpgradeVisibility(MutableLiveData<Integer> ItemUpgradeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds the ofcomDetails included binding, with bit 0x1000.
     */
    private boolean onChangeOfcomDetails(PlanDetailsBinding OfcomDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 maps to bit 0x2000, which drives the contract status text.
     */
    private boolean onChangeItemContractStatus(MutableLiveData<String> ItemContractStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds the errorScenario included binding, with bit 0x4000.
     */
    private boolean onChangeErrorScenario(SportsDetailsBindingBase ErrorScenario, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 maps to bit 0x8000, which drives the home essentials container visibility.
     */
    private boolean onChangeItemHomeEssentialsVisibility(LiveData<Integer> ItemHomeEssentialsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 maps to bit 0x10000, which drives the contract info container visibility.
     */
    private boolean onChangeItemContractInfoVisibility(MutableLiveData<Integer> ItemContractInfoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 maps to bit 0x20000, the highest slot bit; bits 0x40000 and above belong to the two
     * variables and the invalidate-all flag.
     */
    private boolean onChangeItemHomeEssentialsMessage(MutableLiveData<String> ItemHomeEssentialsMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change arriving during the pass sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works on the same pair even
        // if a setter runs meanwhile.
        BroadBandViewModel item = this.mItem;
        ChopFailOverViewModel overviewItem = this.mOverviewItem;
        // Starts as null because it is assigned only when the mobile visibility LiveData exists.
        Integer overviewItemMobileVisibilityValue = null;
        String primaryActionText;
        String accountNumber;
        PrimaryActionClickListener primaryActionListener;
        String upgradeButtonTextValue;
        String contractStatusValue;
        int contractInfoVisibility;
        String manageSecurityLabel;
        ManageSecurityClickListener manageSecurityListener;
        int homeEssentialsVisibility;
        String primaryInfo;
        String ofcomTitle;
        String includedLabel;
        int ofcomDetailsVisibility;
        TryBeforeYouBuyNotification tryBeforeYouBuyNotificationValue;
        String securitySettingsLabel;
        String yourAccountLabel;
        String planName;
        String homeEssentialsMessageValue;
        Spanned contractSummary;
        int tryBeforeYouBuyVisibility;
        UpgradeClickListener upgradeListener;
        String productImageSource;
        String broadbandSettingsLabel;
        int primaryActionVisibility;
        int accordionIcon;
        String doMoreLabel;
        String secondaryInfo;
        OfcomToggleClickListener ofcomToggleListener;
        int includedVisibility;
        int upgradeVisibility;
        int ofcomVisibility;

        // 0x17aed4 is the union of every item-dependent bit: slots 2, 4, 6, 7, 9, 10, 11, 13, 15,
        // 16 and 17, plus 0x40000 and 0x100000. When none is set, the else branch gives all
        // item-derived locals defaults, and no block below writes them to a view.
        if ((dirtyFlags & 0x17aed4L) != 0) {
            // Plain values and listeners are recomputed only when the item itself changed or
            // everything was invalidated, since they are not LiveData and have no slot of their
            // own. getBroadbandService() must return non-null here, or the label lookups throw
            // NullPointerException.
            if ((dirtyFlags & 0x140000L) != 0 && item != null) {
                // each label falls back to a default text when the content has none
                BroadBandLandingPage labels = item.getBroadbandService().getBroadbandInfo();
                // The assignment inside the condition means a null info object and a null label
                // both fall through to the literal default.
                if (labels == null || (includedLabel = labels.getYourPackageIncludesLabel()) == null) {
                    includedLabel = "Included in yo";
                }
                // The info object is fetched again before each label, so each lookup sees whatever
                // getBroadbandInfo returns at that moment.
                labels = item.getBroadbandService().getBroadbandInfo();
                if (labels == null || (doMoreLabel = labels.getDoMoreLabel()) == null) {
                    doMoreLabel = "Do more";
                }
                labels = item.getBroadbandService().getBroadbandInfo();
                if (labels == null || (broadbandSettingsLabel = labels.getBroadbandSettingsLabel()) == null) {
                    broadbandSettingsLabel = "Your broadband settings";
                }
                primaryInfo = item.getPrimaryInfo();
                labels = item.getBroadbandService().getBroadbandInfo();
                if (labels == null || (yourAccountLabel = labels.getYourAccountLabel()) == null) {
                    yourAccountLabel = "Your account";
                }
                labels = item.getBroadbandService().getBroadbandInfo();
                if (labels == null || (securitySettingsLabel = labels.getSecuritySettingsLabel()) == null) {
                    securitySettingsLabel = "Your security settings";
                }
                labels = item.getBroadbandService().getBroadbandInfo();
                if (labels == null || (manageSecurityLabel = labels.getManageSecurityButtonText()) == null) {
                    manageSecurityLabel = "Manage security settings";
                }
                ofcomTitle = item.getOfcomTitle();
                // Created on first use and cached in the field, then retargeted at the current
                // item.
                upgradeListener = this.upgradeClickListener;
                if (upgradeListener == null) {
                    upgradeListener = new UpgradeClickListener();
                    this.upgradeClickListener = upgradeListener;
                }
                upgradeListener.viewModel = item;
                // Wraps the end date in bold HTML: label L and date D become "L <b>D</b>" before
                // fromHtml turns the string into styled text.
                contractSummary = item.fromHtml(item.getPackageLabel() + " <b>" + item.getContractEndDate() + "</b>");
                productImageSource = item.getCurrentPlanTitle();
                // When isOffcomVisible is true the up icon is shown, and when it is false the down
                // icon; the same flag sets ofcomDetailsVisibility below.
                accordionIcon = !item.isOffcomVisible() ? R.drawable.cmp_global_accordion_down_dark_grey
                        : R.drawable.cmp_global_accordion_up_dark_grey;
                manageSecurityListener = this.manageSecurityClickListener;
                if (manageSecurityListener == null) {
                    manageSecurityListener = new ManageSecurityClickListener();
                    this.manageSecurityClickListener = manageSecurityListener;
                }
                manageSecurityListener.viewModel = item;
                primaryActionText = item.getPrimaryActionText();
                planName = item.getPlanName();
                ofcomToggleListener = this.ofcomToggleClickListener;
                if (ofcomToggleListener == null) {
                    ofcomToggleListener = new OfcomToggleClickListener();
                    this.ofcomToggleClickListener = ofcomToggleListener;
                }
                ofcomToggleListener.viewModel = item;
                // Throws NullPointerException if getBroadbandService() returns null.
                Objects.requireNonNull(item.getBroadbandService());
                // The account number comes from the AppSession singleton, not from item, so a
                // change of current broadband there is only picked up the next time the item or
                // all flags are dirty.
                accountNumber = AppSession.getInstance().getCurrentBroadband().accountNumber;
                primaryActionListener = this.primaryActionClickListener;
                if (primaryActionListener == null) {
                    primaryActionListener = new PrimaryActionClickListener();
                    this.primaryActionClickListener = primaryActionListener;
                }
                primaryActionListener.viewModel = item;
                secondaryInfo = item.getSecondaryInfo();
                if (item.isOffcomVisible()) {
                    ofcomDetailsVisibility = View.VISIBLE;
                } else {
                    ofcomDetailsVisibility = View.GONE;
                }
            } else {
                // Reached when the item bits are clean or item is null. Because 0 equals
                // View.VISIBLE, a null item leaves ofcomDetails shown rather than hidden, while
                // texts become null and listeners are cleared.
                contractSummary = null;
                secondaryInfo = null;
                productImageSource = null;
                includedLabel = null;
                primaryInfo = null;
                yourAccountLabel = null;
                securitySettingsLabel = null;
                manageSecurityLabel = null;
                ofcomTitle = null;
                upgradeListener = null;
                doMoreLabel = null;
                broadbandSettingsLabel = null;
                manageSecurityListener = null;
                planName = null;
                primaryActionText = null;
                ofcomToggleListener = null;
                accountNumber = null;
                primaryActionListener = null;
                accordionIcon = 0;
                ofcomDetailsVisibility = 0;
            }
            // Each LiveData block runs when its own slot bit, the item bit or the invalidate bit
            // is set; here that is 0x4 | 0x40000 | 0x100000 = 0x140004.
            if ((dirtyFlags & 0x140004L) != 0) {
                LiveData<TryBeforeYouBuyNotification> itemTryBeforeYouBuyNotification;
                if (item != null) {
                    itemTryBeforeYouBuyNotification = item.getUser();
                } else {
                    itemTryBeforeYouBuyNotification = null;
                }
                // Moves observer slot 2 onto the current LiveData, or clears it when that is null,
                // so a later value change calls onFieldChange with case 2.
                updateLiveDataRegistration(2, itemTryBeforeYouBuyNotification);
                if (itemTryBeforeYouBuyNotification != null) {
                    tryBeforeYouBuyNotificationValue = itemTryBeforeYouBuyNotification.getValue();
                } else {
                    tryBeforeYouBuyNotificationValue = null;
                }
            } else {
                tryBeforeYouBuyNotificationValue = null;
            }
            if ((dirtyFlags & 0x140010L) != 0) {
                LiveData<Integer> itemTryBeforeYouBuyVisibility;
                if (item != null) {
                    itemTryBeforeYouBuyVisibility = item.getVisibility();
                } else {
                    itemTryBeforeYouBuyVisibility = null;
                }
                updateLiveDataRegistration(4, itemTryBeforeYouBuyVisibility);
                // safeUnbox turns a null LiveData or a null value into 0, which is View.VISIBLE.
                tryBeforeYouBuyVisibility = ViewDataBinding.safeUnbox(itemTryBeforeYouBuyVisibility != null ? itemTryBeforeYouBuyVisibility.getValue() : null);
            } else {
                tryBeforeYouBuyVisibility = 0;
            }
            if ((dirtyFlags & 0x140040L) != 0) {
                LiveData<Integer> itemPrimaryActionVisibility;
                if (item != null) {
                    // The primary action visibility comes from getMChapterExpandingEvent and is
                    // observed in slot 6.
                    itemPrimaryActionVisibility = item.getMChapterExpandingEvent();
                } else {
                    itemPrimaryActionVisibility = null;
                }
                updateLiveDataRegistration(6, itemPrimaryActionVisibility);
                primaryActionVisibility = ViewDataBinding.safeUnbox(itemPrimaryActionVisibility != null ? itemPrimaryActionVisibility.getValue() : null);
            } else {
                primaryActionVisibility = 0;
            }
            if ((dirtyFlags & 0x140080L) != 0) {
                LiveData<Integer> itemIncludedVisibility;
                if (item != null) {
                    // The included-section visibility comes from getTabIndexValueLiveData and is
                    // observed in slot 7.
                    itemIncludedVisibility = item.getTabIndexValueLiveData();
                } else {
                    itemIncludedVisibility = null;
                }
                updateLiveDataRegistration(7, itemIncludedVisibility);
                includedVisibility = ViewDataBinding.safeUnbox(itemIncludedVisibility != null ? itemIncludedVisibility.getValue() : null);
            } else {
                includedVisibility = 0;
            }
            if ((dirtyFlags & 0x140200L) != 0) {
                LiveData<String> itemUpgradeButtonText;
                if (item != null) {
                    // The upgrade button text is observed in slot 9; a missing LiveData leaves the
                    // text null.
                    itemUpgradeButtonText = item.getChangePlanLabel();
                } else {
                    itemUpgradeButtonText = null;
                }
                updateLiveDataRegistration(9, itemUpgradeButtonText);
                if (itemUpgradeButtonText != null) {
                    upgradeButtonTextValue = itemUpgradeButtonText.getValue();
                } else {
                    upgradeButtonTextValue = null;
                }
            } else {
                upgradeButtonTextValue = null;
            }
            if ((dirtyFlags & 0x140400L) != 0) {
                LiveData<Integer> itemOfcomVisibility;
                if (item != null) {
                    // getCheckRX supplies the ofcom visibility, observed in slot 10.
                    itemOfcomVisibility = item.getCheckRX();
                } else {
                    itemOfcomVisibility = null;
                }
                updateLiveDataRegistration(10, itemOfcomVisibility);
                ofcomVisibility = ViewDataBinding.safeUnbox(itemOfcomVisibility != null ? itemOfcomVisibility.getValue() : null);
            } else {
                ofcomVisibility = 0;
            }
            if ((dirtyFlags & 0x140800L) != 0) {
                LiveData<Integer> itemUpgradeVisibility;
                if (item != null) {
                    // getVisibilityEvent supplies the upgrade visibility, observed in slot 11.
                    itemUpgradeVisibility = item.getVisibilityEvent();
                } else {
                    itemUpgradeVisibility = null;
                }
                updateLiveDataRegistration(11, itemUpgradeVisibility);
                upgradeVisibility = ViewDataBinding.safeUnbox(itemUpgradeVisibility != null ? itemUpgradeVisibility.getValue() : null);
            } else {
                upgradeVisibility = 0;
            }
            if ((dirtyFlags & 0x142000L) != 0) {
                LiveData<String> itemContractStatus;
                if (item != null) {
                    // getMPageProductName supplies the contract status text, observed in slot 13
                    // under mask 0x142000.
                    itemContractStatus = item.getMPageProductName();
                } else {
                    itemContractStatus = null;
                }
                updateLiveDataRegistration(13, itemContractStatus);
                if (itemContractStatus != null) {
                    contractStatusValue = itemContractStatus.getValue();
                } else {
                    contractStatusValue = null;
                }
            } else {
                contractStatusValue = null;
            }
            if ((dirtyFlags & 0x148000L) != 0) {
                LiveData<Integer> itemHomeEssentialsVisibility;
                if (item != null) {
                    // Slot 15 observes the home essentials visibility under mask 0x148000.
                    itemHomeEssentialsVisibility = item.getHomeEssentials();
                } else {
                    itemHomeEssentialsVisibility = null;
                }
                updateLiveDataRegistration(15, itemHomeEssentialsVisibility);
                homeEssentialsVisibility = ViewDataBinding.safeUnbox(itemHomeEssentialsVisibility != null ? itemHomeEssentialsVisibility.getValue() : null);
            } else {
                homeEssentialsVisibility = 0;
            }
            if ((dirtyFlags & 0x150000L) != 0) {
                LiveData<Integer> itemContractInfoVisibility;
                if (item != null) {
                    // getScrollEvent supplies the contract info visibility, observed in slot 16
                    // under mask 0x150000.
                    itemContractInfoVisibility = item.getScrollEvent();
                } else {
                    itemContractInfoVisibility = null;
                }
                updateLiveDataRegistration(16, itemContractInfoVisibility);
                contractInfoVisibility = ViewDataBinding.safeUnbox(itemContractInfoVisibility != null ? itemContractInfoVisibility.getValue() : null);
            } else {
                contractInfoVisibility = 0;
            }
            if ((dirtyFlags & 0x160000L) != 0) {
                LiveData<String> itemHomeEssentialsMessage;
                if (item != null) {
                    // Slot 17 observes the home essentials message under mask 0x160000.
                    itemHomeEssentialsMessage = item.getHomeEssentialsMessage();
                } else {
                    itemHomeEssentialsMessage = null;
                }
                updateLiveDataRegistration(17, itemHomeEssentialsMessage);
                if (itemHomeEssentialsMessage != null) {
                    homeEssentialsMessageValue = itemHomeEssentialsMessage.getValue();
                } else {
                    homeEssentialsMessageValue = null;
                }
            } else {
                homeEssentialsMessageValue = null;
            }
        } else {
            // No item-dependent bit is set, so none of these defaults is written to a view in this
            // pass.
            contractSummary = null;
            accountNumber = null;
            broadbandSettingsLabel = null;
            doMoreLabel = null;
            planName = null;
            yourAccountLabel = null;
            primaryInfo = null;
            includedLabel = null;
            productImageSource = null;
            secondaryInfo = null;
            homeEssentialsMessageValue = null;
            contractStatusValue = null;
            tryBeforeYouBuyNotificationValue = null;
            ofcomTitle = null;
            securitySettingsLabel = null;
            upgradeListener = null;
            manageSecurityLabel = null;
            manageSecurityListener = null;
            upgradeButtonTextValue = null;
            primaryActionText = null;
            ofcomToggleListener = null;
            primaryActionListener = null;
            ofcomDetailsVisibility = 0;
            primaryActionVisibility = 0;
            ofcomVisibility = 0;
            homeEssentialsVisibility = 0;
            upgradeVisibility = 0;
            contractInfoVisibility = 0;
            includedVisibility = 0;
            tryBeforeYouBuyVisibility = 0;
            accordionIcon = 0;
        }
        String overviewItemCtaTextValue;
        String overviewItemBroadbandBodyValue;
        int overviewItemMobileVisibility;
        // 0x180103 unites the three overview slot bits (0x1, 0x2 and 0x100) with the overview
        // variable bit 0x80000 and the invalidate-all bit.
        if ((dirtyFlags & 0x180103L) != 0) {
            if ((dirtyFlags & 0x180001L) != 0) {
                LiveData<String> overviewItemCtaText;
                if (overviewItem != null) {
                    overviewItemCtaText = overviewItem.getCtaText();
                } else {
                    overviewItemCtaText = null;
                }
                // Moves slot 0 onto the overview item's current call-to-action LiveData, or clears
                // it when the overview item is null.
                updateLiveDataRegistration(0, overviewItemCtaText);
                if (overviewItemCtaText != null) {
                    overviewItemCtaTextValue = overviewItemCtaText.getValue();
                } else {
                    overviewItemCtaTextValue = null;
                }
            } else {
                overviewItemCtaTextValue = null;
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                LiveData<String> overviewItemBroadbandBody;
                if (overviewItem != null) {
                    overviewItemBroadbandBody = overviewItem.getBroadbandBody();
                } else {
                    overviewItemBroadbandBody = null;
                }
                // Moves slot 1 onto the overview item's current body LiveData, or clears it.
                updateLiveDataRegistration(1, overviewItemBroadbandBody);
                if (overviewItemBroadbandBody != null) {
                    overviewItemBroadbandBodyValue = overviewItemBroadbandBody.getValue();
                } else {
                    overviewItemBroadbandBodyValue = null;
                }
            } else {
                overviewItemBroadbandBodyValue = null;
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                LiveData<Integer> overviewItemMobileVisibilityData;
                if (overviewItem != null) {
                    overviewItemMobileVisibilityData = overviewItem.getMobileVisibility();
                } else {
                    overviewItemMobileVisibilityData = null;
                }
                // Moves slot 8 onto the overview item's current mobile visibility LiveData, or
                // clears it.
                updateLiveDataRegistration(8, overviewItemMobileVisibilityData);
                if (overviewItemMobileVisibilityData != null) {
                    overviewItemMobileVisibilityValue = overviewItemMobileVisibilityData.getValue();
                }
                // A missing LiveData or a missing value unboxes to 0, which is View.VISIBLE.
                overviewItemMobileVisibility = ViewDataBinding.safeUnbox(overviewItemMobileVisibilityValue);
            } else {
                overviewItemMobileVisibility = 0;
            }
        } else {
            // No overview bit is set, so these defaults are never applied.
            overviewItemCtaTextValue = null;
            overviewItemBroadbandBodyValue = null;
            overviewItemMobileVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x140000L) != 0) {
            // Every write in this block depends only on the item reference, so it runs when the
            // item changed or everything was invalidated.
            TextViewBindingAdapter.setText(this.accountNumberText, accountNumber);
            TextViewBindingAdapter.setText(this.accountTitleText, yourAccountLabel);
            TextViewBindingAdapter.setText(this.contractSummaryText, contractSummary);
            // The item is also handed to two included bindings; they apply it in their own passes
            // at the end of this method.
            this.errorScenario.setViewModel(item);
            // The current plan title is passed as the image source to the project's loadImage
            // adapter.
            BroadbandBindingAdapters.loadImage(this.productImage, productImageSource);
            this.ofcomDetails.getRoot().setVisibility(ofcomDetailsVisibility);
            this.ofcomDetails.setPlanDetails(item);
            TextViewBindingAdapter.setText(this.planNameText, planName);
            TextViewBindingAdapter.setText(this.broadbandSettingsTitleText, broadbandSettingsLabel);
            TextViewBindingAdapter.setText(this.includedTitleText, includedLabel);
            TextViewBindingAdapter.setText(this.primaryInfoText, primaryInfo);
            TextViewBindingAdapter.setText(this.secondaryInfoText, secondaryInfo);
            TextViewBindingAdapter.setText(this.doMoreTitleText, doMoreLabel);
            this.manageSecurityButton.setOnClickListener(manageSecurityListener);
            TextViewBindingAdapter.setText(this.manageSecurityButton, manageSecurityLabel);
            BroadbandBindingAdapters.setImageResource(this.ofcomAccordionIcon, accordionIcon);
            // The same toggle listener is set on both the accordion icon and the ofcom title text,
            // so a click on either view calls the same handler.
            this.ofcomAccordionIcon.setOnClickListener(ofcomToggleListener);
            this.primaryActionButton.setOnClickListener(primaryActionListener);
            TextViewBindingAdapter.setText(this.primaryActionButton, primaryActionText);
            this.upgradeButton.setOnClickListener(upgradeListener);
            TextViewBindingAdapter.setText(this.securitySettingsTitleText, securitySettingsLabel);
            this.ofcomTitleText.setOnClickListener(ofcomToggleListener);
            TextViewBindingAdapter.setText(this.ofcomTitleText, ofcomTitle);
        }
        if ((dirtyFlags & 0x140010L) != 0) {
            // Only the banner root's visibility is set here; its content is set separately under
            // 0x140004.
            this.tryBeforeYouBuyBanner.getRoot().setVisibility(tryBeforeYouBuyVisibility);
        }
        if ((dirtyFlags & 0x140004L) != 0) {
            this.tryBeforeYouBuyBanner.setSummary(tryBeforeYouBuyNotificationValue);
        }
        if ((dirtyFlags & 0x142000L) != 0) {
            TextViewBindingAdapter.setText(this.contractStatusText, contractStatusValue);
        }
        if ((dirtyFlags & 0x140080L) != 0) {
            // One visibility value drives the title, list, container and divider together.
            this.includedTitleText.setVisibility(includedVisibility);
            this.includedList.setVisibility(includedVisibility);
            this.includedContainer.setVisibility(includedVisibility);
            this.includedDivider.setVisibility(includedVisibility);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            // Body and call-to-action text are set as variables on the included banner and take
            // effect when its bindings run below.
            this.chopBanner.setBody(overviewItemBroadbandBodyValue);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            this.chopBanner.setCtaText(overviewItemCtaTextValue);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            // The overview item's mobile visibility controls the chop banner root.
            this.chopBanner.getRoot().setVisibility(overviewItemMobileVisibility);
        }
        if ((dirtyFlags & 0x150000L) != 0) {
            this.contractInfoContainer.setVisibility(contractInfoVisibility);
        }
        if ((dirtyFlags & 0x140800L) != 0) {
            // The upgrade container and its button share one visibility value.
            this.upgradeContainer.setVisibility(upgradeVisibility);
            this.upgradeButton.setVisibility(upgradeVisibility);
        }
        if ((dirtyFlags & 0x160000L) != 0) {
            TextViewBindingAdapter.setText(this.homeEssentialsMessageText, homeEssentialsMessageValue);
        }
        if ((dirtyFlags & 0x148000L) != 0) {
            this.homeEssentialsContainer.setVisibility(homeEssentialsVisibility);
        }
        if ((dirtyFlags & 0x140400L) != 0) {
            this.ofcomAccordionIcon.setVisibility(ofcomVisibility);
            // All three ofcom views share the visibility observed in slot 10.
            this.ofcomContainer.setVisibility(ofcomVisibility);
            this.ofcomTitleText.setVisibility(ofcomVisibility);
        }
        if ((dirtyFlags & 0x140040L) != 0) {
            this.primaryActionButton.setVisibility(primaryActionVisibility);
        }
        if ((dirtyFlags & 0x140200L) != 0) {
            TextViewBindingAdapter.setText(this.upgradeButton, upgradeButtonTextValue);
        }
        // Included bindings run after the parent has pushed values into them, so the values set
        // above appear in this same pass.
        executeBindingsOn(tryBeforeYouBuyBanner);
        executeBindingsOn(chopBanner);
        executeBindingsOn(ofcomDetails);
        executeBindingsOn(errorScenario);
    }

    /**
     * Forwards a click to the view model last assigned in executeBindings. The listener is
     * attached to a view only in a pass with a non-null item, so viewModel is set by then.
     */
    public static class PrimaryActionClickListener implements View.OnClickListener {
        public BroadBandViewModel viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onPrimaryActionClicked(view);
        }
    }

    /**
     * Shared by the ofcom accordion icon and title text; forwards to onOffcomClicked.
     */
    public static class OfcomToggleClickListener implements View.OnClickListener {
        public BroadBandViewModel viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onOffcomClicked(view);
        }
    }

    /**
     * Attached to manageSecurityButton and forwards to onManageSecurityClicked.
     */
    public static class ManageSecurityClickListener implements View.OnClickListener {
        public BroadBandViewModel viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onManageSecurityClicked(view);
        }
    }

    /**
     * Attached to upgradeButton and forwards to onSecondaryActionClicked on the view model.
     */
    public static class UpgradeClickListener implements View.OnClickListener {
        public BroadBandViewModel viewModel;

        @Override
        public void onClick(View view) {
            viewModel.onSecondaryActionClicked(view);
        }
    }
}
