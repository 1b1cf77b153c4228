/*
 * Runs the landline page. requestDetails fetches details through the repository and posts each
 * Resource into apiRequest, which two switchMap chains observe. landlineData turns a successful
 * result into the details, the product sections, the sorted package cards and a default offer.
 * apiStatus turns the same stream into a LoadState, sets the title and sets the error, content and
 * progress visibility. An error, or a success with no value, goes to showErrorPage, and
 * productsApiListener must be assigned before any request is made.
 */
package com.bt.btserviceapp.teldelin.landline.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.billing.overview.ArticleNavigator
import app.solranor.AppUtils
import app.broadband.status.ServiceSection
import app.homepage.landing.PackagePageLandingPage
import app.homepage.landing.PackageSection
import app.landline.preload.CardOrderComparator
import app.landline.preload.PreloadErrorType
import app.landline.ui.LandlineFragment
import app.model.product.LandLineDetails
import app.model.product.PackageCard
import app.network.headers.RequestType
import app.teldelin.network.Resource
import com.bt.btserviceapp.teldelin.state.LoadState
import app.products.overview.ProductApiListener
import app.property.detail.PropertyManager
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.teldelin.landline.data.LandlineDataService
import com.bt.btserviceapp.teldelin.landline.data.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LandlineViewModel @Inject constructor(val dataService: LandlineDataService, private val repository: Repository) :
    ViewModel(){
    var loading = false
    /**
     * lateinit, so calling fetchLandlineData before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productsApiListener: ProductApiListener

    // Landline details already received, keyed by the details' service id
    val detailsCache = mutableMapOf<String, LandLineDetails?>()

    val tag: String? = LandlineViewModel::class.simpleName

    val title: MutableLiveData<String> = MutableLiveData("Your landline")
    val cards: MutableLiveData<List<PackageCard>> = MutableLiveData()
    val products: MutableLiveData<List<PackageSection>> = MutableLiveData()
    val selectedProduct: MutableLiveData<PackageSection> = MutableLiveData()

    val phoneNumber: MutableLiveData<String> = MutableLiveData()
    val numberTitle = MutableLiveData("Your landline numer")
    var selectedCode: String = ""

    val detailsErrorMessage = MutableLiveData("Sorry we can't show your details right now")
    val maintenanceMessage = MutableLiveData("We're working to fix the problem at the moment. Please come back later.")


    val clickEvent: MutableLiveData<PreloadErrorType> = MutableLiveData<PreloadErrorType>(
        PreloadErrorType.NO_CLICK_EVENT)

    /**
     * Single source for both landlineData and apiStatus, so each posted Resource reaches both
     * chains.
     */
    var apiRequest: MutableLiveData<Resource<*>> = MutableLiveData()

    private val apiRequestTrigger: MutableLiveData<Resource<*>> = apiRequest
    /**
     * Re-runs for every Resource posted to apiRequest. A Loading resource falls through both
     * branches and emits nothing.
     */
    var landlineData: LiveData<LandLineDetails?> =
        apiRequestTrigger.switchMap { resource: Resource<*>? ->
            liveData {
                val data = resource as? Resource.Success<LandLineDetails?>
                if (data != null) {
                    val obj = data.value
                    // A success with a null value is treated like an error and emits nothing, so
                    // the cards and products keep their previous values.
                    if (obj == null) {
                        showErrorPage();
                        return@liveData
                    }
                    emit(obj)
                    productsInfo = dataService.productsInfo
                    products.postValue(productsInfo?.getSecondSection() ?: listOf())

                    val cardList: MutableList<PackageCard> = mutableListOf()
                    // Sections whose sCodes appear in this content group are hidden unless the
                    // customer has one of them active.
                    val contentGroup: ArrayList<String> = AppUtils.getContentGroupItems("a950547c-daeb-11ea-87d0-0242ac130003") as ArrayList<String>

                    dataService.sections!!.forEach {
                        // A section is active when the currently held details contain an active
                        // child product whose sCode is in the section's sCodes. For example,
                        // sCodes [A, B] with an active child A gives an active card that uses
                        // ctaTitle and activeUrl.
                        val isActive: Boolean = if (landlineDataLive.value == null) false else landlineDataLive.value?.childProducts?.any { child ->
                            child.active == true && it.sCodes.contains(child.sCode)
                        } ?: false
                        // Inactive cards are kept only if none of their sCodes is in the content
                        // group. An inactive section with sCode A in the group is dropped.
                        if (isActive || !it.sCodes.any { it in contentGroup}) {
                            cardList.add(PackageCard(productName = it.productName, imageName = it.imageName,
                                ctaText = if(isActive) it.ctaTitle else it.ctaTitleInactive,
                                cta = if(isActive) it.activeUrl else it.inactiveUrl,
                                productDescription = it.productDescription, isActive = isActive))
                        }
                    }
                    // Order comes from CardOrderComparator rather than from the order of
                    // dataService.sections.
                    cards.postValue(cardList.sortedWith(CardOrderComparator<PackageCard>()))

                    // Defaults the selection to the first offer section, or to null if there is
                    // none.
                    selectedProduct.postValue(productsInfo?.getOfferSection()?.firstOrNull())
                }
                else if (resource is Resource.Error) {
                    showErrorPage();
                }
            }
        }

    private val landlineDataLive: LiveData<LandLineDetails?> = landlineData
    val subtitle = MutableLiveData("")
    val pageId: String = dataService.pageId
    val headerText: MutableLiveData<String> = MutableLiveData(dataService.headerText)
    val homeEssential = MutableLiveData<Boolean>()
    /**
     * Starts VISIBLE. true also publishes the data service's landline number to phoneNumber, and
     * false hides the block with GONE.
     */
    val essentialVisibility: LiveData<Int> = homeEssential.switchMap {
        val value = MutableLiveData<Int>(View.VISIBLE)
        if (it) {
            phoneNumber.postValue(dataService.landlineNumber)
            value.postValue(View.VISIBLE)
        }
        else {
            value.postValue(View.GONE)
        }
        value
    }
    val errorVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    val contentVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    val progressVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    /**
     * Maps the same Resource stream to LoadState. The visibility fields use .value, which relies
     * on the liveData block running on the main thread.
     */
    var apiStatus: LiveData<LoadState> = apiRequest.switchMap { status ->
        liveData {
            when (status) {
                is Resource.Success<*> -> {
                    val productDetails = status.value
                    if (productDetails == null) {
                        showErrorPage();
                        emit(LoadState.ERROR)
                        return@liveData;
                    }
                    // A blank product name is passed on as an empty string when the property name
                    // is looked up.
                    val name = (productDetails as LandLineDetails).productName ?: ""
                    Log.d(tag, "Getting property name for: $name")
                    title.postValue(PropertyManager.landlineDetail.getLandlineName(name))
                    emit(LoadState.COMPLETE)
                    progressVisibility.value = View.VISIBLE
                    contentVisibility.value = View.INVISIBLE
                    errorVisibility.value = View.INVISIBLE
                    loading = false
                }
                is Resource.Loading -> {
                    emit(LoadState.LOADING)
                    contentVisibility.value = View.VISIBLE
                    progressVisibility.value = View.INVISIBLE
                    errorVisibility.value = View.INVISIBLE
                }
                is Resource.Error -> {
                    Log.d(tag, "landline api response returned an error ${status.message}")
                    showErrorPage()
                    emit(LoadState.ERROR)
                };
            }
        }
    }
    val apiStatusLive: LiveData<LoadState> = apiStatus

    private var lastKey: String = ""
    var productsInfo: PackagePageLandingPage? = dataService.productsInfo
    var validPhones = ArrayList<ServiceSection>()
    var phoneNumberList = ArrayList<String>()


    /**
     * Keeps service sections that have a non-empty title, pass ArticleNavigator.isValidPhoneNumber
     * and have visible set to false. An exception ends the scan and returns the sections collected
     * up to that point.
     */
    private fun filterValidPhones(): ArrayList<ServiceSection> {
        val validPhoneNumbers = ArrayList<ServiceSection>()
        val list = dataService.serviceSections
        try {
            for (i in list) {
                val number = i.title
                if (!number.isNullOrEmpty() && ArticleNavigator.isValidPhoneNumber(number) && !i.visible) {
                    validPhoneNumbers.add(i)
                } else Log.d(tag, "${i.title} phone number missing or invalid so not added to spinner list")
            }
        } catch (e: Exception) {
        }
        return validPhoneNumbers
    }

    /**
     * Recomputes validPhones on each call. The titles keep the same order, so an index into the
     * returned list matches the same index in validPhones.
     */
    fun getPhoneNumbers(): ArrayList<String> {
        validPhones = filterValidPhones()
        val phoneList = ArrayList<String>()
        for (section in validPhones) {
            phoneList.add(section.title)
        }
        phoneNumberList = phoneList
        return phoneNumberList
    }

    /**
     * Collects the repository's LiveData as a flow in viewModelScope. The collection is cancelled
     * when the ViewModel is cleared.
     */
    fun requestDetails(serviceId: String) {
        Log.d(tag, "making api call with service is $serviceId")
        viewModelScope.launch {
            // Posting every Resource, Loading included, drives both the landlineData and apiStatus
            // chains.
            fetchLandlineData(serviceId).asFlow().collect { data -> apiRequest.postValue(data)
                if (data is Resource.Success<*>) {
                    val details = data.value as? LandLineDetails
                    // The cache key is the string form of the details' phoneNumber, and a later
                    // response with the same key replaces the earlier entry.
                    if (details != null) detailsCache[details.phoneNumber.toString()] = details
                }
            }
        }
    }

    /**
     * The argument is passed straight to the repository as the identifier for the landline package
     * request, along with the ViewModel's scope and listener.
     */
    fun fetchLandlineData(lastName: String): LiveData<Resource<*>> =
        repository.getPackageData(RequestType.PACKAGE_PAGE_LANDLINE,
            viewModelScope,
            productsApiListener,
            lastName)

    /**
     * Sends the fragment's error parameters to analytics and then shows only the error view. It
     * sets .value directly, so it must be called on the main thread.
     */
    fun showErrorPage() {
        val hashMap: HashMap<String, String> = LandlineFragment.errorParams
        AnalyticsTracker.trackConfiguredState("products:errorpage", hashMap);
        errorVisibility.value = View.VISIBLE
        progressVisibility.value = View.INVISIBLE
        contentVisibility.value = View.INVISIBLE
    }
}
