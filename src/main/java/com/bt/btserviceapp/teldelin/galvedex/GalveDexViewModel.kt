/*
 * Drives a product overview screen. loadPackages switches its visibility LiveData to a loading
 * layout, resolves the package overview endpoint from ContentManager, and hands productApiClient
 * to a token check, with this view model registered as the client's listener. The client answers
 * through onResult, onError, onFailure or onNotAuthenticated. onResult reads the client's response
 * JSON and the AppSession broadband to build the subscription card, filter and rank the packages
 * and offers, read billing flags, and set the try-before-you-buy status. updateEmptyState depends
 * on the isLoading, hasBundleProduct and hasHomeEssentials flags, which onResult recomputes.
 */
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
import com.bt.btserviceapp.teldelin.landline.data.Repository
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
import app.products.overview.runPackageApiDetail
import app.products.overview.ProductApiListener
import app.products.overview.GalveDexRequester
import app.products.overview.SessionCallback
import app.model.product.Discovery
import app.model.product.EarlyLifeLabels
import app.model.product.PackageOverViewLabels
import app.model.product.YourEssential
import app.model.product.YourExtras
import app.model.product.YourOffers
import app.model.product.YourPackage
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
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.GamePackageFilter
import unnamed.RankComparator

/**
 * Implements ProductApiListener so the request client can report back here. Hilt supplies the
 * repository and the broadband details cache through the constructor.
 */
