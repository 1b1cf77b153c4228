/*
 * Shows the broadband page: four item grids, a loading animation and an error page, all driven by
 * activity-scoped view models. onCreate sets up the view model from the shared connection type and
 * sends the analytics states. onCreateView builds the grids from the repository's cached lists.
 * onViewCreated then observes the API load states, which call onApiStateChanged. On COMPLETE,
 * populateContent filters the repository lists for the journey and posts them to LiveData, and
 * observers put them into the adapters. Swipe-to-refresh resets the page state and asks the
 * activity to load again, which starts the same state cycle.
 */
package app.broadband.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.solranor.ScreenType
import app.billing.overview.ArticleNavigator
import app.broadband.landing.BroadbandDetails
import app.broadband.landing.BroadbandItem
import app.broadband.repository.BroadbandRepository
import app.broadband.status.AppSession
import app.chop.viewmodel.ChopFailOverViewModel
import app.databinding.ProductsHubBinding
import app.error.page.BroadBandViewModel
import app.info.model.NotificationType
import app.info.model.TryBeforeYouBuyManager
import app.network.headers.RequestType
import com.bt.btserviceapp.teldelin.state.LoadState
import app.teldelin.TeldeLinSharedViewModel
import app.products.overview.ConnectionType2
import app.property.detail.PropertyManager
import app.tracking.AnalyticsTracker
import broadband.viewmodel.BroadbandViewModelFactory
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel
import org.threeten.bp.LocalDate

/**
 * Broadband page of the package area: package, settings, security and extra items.
 */
class BroadbandFragment : BaseFragment() {
    lateinit var viewModel: BroadBandViewModel
    lateinit var broadbandSharedViewModel: TeldeLinSharedViewModel
    lateinit var productOverViewSharedViewModel: GalveDexViewModel
    lateinit var chopFailOverViewModel: ChopFailOverViewModel
    /**
     * Built in onCreate from the ContentManager singleton and handed to the view-model factory;
     * the mOffcomToggle observer reads its secondaryItems directly.
     */
    private lateinit var broadbandService: BroadbandRepository
    private lateinit var bbView: View
    private lateinit var binding: ProductsHubBinding
    private lateinit var doMoreAdapter: MoreItemsAdapter
    private lateinit var settingsAdapter: SettingsAdapter
    private lateinit var securityAdapter: SecuritySettingsAdapter
    private lateinit var yourPackageAdapter: YourPackageAdapter
    lateinit var parentActivity: NavigationActivity
    private lateinit var doMoreList: RecyclerView
    private lateinit var yourPackageList: RecyclerView
    private lateinit var yourSettingsList: RecyclerView
    private lateinit var securityList: RecyclerView
    /**
     * Guards showLoading and hideLoading so each runs only on a real change; repeated LOADING
     * states do not restart the animation.
     */
    private var isLoading = false
    private lateinit var broadbandSwipeRefresh: SwipeRefreshLayout
    /**
     * Both action tags are built from this prefix, so changing it changes every error-page
     * analytics tag.
     */
    private val errorPageTag = "products:errorpage"
    val helpActionTag = "$errorPageTag:act:help"
    private val tryAgainActionTag = "$errorPageTag:act:tryagain"
    private val TAG: String = BroadbandFragment::class.java.simpleName

    override fun getScreen(): ScreenType {
        return ScreenType.BROADBAND_PAGE
    }

    companion object {

        @JvmField
        val placeholder: BroadbandFragment? = null
        /**
         * Lives in the companion object, so every instance of this fragment shares the same
         * mutable map passed to AnalyticsTracker.
         */
        var analyticsContext = mutableMapOf("page" to "mybtapp:packageandaddons:broadband")
    }

