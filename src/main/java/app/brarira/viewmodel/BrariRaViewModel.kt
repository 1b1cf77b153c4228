package app.brarira.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.broadband.product.ProductVariant
import app.broadband.status.AppSession
import android.app.Activity
import android.view.View
import app.brarira.common.Card
import com.bt.btserviceapp.teldelin.state.LoadState
import com.bt.btserviceapp.R
import unnamed.StateComparator
import app.brarira.config.BrariRaConstants
import app.brarira.config.ExtraCardTypeToken
import app.brarira.config.ExtraCardsDeserializer
import app.brarira.model.BrariRaDetails
import app.brarira.model.DvChildProduct
import app.homepage.landing.PackagePageLandingPage
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.teldelin.userProfile.InvalidProductException
import com.bt.btserviceapp.teldelin.userProfile.ProductNotFoundException
import com.google.gson.GsonBuilder
import org.json.JSONException

/**
 * [ViewModel] for Digital Voice holding state for package retrieval
 */
class BrariRaViewModel : ViewModel() {

    private val logTag = this.javaClass.simpleName
    val brariRaTitle = BrariRaConstants.brariRaTitle
    val brariRaHeader = BrariRaConstants.brariRaHeader
    val brariRaSubtitle = BrariRaConstants.brariRaSubtitle
    val tryAgainLabel = BrariRaConstants.tryAgainLabel
    val helpLabel = BrariRaConstants.helpLabel

    /**
     * Holds "no_event", "error", "cards" or "no_cards". handleUIEventInViewModel writes it and
     * checkExtraBrariRaAvailableOrNot turns it into visibility.
     */
    val eventState = MutableLiveData("no_event")
    val cardLimit = MutableLiveData(4)
    val defaultCardLimit = MutableLiveData(4)
    val cardOffset = MutableLiveData(0)
    val codeNumber = MutableLiveData<String>()
    /**
     * Starts as LOADING. handleUIEventInViewModel shows cards only once this is COMPLETE.
     */
    var packageCache: MutableLiveData<LoadState> = MutableLiveData(LoadState.LOADING)

    /*
    Extra cards varibles and details
     */

    val productLookup by lazy {
        // Runs once, on first read. It holds the first ProductVariant's serviceId, or an empty
        // list with packageCache set to ERROR when the lookup fails. Other exceptions are not
        // caught.
        MutableLiveData<List<String>>().apply {
            try {
                if(!AppSession.getInstance().currentBroadband.expanded) {
                    throw InvalidProductException("This account does not have a digital voice product associated with it")
                }
                value = listOf(AppSession.getInstance().currentBroadband.products
                        .filterIsInstance<ProductVariant>().firstOrNull()
                        ?.serviceId
                        ?: throw ProductNotFoundException("Couldn't retrieve digital voice product"))
            } catch (e: InvalidProductException) {
                this@BrariRaViewModel.DebugLog(message = e.message.toString())
                packageCache.value = LoadState.ERROR
                value = emptyList()
            } catch (e: ProductNotFoundException) {
                this@BrariRaViewModel.DebugLog(message = e.message.toString())
                packageCache.value = LoadState.ERROR
                value = emptyList()
            }
        }
    }

    val extraCards = MutableLiveData<List<Card>>(listOf())
    private var details: LiveData<BrariRaDetails>? = null
    var brariRaApiResponseLiveData: LiveData<BrariRaDetails> = MutableLiveData()

    fun loadDescription(): MutableLiveData<String> {
        val contentManager = ContentManager.getInstance()
        // A null result from findItemByName throws here. A missing landing page falls back to a
        // default one.
        val pageInfo = contentManager?.findItemByName("PKG_BT_DIGITAL_VOICE")!!
            .productLandingPage ?: PackagePageLandingPage()
        return MutableLiveData(pageInfo.getLandingImage())


    }

