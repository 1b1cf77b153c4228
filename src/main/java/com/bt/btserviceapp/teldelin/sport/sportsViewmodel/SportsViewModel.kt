/*
 * Turns API results placed into source into sports details, a load state and card lists for a
 * sports screen. Each Resource set on source feeds two switchMap chains: one emits SportsDetails
 * on success and then rebuilds the cards, the other maps the resource to LOADING, COMPLETE or
 * ERROR. refreshCards joins the data service's card definitions with the latest details to choose
 * each card's text, link and active flag, then posts cards, discovery cards and the featured card.
 * The button handlers only post true to their trigger LiveData.
 */
package com.bt.btserviceapp.teldelin.sport.sportsViewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.homepage.landing.PackageSection
import com.bt.btserviceapp.teldelin.landline.data.Repository
import app.teldelin.network.Resource
import app.model.product.PackageCard
import app.model.product.SportsDetails
import app.products.overview.ProductApiListener
import com.bt.btserviceapp.teldelin.services.sports.SportsDataService
import com.bt.btserviceapp.teldelin.state.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SportsViewModel @Inject constructor(
    private val dataService: SportsDataService,
    val repository: Repository
): ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var productsApiListener: ProductApiListener

    val cards = MutableLiveData<List<PackageCard>>()
    val discoveryCards = MutableLiveData<List<PackageSection>>()
    val featuredCard = MutableLiveData<PackageSection>()
    private val tag = SportsViewModel::class.simpleName
    var initialized = false
    /**
     * Read once at construction; stays null when the data service has no landing page.
     */
    val title = MutableLiveData<String?>(dataService.getLandingPage()?.getLandingImage())

    /** Emits whenever the user clicks the Activate button */
    val activateTrigger = MutableLiveData<Boolean>()

    /** Emits whenever the user clicks the Find Out More button */
    val findOutMoreTrigger = MutableLiveData<Boolean>()

    /** Source of the API results. */
    var source = MediatorLiveData<Resource<*>>()

    /** Current state of the API; the sport data and the load state are derived from it. */
    private val apiState: LiveData<Resource<*>> = source
    private var screenState: ProductApiListener? = null

    /**
     * The inner liveData block runs only while sportData (or sportDataLive) has an active
     * observer.
     */
    private var sportData: LiveData<SportsDetails> = apiState.switchMap {
        liveData<SportsDetails> {
            when (it) {
                is Resource.Success<*> -> {
                    // A success whose value is not SportsDetails ends the block without emitting,
                    // so the cards are not rebuilt.
                    val details = it.value as? SportsDetails ?: return@liveData
                    emit(details)

                    // Called after emit so the card rebuild can read the details just emitted
                    // through sportData.value.
                    refreshCards()
                }
                else -> {}
            }
        }
    }
    val sportDataLive: LiveData<SportsDetails> = sportData

    var loadState: LiveData<LoadState> = apiState.switchMap {
        liveData<LoadState> {
            when (it) {
                is Resource.Success<*> -> {
                    // A success carrying a null value is reported as ERROR, not COMPLETE.
                    if (it.value == null) {
                        emit(LoadState.ERROR)
                    } else {
                        emit(LoadState.COMPLETE)
                    }
                }
                is Resource.Loading -> emit(LoadState.LOADING)
                is Resource.Error -> emit(LoadState.ERROR)
            }
        }
    }
    val loadStateLive: LiveData<LoadState> = loadState

    /**
     * Posts true whichever view was clicked; the view argument is not read.
     */
    fun onFindOutMoreClicked(view: View) {
        findOutMoreTrigger.postValue(true)
    }

    fun onActivateClicked(view: View) {
        activateTrigger.postValue(true)
    }

    fun refreshCards() {
        val sportsCards = dataService.getSportsCards()
        val cardList = ArrayList<PackageCard>()
        // The !! throws a NullPointerException if the data service returns no card list.
        for (sc in sportsCards!!) {
            var cta = ""
            var url: String? = ""
            var subHeader: String? = ""
            var active = false

            // Discovery+ add-on card, shown when the card lists the add-on's sCode
            if(sportData.value?.discoveryPlus != null
                && sc.sCodes.contains(sportData.value?.discoveryPlus?.scode)
            ) {
                // Only statuses other than PENDING and ACTIVE keep this url, because both of those
                // branches set url again.
                url = if (sportData.value?.discoveryPlus?.status == "ACTIVE") sc.url else sc.inactiveUrl
                // A null status counts as PENDING. For example, a status of "SUSPENDED" falls to
                // the else branch: inactive url, empty sub-header and empty button text.
                when (sportData.value?.discoveryPlus?.status ?: "PENDING") {
                    "PENDING" -> {
                        subHeader = sc.inactiveSubHeader
                        url = sc.inactiveUrl
                        cta = "Activate"
                        active = false
                    }
                    "ACTIVE" -> {
                        subHeader = sc.subHeader
                        url = sc.url
                        cta = "Find Out More"
                        active = true
                    }
                    else -> {
                        active = false
                        subHeader = ""
                        cta = ""
                    }
                }
                // Added before the child-product check, so one definition can yield two cards if a
                // child product also matches it.
                cardList.add(
                    PackageCard(
                        productName = sc.productName,
                        productDescription = subHeader,
                        imageUrl = sc.imageUrl,
                        cta = url,
                        ctaText = cta,
                        isActive = active,
                        omnitureTag = sc.omnitureTag,
                        omnitureTagRecover = sc.omnitureTagRecover
                    )
                )
            }
            // True only when at least one active child product has an sCode listed on this card.
            val isActive = sportData.value?.childProducts?.any {
                it.active == true && !sc.sCodes.isNullOrEmpty() && sc.sCodes.any {it1: String ->
                    it1 == it.sCode
                }
            } ?: false

            if(isActive) {
                // Keeps card sCodes that match any child product, active or not.
                val matchedSCode = sc.sCodes.filter { scode ->
                    sportData.value?.childProducts?.any {
                        it.sCode == scode
                    } ?: false
                }

                // First child product whose sCode belongs to this card
                val matched = sportData.value?.childProducts?.firstOrNull {
                    matchedSCode.any { it2 -> it2 == it.sCode }
                }

                subHeader = sc.subHeader
                // The target url gets "?openInSafari=true" appended, so "/watch" becomes
                // "/watch?openInSafari=true". With no target url, the link is an empty string.
                url = if (matched != null) {
                    matched.link?.target?.url?.let {
                        "${it}?openInSafari=true"
                    }
                        ?: matched.link?.target?.url
                        ?: ""
                } else {
                    sc.inactiveUrl
                }
                cta = sc.ctaTitle
                // Unlike the Discovery+ card, this card carries no omniture tags.
                cardList.add(
                    PackageCard(
                        productName = sc.productName,
                        productDescription = subHeader,
                        imageUrl = sc.imageUrl,
                        cta = url,
                        ctaText = cta,
                        isActive = isActive,
                    )
                )
            }
        }

        // postValue lets this run off the main thread. Observers receive the lists on a later
        // main-thread pass.
        cards.postValue(cardList)
        discoveryCards.postValue(dataService.getDiscoveryCards())
        featuredCard.postValue(dataService.getFeaturedCard())
    }
}