    /**
     * The view model is set up before super.onCreate, so mTypeOfJourney and the other fields are
     * set by the time any view code reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val contentManager = ContentManager.getInstance()
        broadbandService = BroadbandRepository(contentManager)
        val factory = BroadbandViewModelFactory(broadbandService)
        // Scoping to requireActivity() means these view models are shared with other fragments of
        // the same activity and outlive this fragment's views.
        viewModel = ViewModelProvider(requireActivity(), factory).get(BroadBandViewModel::class.java)
        broadbandSharedViewModel = ViewModelProvider(requireActivity()).get(TeldeLinSharedViewModel::class.java)
        productOverViewSharedViewModel = ViewModelProvider(requireActivity()).get(GalveDexViewModel::class.java)

        // Any connection type other than FIXED_BB counts as non-fixed, so FOUR_G and any other
        // value set isNonFixedBroadband to true.
        viewModel.isNonFixedBroadband = broadbandSharedViewModel.connectionType != ConnectionType2.FIXED_BB
        viewModel.broadbandPackageType = broadbandSharedViewModel.broadbandPackageType
        viewModel.mTypeOfJourney = broadbandSharedViewModel.connectionType
        // Only FOUR_G gets its own page id and tab index 8; every other journey falls back to the
        // broadband page id and index 0.
        when (viewModel.mTypeOfJourney) {
            ConnectionType2.FOUR_G -> {
                viewModel.omniturePageId = "mybtapp:packageandaddons:4ghomebroadband"
                viewModel.tabIndexValueLiveData.value = 8
            }
            else -> {
                viewModel.omniturePageId = "mybtapp:packageandaddons:broadband"
                viewModel.tabIndexValueLiveData.value = 0
            }
        }
        viewModel.fetchBroadbandDetails()
        // The title is looked up from the journey's product name and the four-G flag, then
        // suffixed with the speed; populateContent recomputes it later with the colleague prefix.
        viewModel.mPageProductName.value = viewModel.appendSpeedSuffix(PropertyManager.getPropertyName(viewModel.broadbandService.getPageProductName(viewModel.mTypeOfJourney), viewModel.isFourGCustomer))
        chopFailOverViewModel = ViewModelProvider(requireActivity()).get(ChopFailOverViewModel::class.java)
        // When the home-essentials flag is exactly true, the landing tag gets homeEssentialsTitle
        // appended; a missing landing tag becomes an empty string in both branches.
        if (productOverViewSharedViewModel.homeEssentialsFlagLiveData.value == true) {
            AnalyticsTracker.trackConfiguredState("${viewModel.broadbandService.broadbandInfo?.omnitureLandingTag ?: ""}${viewModel.homeEssentialsTitle}", analyticsContext)
        } else {
            AnalyticsTracker.trackConfiguredState("${viewModel.broadbandService.broadbandInfo?.omnitureLandingTag ?: ""}", analyticsContext)
        }
        // The page id is joined with the STATE message for the current tbybState, and that string
        // is sent as a second analytics state.
        val broadbandTbybState = "${viewModel.omniturePageId}${TryBeforeYouBuyManager.getNotificationMessage(productOverViewSharedViewModel.tbybState.value, NotificationType.STATE)}"
        AnalyticsTracker.trackConfiguredState(broadbandTbybState, analyticsContext)
        Log.d(TAG, "broadband omniture state tag fired : $broadbandTbybState")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        parentActivity = activity as NavigationActivity
        // The layout is inflated through data binding, and the viewLifecycleOwner set next lets
        // LiveData expressions in the layout update while the view exists.
        binding = DataBindingUtil.inflate(inflater, R.layout.broadband_fragment, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.item = viewModel
        binding.overviewItem = chopFailOverViewModel
        bbView = binding.root
        yourPackageList = bbView.findViewById(R.id.broadband_your_package_list)
        yourPackageList.setHasFixedSize(true)
        // The package and settings grids take their column count from a shared integer resource;
        // the security grid uses its own resource and the do-more list is fixed at one column.
        val groupsLayoutManager = GridLayoutManager(yourPackageList.context, yourPackageList.resources.getInteger(R.integer.broadband_settings_columns), RecyclerView.VERTICAL, false)
        yourPackageList.layoutManager = groupsLayoutManager
        // Nested scrolling is turned off on each list, so they lay out in full inside the page's
        // scroll view rather than scrolling on their own.
        yourPackageList.isNestedScrollingEnabled = false
        // Adapters start from the repository's cached lists so something can show at once; the
        // observers in onViewCreated later replace these lists with filtered ones.
        val yourPackageListData = ArticleNavigator.toArrayList(viewModel.broadbandService.extraItems)
        yourPackageAdapter = YourPackageAdapter(yourPackageListData, parentActivity, yourPackageList.context)
        yourPackageList.adapter = yourPackageAdapter
        doMoreList = bbView.findViewById(R.id.broadband_do_more_list)
        doMoreList.setHasFixedSize(true)
        doMoreList.layoutManager = GridLayoutManager(doMoreList.context, 1)
        doMoreList.isNestedScrollingEnabled = false
        val moreListData = ArticleNavigator.toArrayList(viewModel.broadbandService.otherItems)
        doMoreAdapter = MoreItemsAdapter(moreListData, doMoreList.context, viewModel)
        doMoreList.adapter = doMoreAdapter
        yourSettingsList = bbView.findViewById(R.id.your_broadband_settings_list)
        yourSettingsList.setHasFixedSize(true)
        val settingsLayoutManager = GridLayoutManager(yourSettingsList.context, yourSettingsList.resources.getInteger(R.integer.broadband_settings_columns), RecyclerView.VERTICAL, false)
        yourSettingsList.layoutManager = settingsLayoutManager
        yourSettingsList.isNestedScrollingEnabled = false
        val settingsListData = ArticleNavigator.toArrayList(viewModel.broadbandService.secondaryItems)
        settingsAdapter = SettingsAdapter(settingsListData, yourSettingsList.context, viewModel)
        yourSettingsList.adapter = settingsAdapter
        securityList = bbView.findViewById(R.id.your_security_settings_list)
        securityList.isNestedScrollingEnabled = false
        securityList.setHasFixedSize(true)
        val layoutManager = GridLayoutManager(securityList.context, securityList.resources.getInteger(R.integer.broadband_security_settings_columns), RecyclerView.VERTICAL, false)
        securityList.layoutManager = layoutManager
        val securityListData = ArticleNavigator.toArrayList(viewModel.broadbandService.primaryItems)
        securityAdapter = SecuritySettingsAdapter(securityListData, securityList.context, viewModel)
        securityList.adapter = securityAdapter
        broadbandSwipeRefresh = bbView.findViewById(R.id.broadbandswiperefresh)
        // A pull does not refresh directly; it runs onRefreshComplete, which restarts the API load
        // and so the loading state cycle.
        broadbandSwipeRefresh.setOnRefreshListener { onRefreshComplete() }

        // Closing the banner only sets broadbandVisibility to View.GONE on the shared failover
        // view model.
        bbView.findViewById<View>(R.id.chop_banner).findViewById<ImageView>(R.id.close_icon).setOnClickListener {
            Log.d(TAG, "called close click listener")
            chopFailOverViewModel.broadbandVisibility.value = View.GONE
            Unit
        }

        bbView.findViewById<View>(R.id.chop_banner).findViewById<TextView>(R.id.find_out_more_button).setOnClickListener {
            Log.d(TAG, "called find out more on failover banner")
            openWebView(BroadbandItem(activeUrl = "https://www.broadband-provider.example/help/broadband/broadband-safety-net", inactiveUrl = "https://www.broadband-provider.example/help/broadband/broadband-safety-net"))
        }

        // Finds the first recommended item whose lowercased product name is "try_before_you_buy";
        // if there is none, or recommendedItems is still null, the tap does nothing.
        bbView.findViewById<View>(R.id.bb_try_before_you_buy).findViewById<TextView>(R.id.find_out_more_button).setOnClickListener {
            Log.d(TAG, "called find out more on bb tbyb card")
            val viewItem = viewModel.recommendedItems.value?.firstOrNull { it.productName?.lowercase() == "try_before_you_buy" }
            viewItem?.let { item -> openWebView(item) }
        }

        return bbView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, "onviewcreated, apistate from sharedvm is ${broadbandSharedViewModel.getApiState(RequestType.PACKAGE_PAGE_BROADBAND).value}")
        // Shows the loading state before any observer fires; the first load state delivered then
        // either keeps it, turns it into the error page or replaces it with content.
        showLoading()
        // A change to tbybState or the home-essentials flag only re-evaluates the bindings; the
        // lists are not refiltered.
        productOverViewSharedViewModel.tbybState.observe(viewLifecycleOwner, Observer {
            refreshBinding()
        })
        // Both the broadband and the four-G load states go to the same handler, which branches on
        // mTypeOfJourney, so either state can switch the screen.
        broadbandSharedViewModel.getApiState(RequestType.PACKAGE_PAGE_BROADBAND).observe(viewLifecycleOwner, Observer { state: LoadState? ->
            onApiStateChanged(state!!)
            state
        })

        productOverViewSharedViewModel.homeEssentialsFlagLiveData.observe(viewLifecycleOwner, Observer {
            refreshBinding()
        })

        Log.d(TAG, "four g api state ${broadbandSharedViewModel.fourGApiState.value} returned")
        broadbandSharedViewModel.fourGApiState.observe(viewLifecycleOwner, Observer { state: LoadState? ->
            onApiStateChanged(state!!)
            state
        })

        // Each observer wraps the posted list with ArticleNavigator.toArrayList, swaps it into its
        // adapter and redraws the whole list.
        viewModel.broadbandItems.observe(viewLifecycleOwner, Observer {
            securityAdapter.securitySettingsList = ArticleNavigator.toArrayList(it.toMutableList())
            securityAdapter.notifyDataSetChanged()
        })

        viewModel.enricItems.observe(viewLifecycleOwner, Observer {
            settingsAdapter.settingsList = ArticleNavigator.toArrayList(it.toMutableList())
            settingsAdapter.notifyDataSetChanged()
        })

        viewModel.FiberItems.observe(viewLifecycleOwner, Observer {
            doMoreAdapter.doMorelist = ArticleNavigator.toArrayList(it.toMutableList())
            doMoreAdapter.notifyDataSetChanged()
        })

        viewModel.recommendedItems.observe(viewLifecycleOwner, Observer {
            yourPackageAdapter.yourPackageList = ArticleNavigator.toArrayList(it.toMutableList())
            yourPackageAdapter.notifyDataSetChanged()
        })


        viewModel.selectedItem.observe(viewLifecycleOwner, ItemClickObserver(this))

        // After re-binding, manage_devices is removed from the shown settings when the
        // repository's secondaryItems no longer contains it; setting enricItems also triggers the
        // settings observer.
        viewModel.mOffcomToggle.observe(viewLifecycleOwner, Observer {
            refreshBinding()
            Log.d(TAG, "Offcom reload broadband feature list")
            if (broadbandService.secondaryItems.none { item -> item.productName == "manage_devices" }) {
                viewModel.enricItems.value?.let { items -> viewModel.enricItems.value = items.filter { it.productName != "manage_devices" } }
                yourSettingsList.adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Opens activeUrl when the item is active and inactiveUrl otherwise, using an empty string
     * when the chosen URL is null.
     */
    fun openWebView(item: BroadbandItem) {
        var url = item.activeUrl ?: ""
        if (!item.active) url = item.inactiveUrl ?: ""
        Log.d(TAG, "opening webview with url $url")
        // The fragment currently in main_view_container is passed to openUrlPage; the double-bang
        // means a crash if that container holds no fragment.
        val fragment = parentActivity.supportFragmentManager.findFragmentById(R.id.main_view_container)
        parentActivity.openUrlPage(url, null, fragment!!, ScreenType.WEBVIEW, true, null, null)
    }

