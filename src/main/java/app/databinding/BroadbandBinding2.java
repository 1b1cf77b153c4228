/*
 * Binds a broadband page layout to two view models. A broadband model supplies texts, images,
 * click handlers and visibility values, and a failover model drives the included chop_4g_banner
 * layout. The constructor maps the layout's 51 views and four included layouts, then calls
 * invalidateAll so the first pass binds everything. The setters and the LiveData observers mark
 * bits in mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits,
 * computes values only for the bits that are set, writes them to the views, and finally runs the
 * included bindings.
 */
package app.databinding;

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

import java.util.Objects;

import app.info.model.TryBeforeYouBuyNotification;
import app.broadband.status.AppSession;
import app.broadband.adapters.BroadbandBindingAdapters;
import app.broadband.landing.BroadBandLandingPage;
import app.error.page.BroadBandViewModel;
import app.chop.viewmodel.ChopFailOverViewModel;

/**
 * Fills the view fields passed to ProductsHubBinding and reads the inherited mItem and
 * mOverviewItem variables in executeBindings. A rebind request leads to one pass over the views,
 * steered by the bits in mDirtyFlags.
 */
@SuppressWarnings("unchecked")
public class BroadbandBinding2 extends ProductsHubBinding {

    /**
     * Tells mapBindings which included layouts sit in which parent slot. Slot 0 holds the error
     * layout bound at slot 29, slot 4 holds the two banners at slots 26 and 27, and slot 8 holds
     * the ofcom layout at slot 28.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    /**
     * Views found by id rather than by binding tag. Each one maps to a fixed slot from 30 to 50,
     * so the private constructor can hand it to the super constructor by index.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        // 51 is the size of the bindings array, so every slot index used in this class must stay
        // below it.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(51);
        INCLUDED_LAYOUTS.setIncludes(0, new String[] {"broadband_error_scenario_native_package"}, new int[] {29}, new int[] {R.layout.broadband_error_scenario_native_package});
        // One parent slot can carry several includes. The name, slot and layout arrays are
        // parallel, so their nth entries describe the same include.
        INCLUDED_LAYOUTS.setIncludes(4, new String[] {"try_before_you_buy_banner", "chop_4g_banner"}, new int[] {26, 27}, new int[] {R.layout.try_before_you_buy_banner, R.layout.chop_4g_banner});
        INCLUDED_LAYOUTS.setIncludes(8, new String[] {"bt_broadband_ofcom"}, new int[] {28}, new int[] {R.layout.bt_broadband_ofcom});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.broadbandswiperefresh, 30);
        VIEW_IDS.put(R.id.broadband_scrollview, 31);
        VIEW_IDS.put(R.id.broadband_ui_container, 32);
        VIEW_IDS.put(R.id.account_section_container, 33);
        VIEW_IDS.put(R.id.broadband_main_content_container, 34);
        VIEW_IDS.put(R.id.your_plan_container, 35);
        VIEW_IDS.put(R.id.out_of_contract_icon, 36);
        VIEW_IDS.put(R.id.home_eesentials_message_icon, 37);
        VIEW_IDS.put(R.id.broadband_contract_divider, 38);
        VIEW_IDS.put(R.id.broadband_your_package_list, 39);
        VIEW_IDS.put(R.id.broadband_your_package_section_divider, 40);
        VIEW_IDS.put(R.id.broadband_settings_container, 41);
        VIEW_IDS.put(R.id.your_broadband_settings_list, 42);
        VIEW_IDS.put(R.id.broadband_settings_section_divider, 43);
        VIEW_IDS.put(R.id.security_settings_container, 44);
        VIEW_IDS.put(R.id.your_security_settings_list, 45);
        VIEW_IDS.put(R.id.broadband_security_section_divider, 46);
        VIEW_IDS.put(R.id.broadband_do_more_container, 47);
        VIEW_IDS.put(R.id.broadband_do_more_divider, 48);
        VIEW_IDS.put(R.id.broadband_do_more_list, 49);
        VIEW_IDS.put(R.id.broadband_progress, 50);
    }

    /**
     * Created lazily in executeBindings and then reused. Each pass only changes the model these
     * listeners forward to.
     */
    public PlanClickListener planListener;
    public AccountClickListener accountListener;
    public SettingsClickListener settingsListener;
    public SecurityClickListener securityListener;

