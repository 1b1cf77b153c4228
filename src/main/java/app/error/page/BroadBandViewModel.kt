/*
 * Backs a broadband plan page by reading plan, contract and speed data from the injected
 * repository and exposing it as strings, HTML spans and LiveData for a data-bound view. Click
 * handlers flip local flags or post to LiveData such as selectedItem and mOffcomToggle, and send
 * analytics actions with the shared param map. Two Runnables run on new threads through weak
 * references: one flips showAltDetails, the other builds the product name with a loyalty suffix
 * and posts it to mPageProductName. Most getters are recomputed on every read, so they reflect the
 * repository's state at that moment.
 */
package app.error.page

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.broadband.landing.BroadbandDetails
import app.broadband.landing.BroadbandItem
import app.broadband.landing.HaloMap
import app.broadband.landing.OfcomDetails
import app.broadband.product.LoyaltyChapter
import app.broadband.repository.BroadbandRepository
import app.broadband.status.AppSession
import app.info.model.TryBeforeYouBuyManager
import app.info.model.TryBeforeYouBuyNotification
import app.products.overview.BroadbandPackageType
import app.products.overview.ConnectionType2
import app.property.detail.PropertyManager
import app.tracking.AnalyticsTracker
import java.lang.ref.WeakReference

class BroadBandViewModel(val broadbandService: BroadbandRepository) : ViewModel() {

    var isFourGCustomer: Boolean = false
        get() {
            "Custumer is four g = " + field
            return field
        }

    var isPendingFlag: Boolean = false
    var isNonFixedBroadband: Boolean = false
    var isItemSelected: Boolean = false
    var errorDetails: BroadbandDetails? = null
    private var OFCOMScreenVisibility: Boolean = false
    /**
     * Chooses successMsg over errorMsg in selectedPlanName; ErrorClearFlagRunnable writes it from
     * a background thread.
     */
    var showAltDetails: Boolean = false
    var omniturePageId: String = "mybtapp:packageandaddons:broadband"
    /**
     * FOUR_G selects the 4G details in fetchBroadbandDetails, the 4G hero image in
     * currentPlanTitle, and skips the suffix in appendSpeedSuffix.
     */
    var mTypeOfJourney: ConnectionType2 = ConnectionType2.FIXED_BB
    val tabIndexValueLiveData: MutableLiveData<Int> = MutableLiveData(0)
    var broadbandPackageType: BroadbandPackageType = BroadbandPackageType.FIXED_BB_ONLY
    private val LOG_TAG = BroadBandViewModel::class.java.javaClass.kotlin.simpleName
    var checkRepo: TryBeforeYouBuyManager = TryBeforeYouBuyManager()
    /**
     * Built once from omniturePageId's initial value, so later changes to omniturePageId do not
     * reach this map; every analytics action here sends it.
     */
    private var param: MutableMap<String, String> = mutableMapOf("page" to omniturePageId)

    var defaultViewVisibility: Boolean = true

    val selectedPlanName: String?
        get() {
            if(showAltDetails) {
                return getPlanInfo()?.email?.successMsg
            } else {
                return getPlanInfo()?.email?.errorMsg
            }
        }

    // Flips between the success and error texts of the plan's email section.
    class ErrorClearFlagRunnable(viewModel: BroadBandViewModel): Runnable {
        /**
         * The weak reference does not keep the view model alive while the thread waits; run does
         * nothing once it has been collected.
         */
        private val mErrorViewModelReference: WeakReference<BroadBandViewModel> = WeakReference(viewModel)

        override fun run() {
            val errorViewModel: BroadBandViewModel? = mErrorViewModelReference.get()
            if(errorViewModel != null) {
                errorViewModel.showAltDetails = !errorViewModel.showAltDetails
            }
        }
    }

    fun onOffcomClicked(view: View) {
        // mOffcomToggle starts true and this flag false, so after the first click the flag is true
        // and the toggle false; onOffcomEmailClicked flips only the toggle.
        OFCOMScreenVisibility = !isOffcomVisible
        toggleOffcomVisibility()
        if(isOffcomVisible){
            // Tracked only when the section has just opened; a plan without a tag sends an empty
            // action name.
            AnalyticsTracker.trackConfiguredAction(getPlanInfo()?.omnitureTags?.viewExpanded ?: "", param)
        }
    }