    /**
     * Order matters: the error page is hidden and loading shown first, then the page state for the
     * journey's request type is reset before the activity loads again. The reset request type is
     * PACKAGE_PAGE_FOUR_G_BROADBAND for FOUR_G and PACKAGE_PAGE_BROADBAND otherwise.
     */
    fun onRefreshComplete() {
        AnalyticsTracker.trackConfiguredAction(tryAgainActionTag, analyticsContext)
        view!!.findViewById<View>(R.id.broadband_error_page).visibility = View.GONE
        showLoading()
        broadbandSwipeRefresh.setRefreshing(false)
        if (viewModel.mTypeOfJourney == ConnectionType2.FOUR_G) AppSession.getInstance().currentBroadband.pageState.reset(RequestType.PACKAGE_PAGE_FOUR_G_BROADBAND)
        else AppSession.getInstance().currentBroadband.pageState.reset(RequestType.PACKAGE_PAGE_BROADBAND)
        (activity as NavigationActivity).loadNextPackageApi()
    }

    /**
     * Only makes the error page visible; hiding the loading state is left to the caller, as
     * onApiStateChanged does just before this.
     */
    private fun showErrorPage() {
        AnalyticsTracker.trackConfiguredState(errorPageTag, analyticsContext)
        view!!.findViewById<View>(R.id.broadband_error_page).visibility = View.VISIBLE
    }