@HiltViewModel
class GalveDexViewModel @Inject constructor(
    val repository: Repository,
    val productOverViewService: BroadbandDetailsCache,
) : ViewModel(), ProductApiListener {

    /**
     * These lists are read once, when the view model is built, and cast to ArrayList. onResult
     * checks each package's sCode entries against allowedProductIds and excludedProductIds.
     */
    val allowedProductIds = AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401ea310") as ArrayList<String>
    val excludedProductIds = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c824401ga410") as ArrayList<String>
    val secondaryProductIds = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ac487") as ArrayList<String>

    init {
        // The result of this lookup is not used
        AppUtils.getContentGroupItems("85c3dce1-ea2e-410e-92fe-42d35ade5067") as ArrayList<String>
    }

    /**
     * Returns the value loadPackages last read from the session. It is false until loadPackages
     * has run.
     */
    fun isAccountEligible(): Boolean {
        return isAccountEligible
    }

    /**
     * Set in onResult from the purchased flag of the first gaming subscription. It is false before
     * any result arrives.
     */
    fun gamingEnabled(): Boolean {
        return gamingEnabled
    }


    /** NavigationActivity loads the package pages after the overview while this is set. */
    var shouldLoadNextPackage = true
    /** Set when the app must start again (the main screen restarts it and clears this). */
    @JvmField
    val resetState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Same as loadPackages.
     */
    fun loadProducts() = loadPackages()

    /**
     * Only starts the request and returns. The data arrives later through one of the
     * ProductApiListener callbacks.
     */
    fun loadPackages() {
        // If reading the home broadband type throws, broadbandType keeps its earlier value, which
        // starts as FIXED_BB_ONLY.
        try {
            broadbandType = AppUtils.getHomeBroadbandType()
        } catch (e: Exception) {
        }

        // A null session or a null current broadband gives false.
        isAccountEligible = AppSession.getInstance()?.currentBroadband?.hasActiveProduct() ?: false

        // loadState uses setValue, so this method must run on the main thread. The visibility
        // flags below use postValue and are applied on the main thread later.
        loadState.value = LoadState.LOADING
        packagesRequested = true

        // On a first load this block also hides the trial end banner. It passes GONE to
        // updateEmptyState, which hides either the empty state or the buttons, depending on the
        // current flags.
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
        // Registering this view model as the listener is what routes the client's outcome to
        // onResult or to the error callbacks.
        productApiClient.productApiListener = this
        productApiClient.requestType = requestType

        var cmsEndpoint: String

        // An empty endpoint from ContentManager falls back to a fixed default URL. Any exception
        // while resolving it leaves the endpoint empty.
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

        // With an empty endpoint no request is made, so no listener callback follows this load.
        if (cmsEndpoint.isNotEmpty()) {
            TokenRefresher(SessionCallback(productApiClient, cmsEndpoint, true)).ensureValidToken()
        }
    }

    /**
     * Maps a page key to its app deep link. It holds a single entry.
     */
    companion object {
        val deepLinkByPage: Map<String, String> = mapOf(
            "page" to "mybtapp:packageandaddons"
        )
    }

    /**
     * Returns whether FOUR_G_BROADBAND details are cached. When they are, the 4G banner shows only
     * if showSimActivationBanner is true, so a null or false value hides it.
     */
    fun updateFourGVisibility(): Boolean {
        val fourGDetails = productOverViewService.getBroadbandDetails("FOUR_G_BROADBAND")
        if (fourGDetails != null) {
            fourGVisibility.postValue(if (fourGDetails.showSimActivationBanner == true) View.VISIBLE else View.GONE)
            return true
        }
        fourGVisibility.postValue(View.GONE)
        return false
    }

    /**
     * Only raises isBusyLiveData. The load state and the visibilities stay as loadPackages left
     * them.
     */
    override fun onNotAuthenticated() {
        isBusyLiveData.value = true
    }

    /**
     * The error text is ignored, so every request error gives the same retry layout.
     */
    override fun onError(error: String?) {
        loadState.value = LoadState.ERROR
        contentLoadingVisibility.postValue(View.GONE)
        loaderVisibility.postValue(View.GONE)
        trialEndVisibility.postValue(View.GONE)
        retryVisibility.postValue(View.VISIBLE)
        fourGVisibility.postValue(View.GONE)
        offlineVisibility.postValue(View.GONE)
    }

    /**
     * Searches the list last published to productsLiveData. It returns null when nothing has been
     * published yet.
     */
    fun findBroadbandPackage(): YourPackage? {
        return productsLiveData.value?.filter { item ->
            item.productName == "PKG_BT_BROADBAND"
        }?.get(0) ?: null
    }

    /**
     * Signals through secondActionLiveData. Unlike onError, it leaves the loader and the load
     * state unchanged.
     */
    override fun onFailure() {
        secondActionLiveData.value = true
    }
    /**
     * Runs after a successful request. It calls setValue on several LiveData, so it has to run on
     * the main thread.
     */
    override fun onResult(requestType: RequestType?) {

        val currentBroadband = AppSession.getInstance().currentBroadband
        // When the account has a broadband but none of its products is active, per-page package
        // requests start before the rest of the result is handled.
        if (currentBroadband != null && !AppUtils.hasAnyActiveService(currentBroadband.products)) {
            checkProductEligibility()
        }

        trialEndVisibility.postValue(View.GONE)
        loadState.value = LoadState.COMPLETE

        // updateFourGVisibility repeats this cache lookup, so it is called only when details
        // exist.
        if (productOverViewService.getBroadbandDetails("FOUR_G_BROADBAND") != null) {
            updateFourGVisibility()
        }

        val apiResponse = productApiClient.responseJson
        "products overview api response : $apiResponse"

        // The Welsavo account is parsed here into welsaVoData and parsed again below to pick the
        // card. A missing account leaves both null.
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

            // The card is chosen by the plan of the parsed subscription. If ContentManager returns
            // no card, the else branch hides the trial banner.
            welsavo = ContentManager.getInstance().getWelsavoCard(WelsavoHelper.getPlan(welsavoData))
        }

        if (welsavo != null) {
            // During a trial the offer end date is used, otherwise the next bill date. A missing
            // date gives XX/XX/XX, and so does any exception while parsing or formatting. The raw
            // date goes into WelsavoHelper.DEFAULT_END_DATE before it is formatted.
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
            // trialEndDateLiveData was set with setValue just above, so its value here is already
            // the new date. Both texts get it in place of the <trial_end_date> token, and a null
            // text stays null.
            val descLongWithDateSubstituted = welsavo.freeTrialText?.replace("<trial_end_date>", trialEndDateLiveData.value.toString())
            welsavo.modalDescription = welsavo.modalDescription?.replace("<trial_end_date>", trialEndDateLiveData.value.toString())
            welsavo.freeTrialText = descLongWithDateSubstituted

            welsavo.omnitureTagPrefix = "yourproducts:"

            packageLiveData.postValue(welsavo)
        } else {
            trialEndVisibility.value = View.GONE
        }

        // This call still sees the isLoading, hasBundleProduct and hasHomeEssentials values from
        // the previous result, because they are recomputed further down. It is called again after
        // that.
        updateEmptyState(View.VISIBLE)

        contentLoadingVisibility.postValue(View.VISIBLE)
        loaderVisibility.postValue(View.GONE)
        retryVisibility.postValue(View.GONE)
        offlineVisibility.postValue(View.VISIBLE)
        emptyStateVisibility.postValue(View.VISIBLE)

        val currentBbPackage = AppSession.getInstance()?.currentBroadband
        // Uses the purchased flag of the first subscription the loader finds for the current
        // broadband title. An empty list or a null flag gives false.
        gamingEnabled = GamingSubscriptionLoader(productApiClient.responseJson, currentBbPackage?.title ?: "")
            .subscriptions.takeIf { it.isNotEmpty() }?.get(0)?.purchased ?: false

        productSummaryLiveData.postValue(GamingSubscriptionLoader(productApiClient.responseJson, currentBbPackage?.title ?: "").subscriptions)

        // The package list is narrowed in place by removeAll with predicate filters, which needs
        // the mutable ArrayList type.
        val products = ContentManager.getInstance().getPackageData().yourPackage as ArrayList<YourPackage>
        val active = AppSession.getInstance()?.currentBroadband?.products ?: ArrayList()
        val currentBroadbandPackagePresent = hasBroadbandProduct(active)
        val activeHasBroadband = hasEligibleProduct(active)
        // Accounts with a bonus-eligible service product only lose excluded services. All other
        // accounts go through the landline, BrariRa and game package filters.
        if(activeHasBroadband) {
            products.removeAll(ExcludedServiceFilter(this))
        } else {
            products.removeAll(BtLandlineFilter(active, this))
            products.removeAll(BrariRaFilter(active, this))

            // Example: an account with both SPORT and TV products gets the legacy ID filter, while
            // one with TV alone gets the wildcard filter.
            if (active.any { it.type == ProductType.SPORT } && active.any { it.type == ProductType.TV }) {
                products.removeAll(GamePackageFilter.LEGACY_ID_FILTER)
            } else {
                products.removeAll(GamePackageFilter.WILDCARD_ID_FILTER)
            }

            // Game packages are removed unless the account has a BROADBAND product and the loader
            // reports subscriptions.
            if(!active.any { it.type == ProductType.BROADBAND } || !GamingSubscriptionLoader.hasSubscriptions) {
                products.removeAll(GamePackageFilter.PACKAGE_FILTER)
            }
        }

        // Later checks override earlier ones, so their order sets the final active flag: product
        // code match, excluded IDs, allowed IDs, the fixed sCode, then gaming. Example: a package
        // whose sCode is in allowedProductIds is active only with a BROADBAND or FOUR_G_BROADBAND
        // product, even if a code matched.
        for(product in products) {
            "Filtering products ${product.title}"
            // A package is active when its sCode list contains any account product's code. A null
            // sCode list gives false.
            product.active = active.any { product.sCode?.contains(it.productCode) ?: false }

            if (product.sCode?.any { excludedProductIds.contains(it) } == true) {
                product.active = AppSession.getInstance()?.currentBroadband?.bonusEligible ?: false
            }

            if (product.sCode?.any { allowedProductIds.contains(it) } == true) {
                val hasFourGOrBroadband = active.any { it.type == ProductType.FOUR_G_BROADBAND || it.type == ProductType.BROADBAND }
                product.active = hasFourGOrBroadband
            }

            if (product.sCode?.contains("S*******") == true) {
                product.active = true
            }

            // Gaming
            if (product.productName == "PKG_GAMING") {
                product.active = gamingEnabled
            }

            // If the account has a broadband product, the TV package switches to its add-on URL
            // and its upsell tag.
            if (currentBroadbandPackagePresent && product.productName == "PKG_BT_TV") {
                product.productUrl = product.productAddUrl
                product.omnitureUpsellTag = product.omnitureUpsellTagWithBB
            }
        }

        // RankComparator(0) is wrapped in FallbackComparator. What gets published is the sorted
        // copy, not the filtered list.
        val sortedProducts = products
            .sortedWith(FallbackComparator(RankComparator(0)))

        productsLiveData.value = sortedProducts

        rewardsLiveData.postValue(ContentManager.getInstance().getPackageData().yourOffers!!)

        val offers = ContentManager.getInstance().getPackageData().yourOffers
        // A missing offers section gives an empty menu list.
        val mutableList = (offers?.offerCards ?: ArrayList<Offer>()) as ArrayList<Offer>

        // Referral and Welsavo offers are dropped by comparing the upper-cased offerType. The list
        // is sorted by id first, and because sortedWith is stable, offers that tie in the final
        // rank sort keep their id order.
        menuItemsLiveData.value = mutableList
            .sortedWith(ByIdComparator())
            .filter { offer -> offer.offerType.uppercase(Locale.getDefault()) != OfferType.REFER_A_FRIEND.toString() }
            .filter { offer -> offer.offerType.uppercase(Locale.getDefault()) != "WELSAVO" }
            .sortedWith(RankComparator(1))

        val packages = AppSession.getInstance()?.currentBroadband?.products ?: listOf()

        // Both flags are reset and rebuilt from the account products on every result. isLoading
        // becomes true for any service manager product, and hasBundleProduct for any service user
        // product.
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

        // Uses the billing account whose billingAccountDescription equals the broadband summary.
        // hasHomeEssentials takes its homeEssential flag, and hasBtEmail takes the active flag of
        // its BT_EMAIL vas entry. A missing key throws and is swallowed, which keeps any values
        // already set, including those from earlier results.
        val billingJson = productApiClient.responseJson
        val billingDesc = AppSession.getInstance()?.currentBroadband?.summary ?: ""
        if (billingJson != null) {
            try {
                val billingAccounts = billingJson.getJSONObject("_embedded").getJSONArray("billingAccounts")
                val END = billingAccounts.length() - 1
                // When there are no billing accounts, END is -1 and the range is empty.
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

        // When the flag is set, the home essentials content is published while its separate
        // visibility is set to GONE.
        if (hasHomeEssentials) {
            "checkHasHomeEssentials: user has home essentials flag for $billingDesc"
            homeEssentialsData.postValue(ContentManager.getInstance().getPackageData()
                .homeEssentials)
            homeEssentialsVisibility.postValue(View.GONE)
        } else {
            "checkHasHomeEssentials: user does not have home essentials flag for $billingDesc"
        }

        homeEssentialsFlagLiveData.postValue(hasHomeEssentials)

        val accountProducts = AppSession.getInstance()?.currentBroadband?.products ?: ArrayList()
        // isAccountEligible, read in loadPackages, also counts as broadband. A MOBILE product
        // counts only when the current broadband is bonus-eligible.
        val hasBroadBand = hasBroadbandProduct(accountProducts) || isAccountEligible
        val hasMobileBonus = accountProducts.any {
            it.type == ProductType.MOBILE && AppSession.getInstance().currentBroadband.bonusEligible
        }
        val hasEligible = hasEligibleProduct(accountProducts)
        if(hasBroadBand || hasMobileBonus) {
            contentVisibility.value = View.VISIBLE
            bannerVisibility.value = View.VISIBLE
            // Example: with broadband, active BT email and no eligible service product, the email
            // row shows. An eligible product hides the email row and the section.
            emailVisibility.value =
                if (hasBroadBand && hasBtEmail && !hasEligible) View.VISIBLE else View.GONE
            emailDividerVisibility.value =
                if (hasBroadBand && hasBtEmail && !hasEligible) View.GONE else View.GONE
            sectionVisibility.value = if (hasEligible) View.GONE else View.VISIBLE
        } else {
            contentVisibility.value = View.GONE
        }

        // This is the second call, now using the recomputed flags, so the empty state or the
        // buttons match this result.
        updateEmptyState(View.VISIBLE)
        // A new TryBeforeYouBuyManager replaces the cached object on every result.
        try {
            tryBeforeBuyCache = TryBeforeYouBuyManager()
            // If the broadband is inactive or absent, the status is resolved only when the cached
            // data is non-empty. Otherwise TBYB_NOT_ACTIVE is posted and the section is hidden.
            // For an active broadband the status is resolved directly.
            val shouldShowNotInActive = !(AppSession.getInstance()?.currentBroadband?.active ?: false)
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
                    "try before you buy data cache contents: ${tryBeforeBuyCache.readDataCache()}"
                    val type = tryBeforeBuyCache.resolveStatus()

                    "try before you buy type is : $type"
                    tbybStateLiveData.postValue(type)
                }
            } else {
                "try before you buy data cache contents: ${tryBeforeBuyCache.readDataCache()}"

                val type = tryBeforeBuyCache.resolveStatus()

                "try before you buy type is : $type"

                tbybStateLiveData.postValue(type)
            }
        } catch (e: Exception){ }

        isFirstLoad = true
    }

    /**
     * Swaps the button pair back. isExpanded is left unchanged, while expandPackages sets it to
     * true.
     */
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
        // Example: with no service manager, no service user and no home essentials flag, the given
        // visibility goes to the empty state and to home essentials. Otherwise home essentials and
        // the secondary button are hidden and the value goes to the primary button.
        if (!isLoading && !hasBundleProduct && !hasHomeEssentials) {
            emptyStateVisibility.postValue(visibility)
            homeEssentialsVisibility.postValue(visibility)
        } else {
            homeEssentialsVisibility.postValue(View.GONE)
            secondaryButtonVisibility.postValue(View.GONE)
            primaryButtonVisibility.postValue(visibility)
        }
    }

    var isExpanded: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Set to true once checkProductEligibility starts its requests.
     */
    var hasPendingProductRequests = false
    /**
     * The page types that checkProductEligibility checks. Each one gets its own LiveData in
     * productLiveDataByType.
     */
    var packagePageTypes = listOf(
        RequestType.PACKAGE_PAGE_LANDLINE,
        RequestType.PACKAGE_PAGE_TV,
        RequestType.PACKAGE_PAGE_BT_SPORT
    )
    var productLiveDataByType: MutableMap<RequestType, MutableLiveData<Resource<*>>> = mutableMapOf()
    var tryBeforeBuyCache: TryBeforeYouBuyManager = TryBeforeYouBuyManager()

    /**
     * Each page type's LiveData is replaced with a new Loading instance before any request starts,
     * so observers of an older instance get no further updates.
     */
    fun checkProductEligibility() {
        for (product in packagePageTypes) {
            productLiveDataByType[product] = MutableLiveData<Resource<*>>(
                Resource.Loading(null)
            )
        }

        hasPendingProductRequests = true

        for (type in packagePageTypes) {
            val currentBroadband = AppSession.getInstance().currentBroadband
            var shouldCallPackageAPI = false

            // Without a current broadband no type qualifies and no request is launched.
            if (currentBroadband != null) {
                val containsProduct = extractProductCodes(AppSession.getInstance().currentBroadband.products)

                // Matched by the request type's position in its enum
                shouldCallPackageAPI = when(type.ordinal) {
                    // Example: the type with ordinal 5 qualifies when either of its two sCodes is
                    // among the account's product codes. Ordinal 7 qualifies on any active
                    // product, and unlisted ordinals never qualify. Reordering the enum changes
                    // which type each branch matches.
                    3 -> isProductActive("S0309824", containsProduct, type)
                    5 -> (
                            isProductActive("S0131489", containsProduct, type) || isProductActive("S0206927", containsProduct, type)
                            )
                    6 -> isProductActive("S0145868", containsProduct, type)
                    7 -> AppSession.getInstance().currentBroadband.hasActiveProduct()
                    9 -> isProductActive("S0146404", containsProduct, type)
                    10 -> isProductActive("S0341469", containsProduct, type)
                    else -> false
                }
            }

            if(shouldCallPackageAPI) {
                // Each qualifying type gets its own coroutine, which is cancelled when the view
                // model is cleared.
                viewModelScope.launch {
                    runPackageApiDetail(this@GalveDexViewModel, type)
                }
            }
        }
    }

    /**
     * Returns whether the list contains the exact sCode. The two strings only describe the
     * outcome.
     */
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

    /**
     * Copies each product's code in list order. An empty list gives an empty result.
     */
    fun extractProductCodes(products: List<Product>): MutableList<String> {
        val codes: MutableList<String> = ArrayList()
        if (products.isNotEmpty()) {
            for (prod in products) {
                codes.add(prod.productCode)
            }
        }

        return codes
    }

    /**
     * True if any product has type BROADBAND, and false for an empty list.
     */
    fun hasBroadbandProduct(active: ArrayList<Product>): Boolean {
        if (active.isEmpty()) {
            return false
        }

        return active.any { it.type == ProductType.BROADBAND }
    }

    /**
     * True when some product is a service manager or a service user and the current broadband is
     * bonus-eligible. The bonus flag is read from the session for each product that is checked.
     */
    fun hasEligibleProduct(products: ArrayList<Product>): Boolean {
        if (products.isEmpty()) {
            return false
        }

        return products.any {
            (it.isServiceManager || it.isServiceUser) &&
                    AppSession.getInstance().currentBroadband.bonusEligible
        }
    }

    var welsaVoData: Subscription? = null

    var gamingEnabled = false

    /**
     * Set from the BT_EMAIL vas entry in onResult. It keeps its earlier value when the current
     * response lacks that entry.
     */
    var hasBtEmail = false;

    /**
     * True when the account has a service manager product. Together with hasBundleProduct and
     * hasHomeEssentials, it decides which branch updateEmptyState takes.
     */
    var isLoading = false

    var hasBundleProduct = false

    var hasHomeEssentials = false

    private var isAccountEligible = false

    /**
     * Set by loadPackages before the request starts.
     */
    var packagesRequested = false

    val homeEssentialsFlagLiveData: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    val productsLiveData: MutableLiveData<List<YourPackage>> = MutableLiveData()
    val rewardsLiveData: MutableLiveData<YourOffers> = MutableLiveData()
    val menuItemsLiveData: MutableLiveData<List<Offer>> = MutableLiveData()
    var packageLiveData: MutableLiveData<SubscriptionCard> = MutableLiveData(
        SubscriptionCard()
    )
    var trialEndDateLiveData: MutableLiveData<String> = MutableLiveData("XX/XX/XX")
    var reloadLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    var isBusyLiveData: MutableLiveData<Boolean> = MutableLiveData(false)



    val loadState = MutableLiveData<LoadState>()
    val pageModelLiveData = MutableLiveData<PackageOverViewLabels>()
    val pageDetailLiveData = MutableLiveData<EarlyLifeLabels>()
    val homeEssentialsData = MutableLiveData<HomeEssentials>()

    /**
     * Initial layout before any load: empty state and home essentials visible, both buttons
     * invisible, retry hidden.
     */
    val emptyStateVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    val primaryButtonVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    val homeEssentialsVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    val secondaryButtonVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    val fourGVisibility: MutableLiveData<Int> = MutableLiveData()
    val contentLoadingVisibility: MutableLiveData<Int> = MutableLiveData()
    val loaderVisibility: MutableLiveData<Int> = MutableLiveData()
    val retryVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val offlineVisibility: MutableLiveData<Int> = MutableLiveData()
    var pageStateLiveData: MutableLiveData<Discovery> = MutableLiveData()
    val primaryCardLiveData: MutableLiveData<YourEssential> = MutableLiveData()
    val secondaryCardLiveData: MutableLiveData<YourEssential> = MutableLiveData()
    val tertiaryCardLiveData: MutableLiveData<YourEssential> = MutableLiveData()
    val headerLiveData: MutableLiveData<YourExtras> =
        MutableLiveData()
    val titleLiveData = MutableLiveData<String>()
    val refreshLiveData = MutableLiveData<Boolean>()
    val contentVisibility = MutableLiveData<Int>()
    val emailVisibility = MutableLiveData<Int>()
    val emailDividerVisibility = MutableLiveData<Int>()
    val bannerVisibility = MutableLiveData<Int>()
    val sectionVisibility = MutableLiveData<Int>()
    val placeholderVisibility = MutableLiveData<Int>()
    val secondaryFlagLiveData = MutableLiveData<Boolean>()
    val offersTabLiveData = MutableLiveData<Boolean>()
    val logTag = "GalveDexViewModel"

    var cacheConfig: TryBeforeYouBuyData = TryBeforeYouBuyData()

    /**
     * One request client is reused by every load. onResult reads its responseJson after each
     * result.
     */
    val productApiClient = GalveDexRequester()
    var broadbandType: BroadbandPackageType = BroadbandPackageType.FIXED_BB_ONLY
    val trialEndVisibility: MutableLiveData<Int> = MutableLiveData()
    var isSyncingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)


    val firstActionLiveData = MutableLiveData<Boolean>(false)

    val secondActionLiveData = MutableLiveData<Boolean>(false)

    var isFirstLoad = true

    val productSummaryLiveData = MutableLiveData<ArrayList<GamingSubscription>>(ArrayList())

    var tbybStateLiveData: MutableLiveData<TryBeforeYouBuyStatus> =
        MutableLiveData(TryBeforeYouBuyStatus.TBYB_NOT_ACTIVE)
    /**
     * Read-only views of the try-before-you-buy LiveData, given to observers.
     */
    val tbybState: LiveData<TryBeforeYouBuyStatus> = tbybStateLiveData

    var tbybVisibilityLiveData: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val tbybVisibility: LiveData<Int> = tbybVisibilityLiveData

    var notificationLiveData: MutableLiveData<TryBeforeYouBuyNotification> = MutableLiveData()
    val notification: LiveData<TryBeforeYouBuyNotification> = notificationLiveData

}
