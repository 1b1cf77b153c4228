package com.bt.btserviceapp.teldelin.galvedex

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.TokenRefresher
import app.homepage.landing.HomeEssentials
import com.bt.btserviceapp.content.ContentManager
import app.network.headers.RequestType
import app.welsavo.WelsavoHelper
import com.bt.btserviceapp.teldelin.landline.data.PackageRepository
import app.gaming.GamingSubscription
import app.gaming.GamingSubscriptionLoader
import app.products.overview.BroadbandDetailsCache
import app.products.overview.BroadbandPackageType
import app.products.overview.BtLandlineFilter
import app.products.overview.ByIdComparator
import app.products.overview.BrariRaFilter
import app.products.overview.ExcludedServiceFilter
import app.products.overview.FallbackComparator
import app.products.overview.Offer
import app.products.overview.OfferType
import app.products.overview.PackageApiDetailCoroutine
import app.products.overview.ProductApiListener
import app.products.overview.GalveDexRequester
import app.products.overview.SessionCallback
import app.model.product.Discovery
import app.model.product.EarlyLifeLabels
import app.model.product.PackageOverViewLabels
import app.model.product.YourEssential
import app.model.product.YourExtras
import app.model.product.YourOffers
import com.bt.btserviceapp.teldelin.packageModels.YourPackage
import app.teldelin.network.Resource
import com.bt.btserviceapp.teldelin.state.LoadState
import app.subscription.SubscriptionCard
import app.model.card.Subscription
import app.info.model.TryBeforeYouBuyData
import app.info.model.TryBeforeYouBuyManager
import app.info.model.TryBeforeYouBuyNotification
import app.info.model.TryBeforeYouBuyStatus
import app.broadband.status.AppSession
import app.broadband.product.Product
import app.broadband.product.ProductType
import app.solranor.AppUtils
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.GamePackageFilter
import unnamed.RankComparator