    // Recomputes the page product name, with the loyalty chapter suffix, off the main thread.
    class ErrorReloadRunnable(viewModel: BroadBandViewModel): Runnable {
        private val mErrorViewModelReference: WeakReference<BroadBandViewModel> = WeakReference(viewModel)

        override fun run() {
            val errorViewModel: BroadBandViewModel? = mErrorViewModelReference.get()
            if(errorViewModel != null) {
                // The property name comes from the repository's page product name for the current
                // journey and the 4G flag, then gets the loyalty suffix; postValue is used because
                // this runs off the main thread.
                val bbPath: String? = PropertyManager.getPropertyName(errorViewModel.broadbandService.getPageProductName(errorViewModel.mTypeOfJourney), errorViewModel.isFourGCustomer
                        )
                errorViewModel.mPageProductName.postValue(errorViewModel.appendSpeedSuffix(bbPath))
            }
        }
    }

    val productCode: String?
    get() {
        return broadbandService.broadbandInfo?.contractInfo?.ctaTextInactive
    }

    fun onItemClicked(view: View, item: BroadbandItem) {
        item.productName + " clicked"
        selectItem(item)
    }

    fun onPrimaryActionClicked(view: View) {
        // Each click starts a new thread.
        Thread(ErrorClearFlagRunnable(this)).start()
        // Uses the tag of the repository's first item, or an empty name when there are no items.
        AnalyticsTracker.trackConfiguredAction(broadbandService.items?.firstOrNull()?.omnitureAlternative ?: "", param)

    }

    fun toggleOffcomVisibility() {
        // postValue delivers the inverse later on the main thread, so a read straight after this
        // still sees the old value.
        val toggle: Boolean = this.mOffcomToggle.value as Boolean
        this.mOffcomToggle.postValue(!toggle)
    }

    /**
     * Adds a suffix only when the current broadband has a TV package (null counts as false), the
     * journey is not FOUR_G and a chapter is set; e.g. product "X" with CHAPTER_TWO and haloTwo
     * "Y" gives "X Y". When those hold, the path must be non-null.
     */
    fun appendSpeedSuffix(bbpropertypath: String?): String? {
        if(AppSession.getInstance()?.currentBroadband?.hasTvPackage ?: false && this.mTypeOfJourney !== ConnectionType2.FOUR_G) {
            val productName: String = bbpropertypath!!
            if(AppSession.getInstance().currentBroadband?.chapter != null) {
                // Falls back to a default HaloMap when the repository has none.
                val haloMap = broadbandService?.broadbandInfo?.haloMap ?: HaloMap()
                 when(AppSession.getInstance().currentBroadband?.chapter) {
                     LoyaltyChapter.CHAPTER_ONE ->{
                         return "$productName ${haloMap.haloOne}"
                     }
                     LoyaltyChapter.CHAPTER_TWO ->{
                         return "$productName ${haloMap.haloTwo}"
                     }
                     LoyaltyChapter.CHAPTER_THREE_ENTRY ->{
                         return "$productName ${haloMap.haloThreeEntry}"
                     }
                     LoyaltyChapter.CHAPTER_THREE_PREMIUM ->{
                         return "$productName ${haloMap.haloThreePremium}"
                     }
                     else -> {
                         return productName
                     }
                 }
            }
        }

        // Any other case returns the input unchanged, null included.
        return bbpropertypath
    }



    val speedSummaryHtml: Spanned
    get() {
        // E.g. label "L" and advertisingSpeed 80 give "L <b> 80 Mbps </b>"; without errorDetails
        // the speed reads 0.
        return fromHtml("${getPlanInfo()?.guaranteedSpeed?.guaranteedSpeed} <b> ${errorDetails?.advertisingSpeed ?: "0"} Mbps </b>")
    }

    val uploadSpeedHtml: Spanned
        get() {
            // Shows the normal download range, e.g. 30 and 50 give "30 -  50 Mbps" in bold after
            // the plan's download label.
            return fromHtml("${getPlanInfo()?.availableSpeed?.availableDownload} <b>${errorDetails?.normalDownloadSpeedMin ?: "0"} -  ${errorDetails?.normalDownloadSpeedMax ?: "0"} Mbps</b>")

        }

    val packageDescriptionHtml: Spanned
        get() {
            return fromHtml(getPlanInfo()?.availableSpeed?.title ?: "")

        }

