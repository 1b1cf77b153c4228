/*
 * Builds the products overview screen, choosing between a standard layout and an early-life layout
 * from the current broadband's bonusEligible flag. For standard users it binds the activity-scoped
 * GalveDexViewModel and ChopFailOverViewModel to the layout, registers observer and click-listener
 * objects on LiveData and views, and fills several LiveData values from the ContentManager package
 * content before binding the three essential cards. Product callbacks from
 * GalveDexAdapter.Listener either open a broadband services dialog, map the product name to a
 * destination fragment and ScreenType shown through NavigationActivity, or open an add-now modal
 * for inactive products. Page states and actions are reported to AnalyticsTracker with the shared
 * omnitureContext map.
 */
package app.products.overview

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.broadband.status.AppSession
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.broadband.ui.BroadbandFragment
import app.chop.viewmodel.ChopFailOverViewModel
import app.common.AppConfig
import app.base.BaseFragment
import app.databinding.EarlyLifeScreenBinding
import app.databinding.ProductsLayoutBinding
import app.gaming.GamingFragment
import app.info.model.NotificationType
import app.info.model.TryBeforeYouBuyManager
import app.landline.ui.LandlineFragment
import app.mobile.packageandaddons.MobilePageFragment
import app.model.product.YourEssential
import app.brarira.BrariRaFragment
import app.teldelin.TeldeLinSharedViewModel
import app.sports.SportsFragment
import app.tracking.AnalyticsTracker
import app.tracking.ErrorEvent
import app.tvsport.card.AltaBexFragment
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel

/**
 *  Products overview: shows the customer's packages, essentials and offers.
 */
class GalveDexFragment : BaseHiltFragment(), GalveDexAdapter.Listener {