    // One bit per observed field, 0x40000/0x80000 for the variables, 0x100000 for a full rebind.
    public long mDirtyFlags = -1L;

    /**
     * Slot 0 of the bindings array, cast to the type of the layout's root view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public BroadbandBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and places tagged views, id-listed views and
        // included bindings into a 51-slot array, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private BroadbandBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 18 passed to super is the number of local observable fields, which matches ids 0 to
        // 17 in onFieldChange. Each slot is cast to the type the super constructor expects at that
        // position, so moving a view to another slot means changing its cast here.
        super(bindingComponent, root, 18, (TextView) bindings[3], (TextView) bindings[2], (ConstraintLayout) bindings[33], (LinearLayout) bindings[4], (SummaryBinding) bindings[26], (View) bindings[38], (TextView) bindings[15], (TextView) bindings[14], (ConstraintLayout) bindings[47], (View) bindings[48], (RecyclerView) bindings[49], (SportsDetailsBindingBase) bindings[29], (ImageView) bindings[1], (ConstraintLayout) bindings[34], (PlanDetailsBinding) bindings[28], (TextView) bindings[12], (TextView) bindings[6], (LottieAnimationView) bindings[50], (View) bindings[31], (View) bindings[46], (ConstraintLayout) bindings[41], (TextView) bindings[22], (View) bindings[43], (LinearLayout) bindings[32], (TextView) bindings[21], (RecyclerView) bindings[39], (ConstraintLayout) bindings[20], (View) bindings[40], (TextView) bindings[7], (TextView) bindings[5], (SwipeRefreshLayout) bindings[30], (ProductsToolbarBinding) bindings[27], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[11], (TextView) bindings[25], (ImageView) bindings[37], (TextView) bindings[19], (ConstraintLayout) bindings[18], (Button) bindings[24], (ImageView) bindings[10], (ConstraintLayout) bindings[8], (ImageView) bindings[36], (Button) bindings[16], (Button) bindings[17], (ConstraintLayout) bindings[44], (TextView) bindings[23], (TextView) bindings[9], (RecyclerView) bindings[42], (ConstraintLayout) bindings[35], (RecyclerView) bindings[45]);
        // Clearing the tags removes the binding markers left in the layout. Included bindings are
        // registered with setContainedBinding instead, so that their rebinds are driven through
        // this parent.
        this.accountNumberText.setTag(null);
        this.accountTitleText.setTag(null);
        this.bannerContainer.setTag(null);
        setContainedBinding(this.tryBeforeYouBuyBanner);
        this.emptyText.setTag(null);
        this.contractSummaryText.setTag(null);
        setContainedBinding(this.errorScenario);
        this.productImage.setTag(null);
        setContainedBinding(this.ofcomDetails);
        this.planNameText.setTag(null);
        this.contractStatusText.setTag(null);
        this.broadbandSettingsTitleText.setTag(null);
        this.includedTitleText.setTag(null);
        this.includedContainer.setTag(null);
        this.primaryInfoText.setTag(null);
        this.secondaryInfoText.setTag(null);
        setContainedBinding(this.chopBanner);
        this.contractInfoContainer.setTag(null);
        this.upgradeContainer.setTag(null);
        this.doMoreTitleText.setTag(null);
        this.homeEssentialsMessageText.setTag(null);
        this.homeEssentialsContainer.setTag(null);
        this.manageSecurityButton.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.ofcomAccordionIcon.setTag(null);
        this.ofcomContainer.setTag(null);
        this.primaryActionButton.setTag(null);
        this.upgradeButton.setTag(null);
        this.securitySettingsTitleText.setTag(null);
        this.ofcomTitleText.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        // The snapshot and reset happen under one lock. A change that arrives during this pass
        // sets a fresh bit and gets its own pass, instead of being wiped by this one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are copied into locals, so the whole pass works with the same models even
        // if a setter runs meanwhile.
        BroadBandViewModel broadBandViewModel = this.mItem;
        ChopFailOverViewModel chopFailOverViewModel = this.mOverviewItem;
        String productListTitle;
        String changePlanDescription;
        String doMoreTitle;
        String settingsTitle;
        String planDescription;
        String accountSettingsTitle;
        String securitySettingTitle;
        String seeSecuritySettings;
        String ofcomTitle;
        PlanClickListener planClickListener;
        String headerImage;
        int ofcomIcon;
        AccountClickListener accountClickListener;
        String secondaryActionLabel;
        String changePlanTitle;
        SettingsClickListener settingsClickListener;
        String accountSubtitle;
        SecurityClickListener securityClickListener;
        String changePlanDetail;
        String planTitle;
        int ofcomBindingVisibility;
        TryBeforeYouBuyNotification tryBeforeYouBuyNotification;
        int tryBeforeYouBuyVisibility;
        int expandEventVisibility;
        int tabIndexVisibility;
        String changePlanLabel;
        int pageStateVisibility;
        int visibilityEventVisibility;
        String secondaryTitle;
        int homeEssentialsVisibility;
        int scrollEventVisibility;
        String contractInfo;
        // 0x17aed4 is the union of every mask that depends on the broadband item: its LiveData
        // bits 2, 4, 6, 7, 9, 10, 11, 13, 15, 16 and 17, plus 0x40000 and 0x100000.
        if ((j & 0x17aed4L) != 0L) {
            // Plain getters are read only when the item changed or a full rebind is due. A null
            // item takes the else branch, which nulls the texts and listeners, so the later writes
            // clear those views.
            if ((j & 0x140000L) != 0L && broadBandViewModel != null) {
                // Each label comes from its own getBroadbandInfo call. It falls back to a fixed
                // string when the page data or the label is null; for example, null page data
                // gives "Do more" as the do-more title.
                BroadBandLandingPage pageData = broadBandViewModel.getBroadbandService().getBroadbandInfo();
                if (pageData == null || (productListTitle = pageData.getYourPackageIncludesLabel()) == null) {
                    productListTitle = "Included in yo";
                }
                changePlanDescription = broadBandViewModel.getChangePlanDescription();
                BroadBandLandingPage pageData2 = broadBandViewModel.getBroadbandService().getBroadbandInfo();
                if (pageData2 == null || (doMoreTitle = pageData2.getDoMoreLabel()) == null) {
                    doMoreTitle = "Do more";
                }
                BroadBandLandingPage pageData3 = broadBandViewModel.getBroadbandService().getBroadbandInfo();
                if (pageData3 == null || (settingsTitle = pageData3.getBroadbandSettingsLabel()) == null) {
                    settingsTitle = "Your broadband settings";
                }
                planDescription = broadBandViewModel.getPrimaryInfo();
                BroadBandLandingPage pageData4 = broadBandViewModel.getBroadbandService().getBroadbandInfo();
                if (pageData4 == null || (accountSettingsTitle = pageData4.getYourAccountLabel()) == null) {
                    accountSettingsTitle = "Your account";
                }
                BroadBandLandingPage pageData5 = broadBandViewModel.getBroadbandService().getBroadbandInfo();
                if (pageData5 == null || (securitySettingTitle = pageData5.getSecuritySettingsLabel()) == null) {
                    securitySettingTitle = "Your security settings";
                }
                BroadBandLandingPage pageData6 = broadBandViewModel.getBroadbandService().getBroadbandInfo();
                if (pageData6 == null || (seeSecuritySettings = pageData6.getManageSecurityButtonText()) == null) {
                    seeSecuritySettings = "Manage security settings";
                }
                ofcomTitle = broadBandViewModel.getOfcomTitle();
                planClickListener = this.planListener;
                // The listener is created on first use and kept in its field. Assigning value on
                // every pass points a listener that is already attached at the current model.
                if (planClickListener == null) {
                    planClickListener = new PlanClickListener();
                    this.planListener = planClickListener;
                }
                planClickListener.value = broadBandViewModel;
                headerImage = broadBandViewModel.getCurrentPlanTitle();
                // The accordion arrow points up while the ofcom section is shown and down while it
                // is hidden.
                ofcomIcon = !broadBandViewModel.isOffcomVisible() ? R.drawable.cmp_global_accordion_down_dark_grey
                        : R.drawable.cmp_global_accordion_up_dark_grey;
                accountClickListener = this.accountListener;
                if (accountClickListener == null) {
                    accountClickListener = new AccountClickListener();
                    this.accountListener = accountClickListener;
                }
                accountClickListener.value = broadBandViewModel;
                secondaryActionLabel = broadBandViewModel.getPrimaryActionText();
                changePlanTitle = broadBandViewModel.getChangePlanTitle();
                settingsClickListener = this.settingsListener;
                if (settingsClickListener == null) {
                    settingsClickListener = new SettingsClickListener();
                    this.settingsListener = settingsClickListener;
                }
                settingsClickListener.value = broadBandViewModel;
                // Throws NullPointerException when the service is null. The account number itself
                // is read from the session singleton, not from the model.
                Objects.requireNonNull(broadBandViewModel.getBroadbandService());
                accountSubtitle = AppSession.getInstance().getCurrentBroadband().accountNumber;
                securityClickListener = this.securityListener;
                if (securityClickListener == null) {
                    securityClickListener = new SecurityClickListener();
                    this.securityListener = securityClickListener;
                }
                securityClickListener.value = broadBandViewModel;
                changePlanDetail = broadBandViewModel.getChangePlanDetail();
                planTitle = broadBandViewModel.getSecondaryInfo();
                // 0 and 8 are View.VISIBLE and View.GONE, so the included ofcom layout takes no
                // space while the flag is false.
                if (broadBandViewModel.isOffcomVisible()) {
                    ofcomBindingVisibility = 0;
                } else {
                    ofcomBindingVisibility = 8;
                }
            } else {
                productListTitle = null;
                changePlanDescription = null;
                doMoreTitle = null;
                settingsTitle = null;
                planDescription = null;
                accountSettingsTitle = null;
                securitySettingTitle = null;
                seeSecuritySettings = null;
                ofcomTitle = null;
                planClickListener = null;
                headerImage = null;
                ofcomIcon = 0;
                accountClickListener = null;
                secondaryActionLabel = null;
                changePlanTitle = null;
                settingsClickListener = null;
                accountSubtitle = null;
                securityClickListener = null;
                changePlanDetail = null;
                planTitle = null;
                // The defaults include visibility 0, which is VISIBLE, so binding a null item
                // leaves the ofcom include shown.
                ofcomBindingVisibility = 0;
            }
            // Each LiveData block follows the same pattern: it re-registers the observer under a
            // local field id, which onFieldChange maps to bit 1 << id, then reads the current
            // value. For example, id 2 sets bit 0x4, so mask 0x140004 recomputes on that change,
            // on a new item or on a full rebind.
            if ((j & 0x140004L) != 0L) {
                LiveData<TryBeforeYouBuyNotification> detailsState = broadBandViewModel != null ? broadBandViewModel.getUser() : null;
                // Passing null, which happens when the item or its LiveData is null, drops the
                // observer left from an earlier model, so that model can no longer trigger
                // rebinds.
                updateLiveDataRegistration(2, detailsState);
                tryBeforeYouBuyNotification = detailsState != null ? detailsState.getValue() : null;
            } else {
                tryBeforeYouBuyNotification = null;
            }
            if ((j & 0x140010L) != 0L) {
                LiveData<Integer> visibilityStateLive = broadBandViewModel != null ? broadBandViewModel.getVisibility() : null;
                updateLiveDataRegistration(4, visibilityStateLive);
                // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so an unset
                // visibility value shows the banner.
                tryBeforeYouBuyVisibility = ViewDataBinding.safeUnbox(visibilityStateLive != null ? visibilityStateLive.getValue() : null);
            } else {
                tryBeforeYouBuyVisibility = 0;
            }
            if ((j & 0x140040L) != 0L) {
                LiveData<Integer> expandEvent = broadBandViewModel != null ? broadBandViewModel.getMChapterExpandingEvent() : null;
                updateLiveDataRegistration(6, expandEvent);
                expandEventVisibility = ViewDataBinding.safeUnbox(expandEvent != null ? expandEvent.getValue() : null);
            } else {
                expandEventVisibility = 0;
            }
            if ((j & 0x140080L) != 0L) {
                LiveData<Integer> tabIndex = broadBandViewModel != null ? broadBandViewModel.getTabIndexValueLiveData() : null;
                updateLiveDataRegistration(7, tabIndex);
                tabIndexVisibility = ViewDataBinding.safeUnbox(tabIndex != null ? tabIndex.getValue() : null);
            } else {
                tabIndexVisibility = 0;
            }
            if ((j & 0x140200L) != 0L) {
                LiveData<String> changePlanLabelLive = broadBandViewModel != null ? broadBandViewModel.getChangePlanLabel() : null;
                updateLiveDataRegistration(9, changePlanLabelLive);
                changePlanLabel = changePlanLabelLive != null ? changePlanLabelLive.getValue() : null;
            } else {
                changePlanLabel = null;
            }
            if ((j & 0x140400L) != 0L) {
                // getCheckRX is registered under id 10. Its value later sets the visibility of the
                // ofcom arrow, container and title.
                LiveData<Integer> pageState = broadBandViewModel != null ? broadBandViewModel.getCheckRX() : null;
                updateLiveDataRegistration(10, pageState);
                pageStateVisibility = ViewDataBinding.safeUnbox(pageState != null ? pageState.getValue() : null);
            } else {
                pageStateVisibility = 0;
            }
            if ((j & 0x140800L) != 0L) {
                LiveData<Integer> visibilityEvent = broadBandViewModel != null ? broadBandViewModel.getVisibilityEvent() : null;
                updateLiveDataRegistration(11, visibilityEvent);
                visibilityEventVisibility = ViewDataBinding.safeUnbox(visibilityEvent != null ? visibilityEvent.getValue() : null);
            } else {
                visibilityEventVisibility = 0;
            }
            if ((j & 0x142000L) != 0L) {
                // The product-name LiveData fills contractStatusText. A null model or LiveData
                // sets that text to null.
                LiveData<String> secondaryTitleLive = broadBandViewModel != null ? broadBandViewModel.getMPageProductName() : null;
                updateLiveDataRegistration(13, secondaryTitleLive);
                secondaryTitle = secondaryTitleLive != null ? secondaryTitleLive.getValue() : null;
            } else {
                secondaryTitle = null;
            }
            if ((j & 0x148000L) != 0L) {
                LiveData<Integer> homeEssentialsVisibilityLive = broadBandViewModel != null ? broadBandViewModel.getHomeEssentials() : null;
                updateLiveDataRegistration(15, homeEssentialsVisibilityLive);
                homeEssentialsVisibility = ViewDataBinding.safeUnbox(homeEssentialsVisibilityLive != null ? homeEssentialsVisibilityLive.getValue() : null);
            } else {
                homeEssentialsVisibility = 0;
            }
            if ((j & 0x150000L) != 0L) {
                LiveData<Integer> scrollEvent = broadBandViewModel != null ? broadBandViewModel.getScrollEvent() : null;
                updateLiveDataRegistration(16, scrollEvent);
                scrollEventVisibility = ViewDataBinding.safeUnbox(scrollEvent != null ? scrollEvent.getValue() : null);
            } else {
                scrollEventVisibility = 0;
            }
            if ((j & 0x160000L) != 0L) {
                // getHomeEssentialsMessage feeds homeEssentialsMessageText through bit 0x20000.
                // Its visibility comes separately from getHomeEssentials through bit 0x8000.
                LiveData<String> contractInfoText = broadBandViewModel != null ? broadBandViewModel.getHomeEssentialsMessage() : null;
                updateLiveDataRegistration(17, contractInfoText);
                contractInfo = contractInfoText != null ? contractInfoText.getValue() : null;
            } else {
                contractInfo = null;
            }
        } else {
            // No item-dependent bit is set, so every item value keeps a default that the later
            // guards never write.
            productListTitle = null;
            changePlanDescription = null;
            doMoreTitle = null;
            settingsTitle = null;
            planDescription = null;
            accountSettingsTitle = null;
            securitySettingTitle = null;
            seeSecuritySettings = null;
            ofcomTitle = null;
            planClickListener = null;
            headerImage = null;
            ofcomIcon = 0;
            accountClickListener = null;
            secondaryActionLabel = null;
            changePlanTitle = null;
            settingsClickListener = null;
            accountSubtitle = null;
            securityClickListener = null;
            changePlanDetail = null;
            planTitle = null;
            ofcomBindingVisibility = 0;
            tryBeforeYouBuyNotification = null;
            tryBeforeYouBuyVisibility = 0;
            expandEventVisibility = 0;
            tabIndexVisibility = 0;
            changePlanLabel = null;
            pageStateVisibility = 0;
            visibilityEventVisibility = 0;
            secondaryTitle = null;
            homeEssentialsVisibility = 0;
            scrollEventVisibility = 0;
            contractInfo = null;
        }
        String ctaText;
        String broadbandBody;
        int mobileVisibility;
        // 0x180103 covers the failover model's LiveData bits 0, 1 and 8, its variable bit 0x80000
        // and the full-rebind bit. None of these values depends on the broadband item.
        if ((j & 0x180103L) != 0L) {
            if ((j & 0x180001L) != 0L) {
                LiveData<String> ctaTextLive = chopFailOverViewModel != null ? chopFailOverViewModel.getCtaText() : null;
                updateLiveDataRegistration(0, ctaTextLive);
                ctaText = ctaTextLive != null ? ctaTextLive.getValue() : null;
            } else {
                ctaText = null;
            }
            if ((j & 0x180002L) != 0L) {
                LiveData<String> broadbandBodyLive = chopFailOverViewModel != null ? chopFailOverViewModel.getBroadbandBody() : null;
                updateLiveDataRegistration(1, broadbandBodyLive);
                broadbandBody = broadbandBodyLive != null ? broadbandBodyLive.getValue() : null;
            } else {
                broadbandBody = null;
            }
            if ((j & 0x180100L) != 0L) {
                LiveData<Integer> mobileVisibilityLive = chopFailOverViewModel != null ? chopFailOverViewModel.getMobileVisibility() : null;
                updateLiveDataRegistration(8, mobileVisibilityLive);
                mobileVisibility = ViewDataBinding.safeUnbox(mobileVisibilityLive != null ? mobileVisibilityLive.getValue() : null);
            } else {
                mobileVisibility = 0;
            }
        } else {
            ctaText = null;
            broadbandBody = null;
            mobileVisibility = 0;
        }
        // All plain item values are written together under the item mask. When the item is null,
        // this includes null texts and null listeners, which detach the click handlers.
        if ((j & 0x140000L) != 0L) {
            TextViewBindingAdapter.setText(this.accountNumberText, accountSubtitle);
            TextViewBindingAdapter.setText(this.accountTitleText, accountSettingsTitle);
            TextViewBindingAdapter.setText(this.emptyText, changePlanDetail);
            TextViewBindingAdapter.setText(this.contractSummaryText, changePlanDescription);
            // The included error and ofcom bindings receive the whole broadband model. Their own
            // rebind runs at the end of this method.
            this.errorScenario.setViewModel(broadBandViewModel);
            // The project adapter loads the product image from the value returned by
            // getCurrentPlanTitle.
            BroadbandBindingAdapters.loadImage(this.productImage, headerImage);
            this.ofcomDetails.getRoot().setVisibility(ofcomBindingVisibility);
            this.ofcomDetails.setPlanDetails(broadBandViewModel);
            TextViewBindingAdapter.setText(this.planNameText, changePlanTitle);
            TextViewBindingAdapter.setText(this.broadbandSettingsTitleText, settingsTitle);
            TextViewBindingAdapter.setText(this.includedTitleText, productListTitle);
            TextViewBindingAdapter.setText(this.primaryInfoText, planDescription);
            TextViewBindingAdapter.setText(this.secondaryInfoText, planTitle);
            TextViewBindingAdapter.setText(this.doMoreTitleText, doMoreTitle);
            // The wiring follows the listener classes' code: the manage-security button calls
            // onManageSecurityClicked, the ofcom arrow and title call onOffcomClicked, the primary
            // action button calls onSecondaryActionClicked, and the upgrade button calls
            // onPrimaryActionClicked.
            this.manageSecurityButton.setOnClickListener(accountClickListener);
            TextViewBindingAdapter.setText(this.manageSecurityButton, seeSecuritySettings);
            BroadbandBindingAdapters.setImageResource(this.ofcomAccordionIcon, ofcomIcon);
            this.ofcomAccordionIcon.setOnClickListener(settingsClickListener);
            this.primaryActionButton.setOnClickListener(securityClickListener);
            TextViewBindingAdapter.setText(this.primaryActionButton, secondaryActionLabel);
            this.upgradeButton.setOnClickListener(planClickListener);
            TextViewBindingAdapter.setText(this.securitySettingsTitleText, securitySettingTitle);
            this.ofcomTitleText.setOnClickListener(settingsClickListener);
            TextViewBindingAdapter.setText(this.ofcomTitleText, ofcomTitle);
        }
        if ((j & 0x140010L) != 0L) {
            // The banner's visibility and its summary are guarded by different bits, so a change
            // to one LiveData does not rewrite the other.
            this.tryBeforeYouBuyBanner.getRoot().setVisibility(tryBeforeYouBuyVisibility);
        }
        if ((j & 0x140004L) != 0L) {
            this.tryBeforeYouBuyBanner.setSummary(tryBeforeYouBuyNotification);
        }
        if ((j & 0x142000L) != 0L) {
            TextViewBindingAdapter.setText(this.contractStatusText, secondaryTitle);
        }
        if ((j & 0x140080L) != 0L) {
            this.includedContainer.setVisibility(tabIndexVisibility);
        }
        // The chop banner's visibility, body and CTA text each have their own guard. All of them
        // also run when the failover variable bit 0x80000 is set.
        if ((j & 0x180100L) != 0L) {
            this.chopBanner.getRoot().setVisibility(mobileVisibility);
        }
        if ((j & 0x180002L) != 0L) {
            this.chopBanner.setBody(broadbandBody);
        }
        if ((j & 0x180001L) != 0L) {
            this.chopBanner.setCtaText(ctaText);
        }
        if ((j & 0x150000L) != 0L) {
            this.contractInfoContainer.setVisibility(scrollEventVisibility);
        }
        if ((j & 0x140800L) != 0L) {
            // One visibility value drives both the upgrade container and its button.
            this.upgradeContainer.setVisibility(visibilityEventVisibility);
            this.upgradeButton.setVisibility(visibilityEventVisibility);
        }
        if ((j & 0x160000L) != 0L) {
            TextViewBindingAdapter.setText(this.homeEssentialsMessageText, contractInfo);
        }
        if ((j & 0x148000L) != 0L) {
            this.homeEssentialsContainer.setVisibility(homeEssentialsVisibility);
        }
        if ((j & 0x140400L) != 0L) {
            // These three views follow the getCheckRX value, apart from the isOffcomVisible flag
            // that drives the included ofcom details.
            this.ofcomAccordionIcon.setVisibility(pageStateVisibility);
            this.ofcomContainer.setVisibility(pageStateVisibility);
            this.ofcomTitleText.setVisibility(pageStateVisibility);
        }
        if ((j & 0x140040L) != 0L) {
            this.primaryActionButton.setVisibility(expandEventVisibility);
        }
        if ((j & 0x140200L) != 0L) {
            TextViewBindingAdapter.setText(this.upgradeButton, changePlanLabel);
        }
        // The included bindings run after the parent has pushed their variables, so they see this
        // pass's values.
        executeBindingsOn(this.tryBeforeYouBuyBanner);
        executeBindingsOn(this.chopBanner);
        executeBindingsOn(this.ofcomDetails);
        executeBindingsOn(this.errorScenario);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.tryBeforeYouBuyBanner.hasPendingBindings() || this.chopBanner.hasPendingBindings() || this.ofcomDetails.hasPendingBindings() || this.errorScenario.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1048576L;
        }
        this.tryBeforeYouBuyBanner.invalidateAll();
        this.chopBanner.invalidateAll();
        this.ofcomDetails.invalidateAll();
        this.errorScenario.invalidateAll();
        // This only schedules a pass; no view changes until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOverviewItemCtaText((MutableLiveData) obj, fieldId);
            case 1:
                return onChangeOverviewItemBroadbandBody((MutableLiveData) obj, fieldId);
            case 2:
                return onChangeItemDetailsState((LiveData) obj, fieldId);
            case 3:
                return onChangeToolbarLayout((SummaryBinding) obj, fieldId);
            case 4:
                return onChangeItemVisibilityStateLive((LiveData) obj, fieldId);
            case 5:
                return onChangeCardBinding((ProductsToolbarBinding) obj, fieldId);
            case 6:
                return onChangeItemExpandEvent((MutableLiveData) obj, fieldId);
            case 7:
                return onChangeItemTabIndex((MutableLiveData) obj, fieldId);
            case 8:
                return onChangeOverviewItemMobileVisibility((MutableLiveData) obj, fieldId);
            case 9:
                return onChangeItemChangePlanLabel((MutableLiveData) obj, fieldId);
            case 10:
                return onChangeItemPageState((LiveData) obj, fieldId);
            case 11:
                return onChangeItemVisibilityEvent((MutableLiveData) obj, fieldId);
            case 12:
                return onChangeStatusBinding((PlanDetailsBinding) obj, fieldId);
            case 13:
                return onChangeItemSecondaryTitle((MutableLiveData) obj, fieldId);
            case 14:
                return onChangeErrorBinding((SportsDetailsBindingBase) obj, fieldId);
            case 15:
                return onChangeItemHomeEssentialsVisibility((LiveData) obj, fieldId);
            case 16:
                return onChangeItemScrollEvent((MutableLiveData) obj, fieldId);
            case 17:
                return onChangeItemContractInfoText((MutableLiveData) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, the id for a change of the whole object, marks bit 0x1. Any other property
     * id is ignored and returns false.
     */
    private boolean onChangeOverviewItemCtaText(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverviewItemBroadbandBody(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemDetailsState(LiveData<TryBeforeYouBuyNotification> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Ids 3, 5, 12 and 14 belong to included bindings rather than LiveData. Their handlers set
     * bits 0x8, 0x20, 0x1000 and 0x4000 in the same way.
     */
    private boolean onChangeToolbarLayout(SummaryBinding summaryBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemVisibilityStateLive(LiveData<Integer> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCardBinding(ProductsToolbarBinding textPairBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemExpandEvent(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemTabIndex(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOverviewItemMobileVisibility(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemChangePlanLabel(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemPageState(LiveData<Integer> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemVisibilityEvent(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusBinding(PlanDetailsBinding planDetailsBinding, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemSecondaryTitle(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorBinding(SportsDetailsBindingBase sportsDetailsBindingBase, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemHomeEssentialsVisibility(LiveData<Integer> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemScrollEvent(MutableLiveData<Integer> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemContractInfoText(MutableLiveData<String> mutableLiveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.tryBeforeYouBuyBanner.setLifecycleOwner(lifecycleOwner);
        this.chopBanner.setLifecycleOwner(lifecycleOwner);
        this.ofcomDetails.setLifecycleOwner(lifecycleOwner);
        this.errorScenario.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (28 == i) {
            setItem((BroadBandViewModel) obj);
            return true;
        } else if (5 != i) {
            return false;
        } else {
            setOverviewItem((ChopFailOverViewModel) obj);
            return true;
        }
    }

    @Override
    public void setOverviewItem(@Nullable ChopFailOverViewModel chopFailOverViewModel) {
        this.mOverviewItem = chopFailOverViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 524288L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable BroadBandViewModel broadBandViewModel) {
        this.mItem = broadBandViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 262144L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * value holds the model from the last pass that had a non-null item. The listener is attached
     * only on such a pass, so value is set whenever the listener is on a view.
     */
    public static class AccountClickListener implements View.OnClickListener {
        public BroadBandViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onManageSecurityClicked(view);
        }
    }

    /**
     * Forwards clicks on the upgrade button to onPrimaryActionClicked of the current model.
     */
    public static class PlanClickListener implements View.OnClickListener {
        public BroadBandViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onPrimaryActionClicked(view);
        }
    }

    /**
     * Forwards clicks on the primary action button to onSecondaryActionClicked of the current
     * model.
     */
    public static class SecurityClickListener implements View.OnClickListener {
        public BroadBandViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onSecondaryActionClicked(view);
        }
    }

    /**
     * Shared by the ofcom arrow and the ofcom title. Both forward to onOffcomClicked, whose state
     * picks the arrow icon and the details visibility on the next pass.
     */
    public static class SettingsClickListener implements View.OnClickListener {
        public BroadBandViewModel value;

        @Override
        public void onClick(View view) {
            this.value.onOffcomClicked(view);
        }
    }
}