    val descriptionHtml: Spanned
        get() {
            return fromHtml(getPlanInfo()?.guaranteedSpeed?.title ?: "")
        }

    fun onSecondaryActionClicked(view: View) {
        Thread(ErrorReloadRunnable(this)).start()
        AnalyticsTracker.trackConfiguredAction(broadbandService.items?.firstOrNull()?.omniture ?: "", param)
    }

    val downloadSpeedHtml: Spanned
        get() {
            // Shows the normal upload range the same way, with 0 for each missing bound.
            return fromHtml("${getPlanInfo()?.availableSpeed?.availableUpload} <b>${errorDetails?.normalUploadSpeedMin ?: "0" } - ${errorDetails?.normalUploadSpeedMax ?: "0"} Mbps</b>")

        }

    val secondaryDescriptionHtml: Spanned
        get() {
            return fromHtml(getPlanInfo()?.email?.title ?: "")
        }

    fun onOffcomEmailClicked(view: View) {
        // Marks a selection, hides the default view, flips the Ofcom toggle and posts an item with
        // a fixed id, so observers of selectedItem can tell this action apart from list items.
        isItemSelected = true
        defaultViewVisibility = false
        toggleOffcomVisibility()
        selectedItem.postValue(BroadbandItem("offcom_email_send_event"))
    }

    val contractInfoHtml: Spanned
    get() {
        return fromHtml("${getPlanInfo()?.email?.subtitle} <b> ${errorDetails?.oneId}  </b>")
    }

    // Turns a yyyy-MM-dd date into dd/MM/yyyy; keeps the raw value if it can't be split.
    val contractEndDate: String?
    get() {
        // A missing date becomes "", which splits into one part, so the index fails and "" is
        // returned; input with more than three parts uses the first three, e.g. "a-b-c-d" gives
        // "c/b/a".
        var cedString: String? = errorDetails?.contractEndDate?: ""
        try {
            var parts = cedString?.split("-")?.toTypedArray()
            cedString = "${parts!![2]}/${parts[1]}/${parts[0]}"
        } catch (ex: Exception) {
            "date formating method for contract end date failed with exception " + ex.message
        }
        return cedString

    }

    /**
     * Written only by ErrorReloadRunnable; planName and changePlanTitle read its current value.
     */
    val mPageProductName: MutableLiveData<String> = MutableLiveData()

    val packageLabel: String?
    get() {
        return broadbandService.broadbandInfo?.contractInfo?.ctaText
    }







    /**
     * Runs with the defaults FIXED_BB and isFourGCustomer false, since no caller can set them
     * before construction finishes.
     */
    init {
        fetchBroadbandDetails()
        appendSpeedSuffix(PropertyManager.getPropertyName(broadbandService.getPageProductName(mTypeOfJourney), isFourGCustomer))
    }

    /**
     * Picks the 4G details only for a FOUR_G journey and the fixed details for every other type.
     */
    fun fetchBroadbandDetails(): BroadbandDetails? {
        if(mTypeOfJourney === ConnectionType2.FOUR_G) {
            return broadbandService.fourGBroadbandDetails
        }
        return broadbandService.broadbandDetails

    }


    /**
     * Read once at construction; the built-in text is used when the repository has no home
     * essentials message.
     */
    val homeEssentialsMessage: MutableLiveData<String> = MutableLiveData(broadbandService.broadbandInfo?.homeEssentials?.getHomeEssentialsMessage() ?: "When your contract ends we'll check with the Department for Work and Pensions to see if you're still elligible for Home Essentials and let you know. There's no need to let us know if your circumstances have changed")
    private var mHomeEssentialsFlag: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Each new value of the flag starts a fresh block. true sets changePlanLabel to the home
     * essentials button text (default "Change plan") and emits VISIBLE; false sets it to the first
     * offer's inactive CTA text and emits GONE. Nothing is emitted until the flag has a value and
     * homeEssentials has an active observer.
     */
    val homeEssentials: LiveData<Int> = mHomeEssentialsFlag.switchMap { isHomeEssential ->
        liveData {
            if (isHomeEssential) {
                changePlanLabel?.postValue(broadbandService.broadbandInfo?.homeEssentials?.getHomeEssentialsBtnTxt() ?:"Change plan")
                emit(View.VISIBLE)
            } else {
                changePlanLabel.postValue(broadbandService?.broadbandInfo?.offerSection?.firstOrNull()?.ctaTextInactive)
                emit(View.GONE) }
        }
    }