    /**
     * LOADING shows the loader, ERROR swaps it for the error page, and COMPLETE fills the lists
     * before hiding the loader; any other state is ignored. The only difference between journeys
     * is where COMPLETE gets its details.
     */
    private fun onApiStateChanged(state: LoadState) {
        if (viewModel.mTypeOfJourney == ConnectionType2.FOUR_G) {
            if (state == LoadState.LOADING) {
                Log.d(TAG, "four g api loading state $state....showing loading screen")
                showLoading()
            } else if (state == LoadState.ERROR) {
                Log.d(TAG, "four g api loading state $state....showing error screen")
                hideLoading()
                showErrorPage()
            } else if (state == LoadState.COMPLETE) {
                viewModel.broadbandService.fourGBroadbandDetails
                populateContent()
                hideLoading()
            }
        } else {
            if (state == LoadState.LOADING) {
                Log.d(TAG, "api loading state $state....showing loading screen")
                showLoading()
            } else if (state == LoadState.ERROR) {
                Log.d(TAG, "api loading state $state....showing error screen")
                hideLoading()
                showErrorPage()
            } else if (state == LoadState.COMPLETE) {
                viewModel.fetchBroadbandDetails()
                populateContent()
                hideLoading()
            }
        }
    }

    /**
     * invalidateAll marks every binding expression dirty, and executePendingBindings applies them
     * at once rather than on the next frame.
     */
    fun refreshBinding() {
        binding.invalidateAll()
        binding.executePendingBindings()  // refresh custom binding applied to this view
    }