    /**
     * This method will handle the current state of the package retrieved or not,
     * as well as building up plain JSON objects to then convert into a Card library object.
     *
     * @param product the [BrariRaDetails] object to build the cards from
     */
    fun processDetails(product: BrariRaDetails): Boolean {
        this.DebugLog(message = "api response $product for digital voice recieved and now being processed")
        //Nothing to process when the child product list is empty
        if (product.childProducts?.size == 0) {
            return false
        }

        //This will handle the deserialization
        val gson = GsonBuilder()
            .registerTypeAdapter(
                ExtraCardTypeToken().type,
                ExtraCardsDeserializer()
            )
            .create()


        var jsonPackageEntry: String? = null

        try {
            val packageList = ContentManager.appConfig.getJSONObject("your_package").getJSONArray("my_package_cards")

            var count = 0
            // The first entry whose product_name matches, ignoring case, is used.
            while (count < packageList.length()) {
                if (packageList.getJSONObject(count).getString("product_name").equals("PKG_BT_DIGITAL_VOICE", true)) {
                    jsonPackageEntry = packageList[count].toString()
                    break
                }
                count++
            }
        } catch (exception: JSONException) {
            this.DebugLog(message = "Json exception")
            throw ContentManager.getInstance().PackageInformationNotFoundInCMSException("Couldn't find package info for PKG_BT_DIGITAL_VOICE within the CMS because of a JSON exception")
        }

        if (jsonPackageEntry == null) {
            throw ContentManager.getInstance()
                .PackageInformationNotFoundInCMSException("Couldn't find package info for PKG_BT_DIGITAL_VOICE within the CMS")
        }

        //Handle the actual type token to then extract the extra card library objects
        val type = ExtraCardTypeToken().type

        // The Card type token routes to ExtraCardsDeserializer, which returns a List<Card> read
        // from the entry's landing_page.extras_cards.
        val cards = gson.fromJson<List<Card>>(jsonPackageEntry, type)
        val extraCards = cards.sortedWith(StateComparator<Card>(0))

        val childProducts = product.childProducts ?: emptyList()

        //Only the active child products make their cards eligible
        val dvActiveChildProducts: List<DvChildProduct?> =
            childProducts.filter { it?.active == true }


        val portalEligibleCards: MutableList<Card> = mutableListOf()


        //Mark every card as not eligible before checking it against the active child products
        extraCards.forEach { it.eligible = false }

        val eligible: List<Card> =
            extraCards.filter { card -> dvActiveChildProducts.any { cp -> cp?.sCode == card.sCode } }
        eligible.forEach { it.eligible = true }

        //Premium customers don't get the 1571 voicemail card, others don't get the premium voicemail card.
        //The withhold your number card is only kept when it is eligible.
        if (product.premiumCustomer) {
            portalEligibleCards.addAll(
                extraCards.filter {
                    // For example, an ineligible WITHHOLD_YOUR_NUMBER card is dropped for every
                    // customer, while an eligible one is kept.
                    it.sCode != "1571_VOICE_MAIL" && !(!it.eligible && it.sCode == "WITHHOLD_YOUR_NUMBER")
                }
            )
        } else {
            portalEligibleCards.addAll(
                extraCards.filter {
                    it.sCode != "PREMIUM_VOICEMAIL" && !(!it.eligible && it.sCode == "WITHHOLD_YOUR_NUMBER")
                }
            )
        }


        //Refresh the labels of every card that will be shown
        portalEligibleCards.forEach { card -> card.refreshLabels() }

        /*
        Every card except call diversion gets the manage url of its active child product,
        or the activate url of its inactive one
        */
        extraCards.filter { it.sCode != "CALL_DIVERSION" }.forEach { card ->
            childProducts.forEach { livu -> if (card.sCode == livu?.sCode) {
                when {
                    livu?.active == true -> card.appDeviceUrl = livu?.links?.manage?.href + "&appdevice=true"
                    else -> card.openInSafariUrl = livu?.links?.activate?.href + "?openInSafari=true"
                }
            }}}

        //Sort the cards for display
        val sorted = portalEligibleCards.sortedWith(StateComparator<Card>(1))
            .sortedWith(StateComparator<Card>(2))

        this.extraCards.value  = sorted

        // extraCards is updated even when nothing is kept, and the result is false then.
        return portalEligibleCards.size > 0
    }

    /**
     * Resets the reference number of cards to show
     */
    fun resetCounters() {
        // These hold counts here, while checkExtraBrariRaAvailableOrNot writes View visibility
        // constants into the same LiveData.
        cardOffset.value = 0
        defaultCardLimit.value = 4
        cardLimit.value = 4
    }

    /** Shows what the page has once both the package api and the product lookup have answered: the cards, or the error. */
    fun handleUIEventInViewModel() {
        val details = brariRaApiResponseLiveData.value
        // Reading productLookup first runs its lazy lookup, which can set packageCache to ERROR
        // before the check below sees it.
        codeNumber.value = productLookup.value?.firstOrNull()
        // An error wins over a completed load. While still loading with no error, eventState is
        // left unchanged.
        if (packageCache.value == LoadState.ERROR || productLookup.value?.isEmpty() == true) {
            eventState.value = "error"
        } else if (packageCache.value == LoadState.COMPLETE && details != null) {
            eventState.value = if (processDetails(details)) "cards" else "no_cards"
        }
    }

    /** The page's progress, cards and error views for the event state. */
    fun checkExtraBrariRaAvailableOrNot(activity: Activity) {
        val state = eventState.value
        // the layout binds these: the loader (cardOffset), the page's content (defaultCardLimit) and the error (cardLimit)
        cardOffset.value = if (state == "no_event") View.VISIBLE else View.GONE
        // INVISIBLE keeps the space of the content and error views in the layout, unlike GONE for
        // the loader.
        defaultCardLimit.value = if (state == "cards" || state == "no_cards") View.VISIBLE else View.INVISIBLE
        cardLimit.value = if (state == "error") View.VISIBLE else View.INVISIBLE
        // Views missing from the activity's layout are skipped.
        activity.findViewById<View>(R.id.extras_card_container)?.visibility = if (state == "cards") View.VISIBLE else View.GONE
        activity.findViewById<View>(R.id.main_conatiner)?.visibility = if (state == "error") View.VISIBLE else View.GONE
    }
}