    /**
     * Uses compact mode on API 24 and above and the older one-argument overload below that.
     */
    fun fromHtml(source: String?): Spanned {

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
        } else {

            Html.fromHtml(source)


        }
    }




    /**
     * Every plan-driven getter calls this on each read instead of caching the plan.
     */
    fun getPlanInfo(): OfcomDetails? {
         return broadbandService.getFirstPlan()

    }

    val isOffcomVisible: Boolean
    get() {
        "offcom visibility bool is " + OFCOMScreenVisibility
        return OFCOMScreenVisibility
    }

    val changePlanLabel: MutableLiveData<String> = MutableLiveData()



    /**
     * Returns an image URL: heroImage for FIXED_BB, fourGheroImage for any other journey, and ""
     * when the info or the image is missing.
     */
    val currentPlanTitle: String
    get() {
        val info = broadbandService.broadbandInfo?: return ""
        val imageUrl: String? = when(mTypeOfJourney){
            ConnectionType2.FIXED_BB -> {
                info?.heroImage
            }
            else -> {
                info?.fourGheroImage
            }
        }
        return imageUrl ?: ""
    }

    /**
     * Starts true so the cast in toggleOffcomVisibility finds a value on the first call.
     */
    val mOffcomToggle: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }



    /**
     * Sets the flag before posting, so it is already true when observers get the item on the main
     * thread.
     */
    fun selectItem(item: BroadbandItem) {
        isItemSelected = true
        this.selectedItem.postValue(item)
    }


    val broadbandItems: MutableLiveData<List<BroadbandItem>> = MutableLiveData()
    val enricItems: MutableLiveData<List<BroadbandItem>> = MutableLiveData()
    val FiberItems: MutableLiveData<List<BroadbandItem>> = MutableLiveData()
    val recommendedItems: MutableLiveData<List<BroadbandItem>> = MutableLiveData()
    val selectedItem: MutableLiveData<BroadbandItem> = MutableLiveData()



    val visibilityEvent: MutableLiveData<Int> = MutableLiveData()
    val scrollEvent: MutableLiveData<Int> = MutableLiveData()
    val mChapterExpandingEvent: MutableLiveData<Int> = MutableLiveData()


    val checkRX: MutableLiveData<Int> = MutableLiveData()

    private var mVisibility: MutableLiveData<Int> = MutableLiveData()
    val visibility: LiveData<Int> = mVisibility

    private var mUser: MutableLiveData<TryBeforeYouBuyNotification> = MutableLiveData()
    val user: LiveData<TryBeforeYouBuyNotification> = mUser






    fun onManageSecurityClicked(view: View) {
        // Builds an item with a fixed id, the repository's manage-security CTA and analytics tag
        // ("" when missing) and a fixed toolbar title, then posts it through selectItem.
        selectItem(BroadbandItem("manage_security_button" ?: "", " manage security" ?: "", null, null, null,null,broadbandService?.broadbandInfo?.manageSecurityCta ?: "", null, null, null,broadbandService?.broadbandInfo?.manageSecurityOmniture?: "", null, null, toolBarTitle = "Your security settings"))

    }


    /**
     * Read once at construction, with a fixed tag as the fallback.
     */
    val homeEssentialsTitle: String = broadbandService.broadbandInfo?.homeEssentials?.getOmniture() ?: ":homeessentials"

    // The texts of the plan card and the Ofcom section the page's binding shows
    val planName: String?
        get() = mPageProductName.value
    val changePlanTitle: String?
        get() = planName
    val primaryInfo: String?
        get() = broadbandService.broadbandInfo?.contractInfo?.title
    /**
     * The contract end date already reformatted by contractEndDate.
     */
    val secondaryInfo: String?
        get() = contractEndDate
    val changePlanDescription: String?
        get() = broadbandService.broadbandInfo?.contractInfo?.description
    val changePlanDetail: String?
        get() = broadbandService.broadbandInfo?.contractInfo?.subtitle
    /**
     * The active CTA text, while productCode returns the inactive one.
     */
    val primaryActionText: String?
        get() = packageLabel
    val ofcomTitle: String?
        get() = getPlanInfo()?.productName
}