class GalveDexViewModel @Inject constructor(
    val repository: PackageRepository,
    val productOverViewService: BroadbandDetailsCache,
) : ViewModel(), ProductApiListener {

    private val allowedProductIds = AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401ea310") as ArrayList<String>
    private val excludedProductIds = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c824401ga410") as ArrayList<String>
    private val secondaryProductIds = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ac487") as ArrayList<String>

    init {
        // The result of this lookup is not used
        AppUtils.getContentGroupItems("85c3dce1-ea2e-410e-92fe-42d35ade5067") as ArrayList<String>
    }

    fun isAccountEligible(): Boolean {
        return isAccountEligible
    }

    fun gamingEnabled(): Boolean {
        return gamingEnabled
    }

    fun getHasHomeEssentials(): Boolean {
        return hasHomeEssentials
    }

    fun loadPackages() {
        try {
            broadbandType = AppUtils.broadbandTypeOnAccount()
        } catch (e: Exception) {
        }

        isAccountEligible = AppSession.getUser()?.activeAccount?.hasActiveProduct() ?: false

        loadState.value = LoadState.LOADING
        packagesRequested = true

        if (isFirstLoad) {
            contentLoadingVisibility.postValue(View.GONE)
            contentVisibility.postValue(View.GONE)
            loaderVisibility.postValue(View.VISIBLE)
            trialEndVisibility.postValue(View.GONE)
            retryVisibility.postValue(View.GONE)
            updateEmptyState(View.GONE)
        }

        contentLoadingVisibility.postValue(View.GONE)
        contentVisibility.postValue(View.GONE)
        loaderVisibility.postValue(View.VISIBLE)
        retryVisibility.postValue(View.GONE)
        fourGVisibility.postValue(View.GONE)
        offlineVisibility.postValue(View.GONE)

        val requestType = RequestType.PACKAGE_OVERVIEW
        "Making package api call for $requestType"
        productApiClient.productApiListener = this
        productApiClient.requestType = requestType

        var cmsEndpoint: String

        try {
            cmsEndpoint = ContentManager.getInstance().getApiEndpoint(requestType)

            when(requestType){
                RequestType.PACKAGE_OVERVIEW -> {
                    if (cmsEndpoint.isEmpty()) {
                        cmsEndpoint = "https://api-test.example/apps/secure/v1/package?app=MobileApp"
                    }
                }

                else -> { if (cmsEndpoint.isEmpty()) {
                    cmsEndpoint = "https://api-test.example/apps/secure/v1/package?app=MobileApp"
                }}
            }
        } catch (e: Exception) {
            cmsEndpoint = ""
        }

        if (cmsEndpoint.isNotEmpty()) {
            TokenRefresher(SessionCallback(productApiClient, cmsEndpoint, true)).ensureValidToken()
        }
    }

    companion object {
        val deepLinkByPage: Map<String, String> = mapOf(
            "page" to "mybtapp:packageandaddons"
        )
    }

    fun updateFourGVisibility(): Boolean {
        val fourGDetails = productOverViewService.getBroadbandDetails("FOUR_G_BROADBAND")
        if (fourGDetails != null) {
            fourGVisibility.postValue(if (fourGDetails.getLinks() == true) View.VISIBLE else View.GONE)
            return true
        }
        fourGVisibility.postValue(View.GONE)
        return false
    }

    override fun onNotAuthenticated() {
        isBusyLiveData.value = true
    }

    override fun onPackagesError(error: String) {
        loadState.value = LoadState.ERROR
        contentLoadingVisibility.postValue(View.GONE)
        loaderVisibility.postValue(View.GONE)
        trialEndVisibility.postValue(View.GONE)
        retryVisibility.postValue(View.VISIBLE)
        fourGVisibility.postValue(View.GONE)
        offlineVisibility.postValue(View.GONE)
    }

    fun findBroadbandPackage(): YourPackage? {
        return productsLiveData.value?.filter { item ->
            item.productName == "PKG_BT_BROADBAND"
        }?.get(0) ?: null
    }

    override fun onFailure() {
        secondActionLiveData.value = true
    }
    override fun onPackagesLoaded(requestType: RequestType) {

        val currentBroadband = AppSession.getUser().activeAccount
        if (currentBroadband != null && !AppUtils.hasAnyActiveService(currentBroadband.getmProducts())) {
            checkProductEligibility()
        }

        trialEndVisibility.postValue(View.GONE)
        loadState.value = LoadState.COMPLETE

        if (productOverViewService.getBroadbandDetails("FOUR_G_BROADBAND") != null) {
            updateFourGVisibility()
        }

        val apiResponse = productApiClient.responseJson
        "products overview api response : $apiResponse"

        val account = WelsavoHelper.findWelsavoAccount(apiResponse)
        var data: Subscription? = null
        if (account != null) {
            data = WelsavoHelper.parseSubscription(account)

            "welsavo object: $data"
        }
        welsaVoData = data

        val welsavoAccount = WelsavoHelper.findWelsavoAccount(apiResponse)
        var welsavo: SubscriptionCard? = null

        if (welsavoAccount != null) {
            val welsavoData = WelsavoHelper.parseSubscription(welsavoAccount)

            "welsavo object: $welsavoData"

            welsavo = ContentManager.getInstance().getWelsavoCard(WelsavoHelper.getPlan(welsavoData))
        }

        if (welsavo != null) {
            trialEndDateLiveData.value = try {
                val welsavoObj = WelsavoHelper.parseSubscription(WelsavoHelper.findWelsavoAccount(apiResponse))

                val defaultEndDate = if(welsavoObj != null && welsavoObj.underTrialPeriod == true) {
                    welsavoObj.offerEndDate ?: "XX/XX/XX"
                } else {
                    welsavoObj?.nextBillDate ?: "XX/XX/XX"
                }

                WelsavoHelper.DEFAULT_END_DATE = defaultEndDate
                WelsavoHelper.formatDate(defaultEndDate)
            } catch (e: Exception){
                "XX/XX/XX"
            }

            trialEndVisibility.postValue(View.VISIBLE)
            val descLongWithDateSubstituted = welsavo.shortDesc?.replace("<trial_end_date>", trialEndDateLiveData.value.toString())
            welsavo.longDesc = welsavo.longDesc?.replace("<trial_end_date>", trialEndDateLiveData.value.toString())
            welsavo.freeTrialText = descLongWithDateSubstituted

            welsavo.yourProductsHeader = "yourproducts:"

            packageLiveData.postValue(welsavo)
        } else {
            trialEndVisibility.value = View.GONE
        }

        updateEmptyState(View.VISIBLE)

        contentLoadingVisibility.postValue(View.VISIBLE)
        loaderVisibility.postValue(View.GONE)
        retryVisibility.postValue(View.GONE)
        offlineVisibility.postValue(View.VISIBLE)
        emptyStateVisibility.postValue(View.VISIBLE)

        val currentBbPackage = AppSession.getUser()?.activeAccount
        gamingEnabled = GamingSubscriptionLoader(productApiClient.responseJson, currentBbPackage?.title ?: "")
            .subscriptions.takeIf { it.isNotEmpty() }?.get(0)?.isPurchased ?: false

        productSummaryLiveData.postValue(GamingSubscriptionLoader(productApiClient.responseJson, currentBbPackage?.title ?: "").subscriptions)

        val products = ContentManager.getInstance().getPackageData().packageList as ArrayList<YourPackage>
        val active = AppSession.getUser()?.activeAccount?.getmProducts() ?: ArrayList()
        val currentBroadbandPackagePresent = hasBroadbandProduct(active)
        val activeHasBroadband = hasEligibleProduct(active)
        if(activeHasBroadband) {
            products.removeAll(ExcludedServiceFilter(this))
        } else {
            products.removeAll(BtLandlineFilter(active, this))
            products.removeAll(BrariRaFilter(active, this))

            if (active.any { it.type == ProductType.SPORT } && active.any { it.type == ProductType.TV }) {
                products.removeAll(GamePackageFilter.GAME_PACKAGE_FILTER)
            } else {
                products.removeAll(GamePackageFilter.WILDCARD_ID_FILTER)
            }

            if(!active.any { it.type == ProductType.BROADBAND } || !GamingSubscriptionLoader.hasSubscriptions) {
                products.removeAll(GamePackageFilter.PACKAGE_FILTER)
            }
        }

        for(product in products) {
            "Filtering products ${product.title}"
            product.setActive(active.any { product.getSCode()?.contains(it.productCode) ?: false })

            if (product.getSCode()?.any { excludedProductIds.contains(it) } == true) {
                product.setActive(AppSession.getUser()?.activeAccount?.isBonusEligible ?: false)
            }

            if (product.getSCode()?.any { allowedProductIds.contains(it) } == true) {
                val hasFourGOrBroadband = active.any { it.type == ProductType.FOUR_G_BROADBAND || it.type == ProductType.BROADBAND }
                product.setActive(hasFourGOrBroadband)
            }

            if (product.getSCode()?.contains("S*******") == true) {
                product.setActive(true)
            }

            // Gaming
            if (product.productName == "PKG_GAMING") {
                product.setActive(gamingEnabled)
            }

            if (currentBroadbandPackagePresent && product.productName == "PKG_BT_TV") {
                product.productUrl = product.addUrl
                product.omnitureUpsellTag = product.omnitureUpsellTagWithBB
            }
        }

        val sortedProducts = products
            .sortedWith(FallbackComparator(RankComparator(0)))

        productsLiveData.value = sortedProducts

        rewardsLiveData.postValue(ContentManager.getInstance().getPackageData().getPackageOverViewYourOffers()!!)

        val offers = ContentManager.getInstance().getPackageData().getPackageOverViewYourOffers()
        val mutableList = (offers?.itemList ?: ArrayList<Offer>()) as ArrayList<Offer>

        menuItemsLiveData.value = mutableList
            .sortedWith(ByIdComparator())
            .filter { offer -> offer.offerType.uppercase(Locale.getDefault()) != OfferType.REFER_A_FRIEND.toString() }
            .filter { offer -> offer.offerType.uppercase(Locale.getDefault()) != "WELSAVO" }
            .sortedWith(RankComparator(1))

        val packages = AppSession.getUser()?.activeAccount?.getmProducts() ?: listOf()

        isLoading = false
        hasBundleProduct = false

        for (item in packages) {
            if (item.isServiceManager) {
                isLoading = true
            }
            if (item.isServiceUser) {
                hasBundleProduct = true
            }
        }

        val billingJson = productApiClient.responseJson
        val billingDesc = AppSession.getUser()?.activeAccount?.summary ?: ""
        if (billingJson != null) {
            try {
                val billingAccounts = billingJson.getJSONObject("_embedded").getJSONArray("billingAccounts")
                val END = billingAccounts.length() - 1
                for (i in 0..END) {
                    val jobj = billingAccounts[i] as JSONObject
                    if (jobj.optString("billingAccountDescription") == billingDesc) {
                        hasHomeEssentials = jobj.optBoolean("homeEssential")
                        "checkHasHomeEssentials: billingAccount $i : $jobj. hasHomeEssentials =  $hasHomeEssentials"
                        val jarray = billingAccounts.getJSONObject(i).getJSONArray("vas")
                        for (j in 0 until jarray.length()) {
                            if(jarray.getJSONObject(j).getString("vasName") == "BT_EMAIL") {
                                hasBtEmail = jarray.getJSONObject(j).getBoolean("active")
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        if (hasHomeEssentials) {
            "checkHasHomeEssentials: user has home essentials flag for $billingDesc"
            homeEssentialsData.postValue(ContentManager.getInstance().getPackageData()
                .getPackageOverViewEarlyLifeLabels())
            homeEssentialsVisibility.postValue(View.GONE)
        } else {
            "checkHasHomeEssentials: user does not have home essentials flag for $billingDesc"
        }

        homeEssentialsFlagLiveData.postValue(hasHomeEssentials)

        val accountProducts = AppSession.getUser()?.activeAccount?.getmProducts() ?: ArrayList()
        val hasBroadBand = hasBroadbandProduct(accountProducts) || isAccountEligible
        val hasMobileBonus = accountProducts.any {
            it.type == ProductType.MOBILE && AppSession.getUser().activeAccount.isBonusEligible
        }
        val hasEligible = hasEligibleProduct(accountProducts)
        if(hasBroadBand || hasMobileBonus) {
            contentVisibility.value = View.VISIBLE
            bannerVisibility.value = View.VISIBLE
            emailVisibility.value =
                if (hasBroadBand && hasBtEmail && !hasEligible) View.VISIBLE else View.GONE
            emailDividerVisibility.value =
                if (hasBroadBand && hasBtEmail && !hasEligible) View.GONE else View.GONE
            sectionVisibility.value = if (hasEligible) View.GONE else View.VISIBLE
        } else {
            contentVisibility.value = View.GONE
        }

        updateEmptyState(View.VISIBLE)
        try {
            tryBeforeBuyCache = TryBeforeYouBuyManager()
            val shouldShowNotInActive = !(AppSession.getUser()?.activeAccount?.active ?: false)
            if(shouldShowNotInActive) {
                var hasCache = false
                try {
                    val cacheStr = tryBeforeBuyCache.readDataCache()
                    "has valid data cache : $cacheStr"
                    hasCache = cacheStr.isNotEmpty()
                } catch (e: Exception){ }
                if(!hasCache){
                    tbybStateLiveData.postValue(TryBeforeYouBuyStatus.TBYB_NOT_ACTIVE)
                    tbybVisibilityLiveData.value = View.GONE
                } else {
                    "try before you buy data cache contents: ${tryBeforeBuyCache.getCachedData()}"
                    val type = tryBeforeBuyCache.resolveStatus()

                    "try before you buy type is : $type"
                    tbybStateLiveData.postValue(type)
                }
            } else {
                "try before you buy data cache contents: ${tryBeforeBuyCache.getCachedData()}"

                val type = tryBeforeBuyCache.resolveStatus()

                "try before you buy type is : $type"

                tbybStateLiveData.postValue(type)
            }
        } catch (e: Exception){ }

        isFirstLoad = true
    }

    fun collapsePackages(view: View) {
        primaryButtonVisibility.postValue(View.VISIBLE)
        secondaryButtonVisibility.postValue(View.GONE)
    }

    fun expandPackages(view: View) {
        primaryButtonVisibility.postValue(View.GONE)
        secondaryButtonVisibility.postValue(View.VISIBLE)
        isExpanded.postValue(true)
    }

    // Without service or home essentials products the empty state is shown, otherwise the buttons
    fun updateEmptyState(visibility: Int) {
        if (!isLoading && !hasBundleProduct && !hasHomeEssentials) {
            emptyStateVisibility.postValue(visibility)
            homeEssentialsVisibility.postValue(visibility)
        } else {
            homeEssentialsVisibility.postValue(View.GONE)
            secondaryButtonVisibility.postValue(View.GONE)
            primaryButtonVisibility.postValue(visibility)
        }
    }

    private var isExpanded: MutableLiveData<Boolean> = MutableLiveData(false)

    private var hasPendingProductRequests = false
    private var packagePageTypes = listOf(
        RequestType.PACKAGE_PAGE_LANDLINE,
        RequestType.PACKAGE_PAGE_TV,
        RequestType.PACKAGE_PAGE_BT_SPORT
    )
    private var productLiveDataByType: MutableMap<RequestType, MutableLiveData<Resource<*>>> = mutableMapOf()
    private var tryBeforeBuyCache: TryBeforeYouBuyManager = TryBeforeYouBuyManager()

    fun checkProductEligibility() {
        for (product in packagePageTypes) {
            productLiveDataByType[product] = MutableLiveData<Resource<*>>(
                Resource.Loading(null)
            )
        }

        hasPendingProductRequests = true

        for (type in packagePageTypes) {
            val currentBroadband = AppSession.getUser().activeAccount
            var shouldCallPackageAPI = false

            if (currentBroadband != null) {
                val containsProduct = extractProductCodes(AppSession.getUser().activeAccount.getmProducts())

                // Matched by the request type's position in its enum
                shouldCallPackageAPI = when(type.ordinal) {
                    3 -> isProductActive("S0309824", containsProduct, type)
                    5 -> (
                            isProductActive("S0131489", containsProduct, type) || isProductActive("S0206927", containsProduct, type)
                            )
                    6 -> isProductActive("S0145868", containsProduct, type)
                    7 -> AppSession.getUser().activeAccount.hasActiveProduct()
                    9 -> isProductActive("S0146404", containsProduct, type)
                    10 -> isProductActive("S0341469", containsProduct, type)
                    else -> false
                }
            }

            if(shouldCallPackageAPI) {
                viewModelScope.launch {
                    PackageApiDetailCoroutine(this@GalveDexViewModel, type)
                }
            }
        }
    }

    fun isProductActive(
        sCode: String,
        active: List<String>,
        type: RequestType): Boolean {
        return if (active.contains(sCode)) {
            "user has $type sCode: $sCode: native package api call started"
            true
        } else {
            "user does NOT have $type sCode : $sCode : native package api call not implemented"
            false
        }
    }

    fun extractProductCodes(products: List<Product>): MutableList<String> {
        val codes: MutableList<String> = ArrayList()
        if (products.isNotEmpty()) {
            for (prod in products) {
                codes.add(prod.productCode)
            }
        }

        return codes
    }

    fun hasBroadbandProduct(active: ArrayList<Product>): Boolean {
        if (active.isEmpty()) {
            return false
        }

        return active.any { it.type == ProductType.BROADBAND }
    }

    fun hasEligibleProduct(products: ArrayList<Product>): Boolean {
        if (products.isEmpty()) {
            return false
        }

        return products.any {
            (it.isServiceManager || it.isServiceUser) &&
                    AppSession.getUser().activeAccount.isBonusEligible
        }
    }

    private var welsaVoData: Subscription? = null

    private var gamingEnabled = false

    private var hasBtEmail = false;

    private var isLoading = false

    private var hasBundleProduct = false

    private var hasHomeEssentials = false

    private var isAccountEligible = false

    private var packagesRequested = false

    private val homeEssentialsFlagLiveData: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    private val productsLiveData: MutableLiveData<List<YourPackage>> = MutableLiveData()
    private val rewardsLiveData: MutableLiveData<YourOffers> = MutableLiveData()
    private val menuItemsLiveData: MutableLiveData<List<Offer>> = MutableLiveData()
    private var packageLiveData: MutableLiveData<SubscriptionCard> = MutableLiveData(
        SubscriptionCard()
    )
    private var trialEndDateLiveData: MutableLiveData<String> = MutableLiveData("XX/XX/XX")
    private var reloadLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private var isBusyLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getProductsLiveData(): MutableLiveData<List<YourPackage>> {
        return productsLiveData
    }
    fun getRewardsLiveData(): MutableLiveData<YourOffers> {
        return rewardsLiveData
    }
    fun getMenuItemsLiveData(): MutableLiveData<List<Offer>> {
        return menuItemsLiveData
    }
    fun getPackageLiveData(): MutableLiveData<SubscriptionCard> {
        return packageLiveData
    }
    fun getTrialEndDateLiveData(): MutableLiveData<String> {
        return trialEndDateLiveData
    }
    fun getReloadLiveData(): MutableLiveData<Boolean> {
        return reloadLiveData
    }
    fun getIsBusyLiveData(): MutableLiveData<Boolean> {
        return isBusyLiveData
    }

    fun getEmptyStateVisibility(): MutableLiveData<Int> {
        return emptyStateVisibility
    }
    fun getPrimaryButtonVisibility(): MutableLiveData<Int> {
        return primaryButtonVisibility
    }
    fun getHomeEssentialsVisibility(): MutableLiveData<Int> {
        return homeEssentialsVisibility
    }
    fun getSecondaryButtonVisibility(): MutableLiveData<Int> {
        return secondaryButtonVisibility
    }
    fun getIsExpanded(): MutableLiveData<Boolean> {
        return isExpanded
    }
    fun getFourGVisibility(): MutableLiveData<Int> {
        return fourGVisibility
    }
    fun getContentLoadingVisibility(): MutableLiveData<Int> {
        return contentLoadingVisibility
    }
    fun getLoaderVisibility(): MutableLiveData<Int> {
        return loaderVisibility
    }
    fun getRetryVisibility(): MutableLiveData<Int> {
        return retryVisibility
    }
    fun getOfflineVisibility(): MutableLiveData<Int> {
        return offlineVisibility
    }

    private val loadState = MutableLiveData<LoadState>()
    private val pageModelLiveData = MutableLiveData<PackageOverViewLabels>()
    private val pageDetailLiveData = MutableLiveData<EarlyLifeLabels>()
    private val homeEssentialsData = MutableLiveData<HomeEssentials>()

    private val emptyStateVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    private val primaryButtonVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    private val homeEssentialsVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    private val secondaryButtonVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    private val fourGVisibility: MutableLiveData<Int> = MutableLiveData()
    private val contentLoadingVisibility: MutableLiveData<Int> = MutableLiveData()
    private val loaderVisibility: MutableLiveData<Int> = MutableLiveData()
    private val retryVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    private val offlineVisibility: MutableLiveData<Int> = MutableLiveData()
    private var pageStateLiveData: MutableLiveData<Discovery> = MutableLiveData()
    private val primaryCardLiveData: MutableLiveData<YourEssential> = MutableLiveData()
    private val secondaryCardLiveData: MutableLiveData<YourEssential> = MutableLiveData()
    private val tertiaryCardLiveData: MutableLiveData<YourEssential> = MutableLiveData()
    private val headerLiveData: MutableLiveData<YourExtras> =
        MutableLiveData()
    private val titleLiveData = MutableLiveData<String>()
    private val refreshLiveData = MutableLiveData<Boolean>()
    private val contentVisibility = MutableLiveData<Int>()
    private val emailVisibility = MutableLiveData<Int>()
    private val emailDividerVisibility = MutableLiveData<Int>()
    private val bannerVisibility = MutableLiveData<Int>()
    private val sectionVisibility = MutableLiveData<Int>()
    private val placeholderVisibility = MutableLiveData<Int>()
    private val secondaryFlagLiveData = MutableLiveData<Boolean>()
    private val logTag = "GalveDexViewModel"

    private var cacheConfig: TryBeforeYouBuyData = TryBeforeYouBuyData()
        fun getCacheConfig() = cacheConfig

    private val productApiClient = GalveDexRequester()
    private var broadbandType: BroadbandPackageType = BroadbandPackageType.FIXED_BB_ONLY
    private val trialEndVisibility: MutableLiveData<Int> = MutableLiveData()
    private var isSyncingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getIsSyncingLiveData(): MutableLiveData<Boolean> {
        return isSyncingLiveData
    }

    private val firstActionLiveData = MutableLiveData<Boolean>(false)
    fun getFirstActionLiveData(): MutableLiveData<Boolean> {
        return firstActionLiveData
    }

    private val secondActionLiveData = MutableLiveData<Boolean>(false)
    fun getSecondActionLiveData(): MutableLiveData<Boolean> {
        return secondActionLiveData
    }

    private var isFirstLoad = true

    private val productSummaryLiveData = MutableLiveData<ArrayList<GamingSubscription>>(ArrayList())
    fun getProductSummaryLiveData(): MutableLiveData<ArrayList<GamingSubscription>> {
        return productSummaryLiveData
    }

    private var tbybStateLiveData: MutableLiveData<TryBeforeYouBuyStatus> =
        MutableLiveData(TryBeforeYouBuyStatus.TBYB_NOT_ACTIVE)
    val tbybState: LiveData<TryBeforeYouBuyStatus> = tbybStateLiveData

    private var tbybVisibilityLiveData: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val tbybVisibility: LiveData<Int> = tbybVisibilityLiveData

    private var notificationLiveData: MutableLiveData<TryBeforeYouBuyNotification> = MutableLiveData()
    val notification: LiveData<TryBeforeYouBuyNotification> = notificationLiveData

}