    /**
     * Builds every list and visibility value for the page from the contract details, then posts
     * them. postValue delivers them to observers on the main thread later, not during this call.
     */
    private fun populateContent() {
        var contractDetails = BroadbandDetails()
        // FOUR_G reads fourGBroadbandDetails from the repository; other journeys fetch details
        // through the view model and fall back to an empty BroadbandDetails when that returns
        // null.
        contractDetails = if (viewModel.mTypeOfJourney == ConnectionType2.FOUR_G) {
            viewModel.broadbandService.fourGBroadbandDetails.also {Log.d(TAG, "4 g  api response has been returned... processing api response $it")}
        } else {
            (viewModel.fetchBroadbandDetails() ?: BroadbandDetails()).also {Log.d(TAG, "broadband api response has been returned... processing api response $it")}
        }
        viewModel.errorDetails = contractDetails
        val productName = PropertyManager.getPropertyName(viewModel.broadbandService.getPageProductName(viewModel.mTypeOfJourney), viewModel.isFourGCustomer)
        val broadbandOption = viewModel.appendSpeedSuffix(productName)
        // hasColleagueOffer must be exactly true to add the prefix; for example, a suffixed name X
        // becomes "Colleague X", and null or false leaves X as is.
        viewModel.mPageProductName.value =    if (contractDetails.hasColleagueOffer == true) {
                                        "Colleague $broadbandOption"
                                    } else broadbandOption
        // checkRX is 0 only for a code-of-practice-two customer outside the FOUR_G journey, and 8
        // in every other case, including when the flag is null.
        viewModel.checkRX.value =   if (contractDetails.isCodeOfPracticeTwoCustomer == true && viewModel.mTypeOfJourney !=ConnectionType2.FOUR_G) {
                0
            } else 8

        val activeExtras = contractDetails.extras?.filter { it.isActive == true }
        val primaryItemsData = viewModel.broadbandService.primaryItems
        // Every primary item is first marked inactive, then marked active again when its
        // productName equals the extraName of an extra whose isActive is true. An item with no
        // matching active extra stays inactive.
        primaryItemsData.forEach { item -> item.active = false }
        activeExtras?.forEach { activeExtra ->
            val allProduct = primaryItemsData.firstOrNull { cacheProduct -> cacheProduct.productName == activeExtra.extraName.toString() }
            allProduct?.active = true
        }

        var primaryItems: List<BroadbandItem> = primaryItemsData
        if (viewModel.mTypeOfJourney==ConnectionType2.FOUR_G) {
            // The FOUR_G journey drops the item named bt_web_protect from the security grid.
            primaryItems = primaryItems.filter { it.productName != "bt_web_protect" }
        }

        val items = mutableListOf<BroadbandItem>()
        // Fewer than four items get one extra filler item with priority 4 added. Three items
        // become four entries and zero items become one, while four or more pass through
        // unchanged.
        if (primaryItems.size < 4) {
            primaryItems.forEach { items.add(it) }
            items.add(BroadbandItem(priority = 4))
        } else items.addAll(primaryItems)

        viewModel.broadbandItems.postValue(ArticleNavigator.toArrayList(items))


        // When the repository reports the feature disabled, manage_devices is dropped; the FOUR_G
        // journey then clears the settings list entirely, whatever the flag.
        var secondaryItems = viewModel.broadbandService.secondaryItems
        if (!viewModel.broadbandService.isFeatureEnabled()) {
            secondaryItems = secondaryItems.filter { it.productName!="manage_devices" }
            Log.d(TAG, "user has SH2 so settings list filtered for manage devices option, list is size ${secondaryItems.size}")
        }
        if (viewModel.mTypeOfJourney == ConnectionType2.FOUR_G) {
            secondaryItems = listOf()
        }
        viewModel.enricItems.postValue(ArticleNavigator.toArrayList(secondaryItems))


        // Halo access is true when any of the four chapter checks is true; chapter one is kept
        // apart but used only inside that check.
        val isHaloChapterOne = AppSession.getInstance().currentBroadband.isChapterOne()
        val isHaloAccess = isHaloChapterOne || AppSession.getInstance().currentBroadband.isChapterTwo() || AppSession.getInstance().currentBroadband.isChapterThreeEntry()  || AppSession.getInstance().currentBroadband.isChapterThreePremium()

        val isChopAccess = if (AppSession.getInstance().currentBroadband.hasChopProduct()) true else false
        var featureItems = viewModel.broadbandService.extraItems
        if (!isHaloAccess) featureItems = featureItems.filter { (it.productName?.lowercase() != "halo") }
        // chop is kept only when the session has a chop product and no halo access. For example, a
        // chop product with chapter two shows halo and hides chop.
        if (!isChopAccess || isHaloAccess) featureItems = featureItems.filter { (it.productName?.lowercase() != "chop")  }
        // The try_before_you_buy card stays only while isPendingFlag is true, and this and the
        // halo and chop filters compare lowercased product names.
        if (!viewModel.isPendingFlag) featureItems = featureItems.filter { (it.productName?.lowercase() != "try_before_you_buy")  }
        // Each kept item's subtitle, or an empty string, has its end-date placeholder replaced
        // with the formatted ceasedDate, or today when none is loaded. The result is turned into
        // spannedText through fromHtml.
        featureItems.forEach { item -> item.spannedText = viewModel.fromHtml((item.subtitle ?: "").replace("<end_date>", ArticleNavigator.formatDate(viewModel.checkRepo.loadTbybObject()?.ceasedDate
                ?: LocalDate.now()))) }
        (viewModel.recommendedItems as MutableLiveData<List<BroadbandItem>>).postValue(featureItems)
        // With the feature disabled, manage_wifi is dropped from the do-more list. The next step
        // then keeps only four_g_contact_us for FOUR_G and removes it for every other journey.
        var otherItems = viewModel.broadbandService.otherItems
        if (!viewModel.broadbandService.isFeatureEnabled()) {
            otherItems = otherItems.filter { it.productName!="manage_wifi" }
            Log.d(TAG, "user has SH2 so settings list filtered for manage devices option, list is size ${otherItems.size}")
        }
        if (viewModel.mTypeOfJourney == ConnectionType2.FOUR_G) {
            otherItems = otherItems.filter { it.productName == "four_g_contact_us" }
        } else otherItems = otherItems.filter { it.productName != "four_g_contact_us" }
        viewModel.FiberItems.postValue(ArticleNavigator.toArrayList(otherItems))
        // Three cases set the contract visibilities. OUT_OF_CONTRACT shows visibilityEvent and
        // hides the other two. No remaining days hides visibilityEvent and removes scrollEvent
        // while showing mChapterExpandingEvent. Otherwise scroll and chapter are shown and
        // visibilityEvent hidden.
        if (viewModel.errorDetails?.contractType == "OUT_OF_CONTRACT") {
            viewModel.visibilityEvent.postValue(View.VISIBLE)
            viewModel.scrollEvent.postValue(View.INVISIBLE)
            viewModel.mChapterExpandingEvent.postValue(View.INVISIBLE)
        } else if (viewModel.errorDetails?.contractDaysRemaining.isNullOrEmpty()) {
            viewModel.visibilityEvent.postValue(View.INVISIBLE)
            viewModel.scrollEvent.postValue(View.GONE)
            viewModel.mChapterExpandingEvent.postValue(View.VISIBLE)
        } else {
            viewModel.scrollEvent.postValue(View.VISIBLE)
            viewModel.mChapterExpandingEvent.postValue(View.VISIBLE)
            viewModel.visibilityEvent.postValue(View.INVISIBLE)
        }
        // Runs last, after errorDetails and the lists are set, so the Offcom toggle works from
        // this load's data.
        viewModel.toggleOffcomVisibility()
    }

    /**
     * Starts an endlessly looping animation and hides the content container. It uses view!!, so it
     * must only run while the fragment has a view.
     */
    private fun showLoading() {
        if (!isLoading) {
            view!!.findViewById<LottieAnimationView>(R.id.broadband_progress).visibility = View.VISIBLE
            view!!.findViewById<LottieAnimationView>(R.id.broadband_progress).repeatCount = LottieDrawable.INFINITE
            view!!.findViewById<LottieAnimationView>(R.id.broadband_progress).playAnimation()
            view!!.findViewById<LinearLayout>(R.id.broadband_ui_container).visibility = View.INVISIBLE
            isLoading = true
        }
    }

    /**
     * Besides swapping the loader for the content, this sets the page scroll view's overscroll
     * mode to always.
     */
    private fun hideLoading() {
        if (isLoading) {
            view!!.findViewById<LottieAnimationView>(R.id.broadband_progress).visibility = View.INVISIBLE
            view!!.findViewById<LinearLayout>(R.id.broadband_ui_container).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.broadband_scrollview).overScrollMode = View.OVER_SCROLL_ALWAYS
            isLoading = false
        }
    }
}