    /**
     * Assigned in onCreateView for both user types and returned from it, so it is always set once
     * the view exists.
     */
    lateinit var productsView:View
    lateinit var viewModel: GalveDexViewModel
    lateinit var chopFailOverViewModel: ChopFailOverViewModel
    lateinit var packageSharedViewModel: TeldeLinSharedViewModel
    /**
     * This adapter and both RecyclerView fields are assigned only in the standard-user branch;
     * reading them after the early-life layout was inflated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var yourOffersAdapter: OffersAdapter
    lateinit var productsRecyclerView: RecyclerView
    lateinit var yourOffersRecyclerView: RecyclerView
    lateinit var sharedPrefs :SharedPreferences

    companion object {
        /**
         * One mutable map shared by every instance and exposed to Java as a static field; each
         * AnalyticsTracker call in this class passes this same map as the context.
         */
        @JvmField
        val omnitureContext = mutableMapOf("page" to "mybtapp:packageandaddons")
    }

    override fun getScreen(): ScreenType = ScreenType.VIEW_PACKAGE

    /**
     * All three view models come from the activity's ViewModelProvider, so they are shared with
     * other fragments of the same activity and outlive this fragment's recreation. They are
     * assigned before super.onCreate, and onCreateView depends on them being set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        tracker.trackState(ErrorEvent(ErrorEvent.Builder("Con:mybtapp:products:overview")))
        viewModel = ViewModelProvider(requireActivity()).get(GalveDexViewModel::class.java)
        chopFailOverViewModel = ViewModelProvider(requireActivity()).get(ChopFailOverViewModel::class.java)
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        packageSharedViewModel =
            ViewModelProvider(requireActivity()).get(TeldeLinSharedViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A null broadband or a null bonusEligible both compare unequal to true, so only an
        // explicit true selects the early-life layout; for example bonusEligible null gives
        // STANDARD_USER.
        val isEarlyLifeCustomer = AppSession.instance.currentBroadband?.bonusEligible == true

        val userType =
            if (isEarlyLifeCustomer) UserType.EARLY_LIFE_USER else UserType.STANDARD_USER

        when (userType) {
            UserType.STANDARD_USER -> {
                // attachToRoot is false because the fragment manager attaches the returned root
                // view to the container itself.
                val dataBinding = DataBindingUtil.inflate<ProductsLayoutBinding>(
                    inflater,
                    R.layout.fragment_products_overview,
                    container,
                    false
                )
                dataBinding.viewModel = viewModel
                dataBinding.chopFailOverViewModel = chopFailOverViewModel
                // Using the view lifecycle lets binding expressions follow LiveData changes and
                // stop when the view is destroyed, while the fragment itself may live on.
                dataBinding.lifecycleOwner = viewLifecycleOwner
                productsView = dataBinding.root
                productsRecyclerView =
                    productsView.findViewById<RecyclerView>(R.id.products_recycler_view)
                yourOffersRecyclerView =
                    productsView.findViewById<RecyclerView>(R.id.your_offers_list)
                // Every observer is tied to viewLifecycleOwner, so it is removed in onDestroyView
                // and added again when the view is recreated, which avoids duplicate observers on
                // the same LiveData.
                viewModel.run {
                    tbybState.observe(viewLifecycleOwner, TryBeforeYouBuyObserver(this@GalveDexFragment))
                    productsLiveData.observe(viewLifecycleOwner, PackageListObserver(this@GalveDexFragment))
                    menuItemsLiveData.observe(viewLifecycleOwner, OffersListObserver(this@GalveDexFragment))
                    secondaryButtonVisibility.observe(viewLifecycleOwner, ProductTitleObserver(this@GalveDexFragment))
                    homeEssentialsFlagLiveData.observe(viewLifecycleOwner, ActivityTitleObserver(this@GalveDexFragment))
                    isExpanded.observe(viewLifecycleOwner, OffersTabSeenObserver(this@GalveDexFragment))
                    loaderVisibility.observe(viewLifecycleOwner, ProgressAnimationObserver(this@GalveDexFragment))
                    retryVisibility.observe(viewLifecycleOwner, ErrorPageObserver(this@GalveDexFragment))
                    fourGVisibility.observe(viewLifecycleOwner, ProductsTrackingObserver(this@GalveDexFragment))
                    primaryButtonVisibility.observe(viewLifecycleOwner, OffersToggleObserver(this@GalveDexFragment))
                    offersTabLiveData.observe(viewLifecycleOwner, OfferTabVisibilityObserver(this@GalveDexFragment))
                    refreshLiveData.observe(viewLifecycleOwner, SimNotificationObserver(this@GalveDexFragment))
                    // These assignments use value, which sets the LiveData synchronously, so the
                    // reads of primaryCardLiveData and the others just below already see them.
                    // find returns the first entry with that exact name, or null when the list is
                    // null or has no match.
                    pageModelLiveData.value = ContentManager.getInstance().packageData.packageOverviewLabels
                    primaryCardLiveData.value =
                        ContentManager.getInstance().packageData.yourEssentials?.find { it.name == "BT_EMAIL" }
                    secondaryCardLiveData.value =
                        ContentManager.getInstance().packageData.yourEssentials?.find { it.name == "BT_CLOUD" }
                    tertiaryCardLiveData.value =
                        ContentManager.getInstance().packageData.yourEssentials?.find { it.name == "BT_WiFi" }
                    headerLiveData.value = ContentManager.getInstance().packageData.yourExtras?.find { it.name == "PKG_OFFER" }
                    // Falls back to an empty title when there is no session broadband or it has no
                    // title.
                    titleLiveData.value = AppSession.instance?.currentBroadband?.title ?: ""
                }
                // The card pairing must match bindEssentialItem's view-id switch: BT_EMAIL goes to
                // the mail item, BT_WiFi to the wifi item and BT_CLOUD to the cloud item, even
                // though the LiveData names are primary, tertiary and secondary.
                bindEssentialItem(
                    productsView.findViewById<View>(R.id.bt_mail_item),
                    viewModel.primaryCardLiveData.value
                )
                bindEssentialItem(
                    productsView.findViewById<View>(R.id.bt_wifi_item),
                    viewModel.tertiaryCardLiveData.value
                )
                bindEssentialItem(
                    productsView.findViewById<View>(R.id.bt_cloud_item),
                    viewModel.secondaryCardLiveData.value
                )

                // Set click listeners for error view
                productsView.findViewById<View>(R.id.error_screen)
                    .findViewById<Button>(R.id.api_error_btn_help)
                    .setOnClickListener(HelpClickListener(this))
                // Both buttons are looked up inside the error_screen container, so their ids only
                // need to be unique within that container.
                productsView.findViewById<View>(R.id.error_screen)
                    .findViewById<Button>(R.id.api_error_btn_try_again)
                    .setOnClickListener(RetryClickListener(this))

                // Set view offers button click listeners
                productsView.findViewById<TextView>(R.id.btn_view_offers)
                    .setOnClickListener(ProductDetailsClickListener(this))
                // Swipe refresh behaviour
                val swiperefresh = productsView.findViewById<SwipeRefreshLayout>(R.id.pkgswiperefresh)
                // The listener receives the SwipeRefreshLayout itself as well as this fragment.
                swiperefresh.setOnRefreshListener(RefreshListener(swiperefresh, this))

                // Set click listeners for chop fail-over
                productsView.findViewById<View>(R.id.chop_banner)
                    .findViewById<ImageView>(R.id.close_icon)
                    .setOnClickListener(ChopFailOverCloseClickListener(this))
                // find_out_more_button exists in both the chop banner and the try-before-you-buy
                // container; scoping each lookup to its parent view picks the right button for
                // each listener.
                productsView.findViewById<View>(R.id.chop_banner)
                    .findViewById<TextView>(R.id.find_out_more_button)
                    .setOnClickListener(ChopFailOverContactClickListener(this))

                // Set click listeners for TBYB
                productsView.findViewById<View>(R.id.try_before_you_buy)
                    .findViewById<TextView>(R.id.find_out_more_button)
                    .setOnClickListener(ShowWebViewClickListener(this))

                // These two observers are registered after the views above are wired, with the
                // same view lifecycle as the earlier ones.
                viewModel.reloadLiveData.observe(viewLifecycleOwner, ManagerDialogObserver(this))
                viewModel.isBusyLiveData.observe(viewLifecycleOwner, TeldeLinObserver(this))

                // Offers tab visibility
                if (sharedPrefs.getBoolean("userHasSeenOffersTab", false)) {
                    // postValue delivers the value on the main thread later, so the placeholder is
                    // hidden after onCreateView returns rather than immediately.
                    viewModel.placeholderVisibility.postValue(View.GONE)
                }

                yourOffersAdapter = OffersAdapter(OfferClickHandler(this))
                // The column count comes from an integer resource, so resource qualifiers can give
                // different grid widths per configuration.
                val columnCount = resources.getInteger(R.integer.your_offers_columns)
                with(yourOffersRecyclerView) {
                    adapter = yourOffersAdapter
                    layoutManager = GridLayoutManager(requireContext(), columnCount)
                }
            }
            // The early-life layout binds only the main view model and registers no LiveData
            // observers; just two buttons get listeners.
            UserType.EARLY_LIFE_USER -> {
                val dataBinding = DataBindingUtil.inflate<EarlyLifeScreenBinding>(
                    inflater,
                    R.layout.fragment_package_earlylife_screen,
                    container,
                    false
                )
                dataBinding.viewModel = viewModel
                dataBinding.lifecycleOwner = viewLifecycleOwner
                productsView = dataBinding.root
                // Becomes null when the page content has no overview labels.
                viewModel.pageDetailLiveData.value = ContentManager.getInstance().packageData.packageOverviewLabels?.earlyLifeLabels

                productsView.findViewById<Button>(R.id.button2)
                    .setOnClickListener(TrackOrderClickListener(this))
                productsView.findViewById<Button>(R.id.button3)
                    .setOnClickListener(MoreAboutPackageClickListener(this))

            }
                }
        // check for TBYB notifications
        val tag = viewModel.tbybState.value
        // The state tag is read once, whatever tbybState holds at this moment, and is not
        // refreshed when the LiveData changes later.
        val pageName = TryBeforeYouBuyManager.getNotificationMessage(tag,
            NotificationType.STATE)
        // The message is appended directly to the base page name with no separator.
        val omnitureTag = "mybtapp:packageandaddons" + pageName


        // Fired for both user types each time the view is created, using the shared context map.
        AnalyticsTracker.trackConfiguredState(omnitureTag, omnitureContext)
        "products overview omniture state tag fired : $omnitureTag"

        return productsView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null bundle means the fragment is being created fresh rather than restored, so
        // collapsePackages runs only on first creation and not after recreation from saved state.
        // It runs before super.onViewCreated.
        if (null == savedInstanceState) viewModel.collapsePackages(view)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Fills one essential card with its title and icon and attaches a click listener picked by the
     * card's view id. A null essential still gets a listener and leaves the title text null.
     */
    fun bindEssentialItem(view: View, essential: YourEssential?) {
        view.findViewById<TextView>(R.id.essential_name).text = essential?.title
        // When the essential or its image name is missing, an empty name is passed to the drawable
        // lookup.
        val drawableId = essential?.imagePhone ?: ""
        val ivIcon = (view.findViewById<ImageView>(R.id.essentials_icon))
        try {
            val resourceId = AppUtils.getDrawableId(drawableId)
            (ivIcon).setImageResource(resourceId)
        } catch (e: Exception) {
            // Any exception from the lookup or from setting the image hides the icon; INVISIBLE
            // keeps its space so the card layout does not shift.
            ivIcon.visibility=View.INVISIBLE
        }
        // Only the three known card ids get a listener; a view with any other id is left without
        // one.
        when (view.id) {
            R.id.bt_mail_item -> view.setOnClickListener(OfferClickListener(essential, this))
            R.id.bt_wifi_item -> view.setOnClickListener(ProductClickListener(essential, this))
            R.id.bt_cloud_item -> view.setOnClickListener(OmnitureClickListener(essential, this))
        }
    }

    /**
     * Broadband with a home type other than FIXED_BB_ONLY opens the services dialog instead of
     * navigating; FIXED_BB_ONLY broadband falls through to the else branch and opens
     * BroadbandFragment.
     */
    override fun onActiveProductClicked(productName: String, omnitureTag: String) {
        if (productName == "PKG_BT_BROADBAND" &&
                AppUtils.getHomeBroadbandType() != BroadbandPackageType.FIXED_BB_ONLY) {
            val bundle = Bundle()
            val broadBandServiceDialog = BroadbandServiceDialogFragment()
            // With no attached activity nothing is shown and the click is dropped.
            activity?.let {
                // Registers this fragment as the dialog's target with request code 0.
                broadBandServiceDialog.setTargetFragment(this, 0)
                val fragmentManager: FragmentManager = it.supportFragmentManager
                // The dialog labels come from the page model set in onCreateView; each becomes
                // null if that model is null.
                bundle.putString("broadband_services_title", viewModel.pageModelLiveData.value?.broadBandServiceModalLabel)
                bundle.putString("broadband_services_btn_four_g_txt", viewModel.pageModelLiveData.value?.broadBandServiceModalFourGBtnText)
                bundle.putString("broadband_services_btn_add_now_txt", viewModel.pageModelLiveData.value?.broadBandServiceModalAddNowBtnText)
                bundle.putString("broadband_services_btn_add_now_container_txt", viewModel.pageModelLiveData.value?.broadBandServiceModalAddNowContainerText)
                bundle.putString("broadband_services_btn_btbb_txt", viewModel.pageModelLiveData.value?.broadBandServiceModalFixedBBBtnText)
                // The package type is passed as the enum's toString text.
                bundle.putString("broadband_package_type", AppUtils.getHomeBroadbandType().toString())
                broadBandServiceDialog.arguments = bundle
                broadBandServiceDialog.show(fragmentManager, ScreenType.HOME_BROADBAND_MODAL.toString())
            }
        } else {
            var fragment: BaseFragment? = null
            // PKG_BT_TV and PKG_BT_TV_AND_SPORT share AltaBexFragment and are told apart later
            // only by ScreenType. An unlisted name leaves fragment null, which navigateToPackage
            // ignores.
            when (productName) {
                "PKG_BT_SPORT" -> {
                    fragment = SportsFragment()
                }
                "PKG_BT_LANDLINE" -> {
                    fragment = LandlineFragment()
                }
                "PKG_GAMING" -> {
                    fragment = GamingFragment()
                }
                "PKG_BT_BROADBAND" -> {
                    fragment = BroadbandFragment()
                }
                "PKG_BT_TV_AND_SPORT" -> {
                    fragment = AltaBexFragment()
                }
                "PKG_BT_TV" -> {
                    fragment = AltaBexFragment()
                }
                "PKG_BT_MOBILE" -> {
                    fragment = MobilePageFragment()
                }
                "PKG_BT_DIGITAL_VOICE" -> {
                    fragment = BrariRaFragment()
                }
            }
            // The hosting activity must be a NavigationActivity; otherwise the cast throws
            // ClassCastException. Package data is loaded before the mobile page is shown.
            if (fragment is MobilePageFragment) {
                (activity as NavigationActivity).loadPackageData()
            }
            navigateToPackage(productName, fragment, omnitureTag)
        }
    }


    override fun onInactiveProductClicked(
        productTitle: String,
        productImage: String,
        productDescription: String,
        productButtonText: String,
        productUrl: String,
        omnitureTag: String,
            upSellOmnitureTag: String,
            modalCloseButtonColour: String
    ) {
        // The argument order changes on the way: productTitle becomes productName and omnitureTag
        // moves to second place.
        showAddNowModal(productTitle, omnitureTag, productImage, productDescription, productButtonText, productUrl,upSellOmnitureTag,modalCloseButtonColour)
    }

    fun showAddNowModal(
        productName: String,
        omnitureTag: String,
        imageUrl: String,
        description: String,
        buttonLabel: String,
        link: String,
            upsellOmnitureTag: String,
            closeIconColour: String
    ) {
        "Inactive product clicked: $productName"
        // The action is tracked before the activity check, so it is reported even when no modal
        // can be shown.
        AnalyticsTracker.trackConfiguredAction(omnitureTag, omnitureContext)
        val bundle = Bundle()
        // The dialog receives all its content through string arguments under fixed keys that the
        // dialog must read with the same names.
        val addNowModal = AddNowDialogFragment()
                activity?.let {
                val fragmentManager: FragmentManager = it.supportFragmentManager
                bundle.putString("add_now_title", productName)
                bundle.putString("add_now_image", imageUrl)
                bundle.putString("add_now_now_description", description)
                bundle.putString("add_now_button_text", buttonLabel)
                 bundle.putString("add_now_url", link)
                 bundle.putString("upsell_omniture_tag", upsellOmnitureTag)
                 bundle.putString("add_now_close_icon_colour", closeIconColour)

                addNowModal.arguments = bundle
                addNowModal.show(fragmentManager, ScreenType.ADD_NOW_MODAL.toString())
                }
    }

    /**
     * Stores the broadband type in the activity-scoped shared view model before navigating, so it
     * is in place before BroadbandFragment is created.
     */
    fun showBroadbandPackage() {
        val broadbandPackage = viewModel.findBroadbandPackage()
        packageSharedViewModel.broadbandPackageType =
                viewModel.broadbandType
        // When no broadband package is found, the empty name matches no ScreenType case and
        // navigateToPackage does nothing.
        navigateToPackage(broadbandPackage?.productName ?: "", BroadbandFragment(), broadbandPackage?.omnitureTag ?: "")
    }

    fun navigateToPackage(
        productTitle: String,
        fragment: Fragment?,
        omnitureTag: String
    ) {
        // This name-to-ScreenType table must stay in step with the name-to-fragment table in
        // onActiveProductClicked; a name present in only one of them is silently not navigated.
        val screenType = when (productTitle) {
            "PKG_BT_SPORT" -> {
                ScreenType.SPORTS_PAGE
            }
            "PKG_BT_LANDLINE" -> {
                ScreenType.LANDLINE_PAGE
            }
            "PKG_GAMING" -> {
                ScreenType.GAMING_PAGE
            }
            "PKG_BT_BROADBAND" -> {
                ScreenType.BROADBAND_PAGE
            }
            "PKG_BT_TV_AND_SPORT" -> {
                ScreenType.TV_PAGE_AND_SPORT
            }
            "PKG_BT_TV" -> {
                ScreenType.TV_PAGE
            }
            "PKG_BT_MOBILE" -> {
                ScreenType.MOBILE_PAGE
            }
            "PKG_BT_DIGITAL_VOICE" -> {
                ScreenType.DIGITAL_VOICE
            }
            else -> {
                null
            }
        }
        // Tracking and navigation happen only when both a fragment and a screen type were
        // resolved. For example, PKG_BT_TV with AltaBexFragment gives TV_PAGE, while an unknown
        // name gives a null screen type and nothing happens.
        if (null != fragment && null != screenType) {
            AnalyticsTracker.trackConfiguredAction(omnitureTag, omnitureContext)
            // The global flag is rewritten on every navigation: true only for TV_PAGE_AND_SPORT
            // and false for all other pages, including plain TV_PAGE.
            AppConfig.USER_CLICKED_ON_TV = (screenType == ScreenType.TV_PAGE_AND_SPORT)
            (activity as NavigationActivity).showFragment(this@GalveDexFragment, fragment, screenType,null)
        }
    }
}
