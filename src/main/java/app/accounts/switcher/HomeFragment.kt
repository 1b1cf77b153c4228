/*
 * Runs the home screen: a notifications bar of info cards, a swipeable carousel of content cards
 * with page indicators, a greeting and account label, and a mobile usage tile. onCreate reads the
 * current broadband account from AppSession and may start a hub details task. onCreateView
 * inflates the layout, binds the account switcher and usage controller, resets some dated
 * preference values, builds the carousel and registers a local broadcast receiver for dismissals.
 * refreshCards runs when onResume allows it; it rebuilds the shared `notifications` list from
 * chop, feature, info, backup and mini hub cards, then picks a phone line for usage. Dismissals
 * are stored in the default shared preferences under each card's uuid, where false means the card
 * is no longer built.
 */
package app.accounts.switcher

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountSwitchViewModel
import app.account.BillSummaryListener
import app.broadband.status.AppSession
import app.broadband.product.ActiveProduct
import app.broadband.product.LoyaltyChapter
import app.broadband.product.ProductType
import app.content.tokens.ItemListToken
import app.common.AppConfig
import app.base.BaseFragment
import app.contentcards.model.ContentCard
import app.contentcards.listener.ContentCardListener
import app.halo.sales.HaloSalesModel
import app.home.viewmodel.AccessControlRunnable
import app.rennefen.CardListViewModel
import app.rennefen.RenneFenViewModel
import app.billsummary.BillSummaryPresenter
import app.chop.viewmodel.ChopFailOverViewModel
import app.hub.reboot.HubDetailsFragment
import app.hub.reboot.HubDetailsListener
import app.billing.usage.ProcessedUsageData
import app.faults.FaultsFragment
import app.halo.targeting.StandardCard
import app.tracking.AnalyticsTracker
import app.tracking.ErrorEvent
import app.rennefen.ui.UsageController
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.solranor.TaskType
import com.airbnb.lottie.LottieAnimationView
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.inLife.BTServiceApp
import com.bt.btserviceapp.navigation.NavigationActivity
import com.google.gson.Gson
import app.analytics2.HubManager
import app.setup.state.SetupStage
import app.log.MisLog
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/** Home screen with the notifications bar, content cards and mobile usage. */
class HomeFragment : BaseFragment(), NotificationView, ContentCardListener, HubDetailsListener {

    /**
     * Created in onCreateView and replaced each time the usage LiveData emits; showUsageCard
     * compares its mobileNumber with the requested line to decide whether to reload.
     */
    lateinit var usageView: UsageController

    // the hub details fetched at the first launch tell whether the line has failed over to 4G: the chop banners follow them
    override fun onHubDetailsLoaded() {
        // The view model comes from the activity scope, so the parsed hub details are shared with
        // every other screen of the same activity.
        ViewModelProvider(requireActivity()).get(ChopFailOverViewModel::class.java).parseHubDetails()
    }
    /**
     * A failed hub lookup leaves the fail-over view model as it was, so the chop banners keep
     * their previous state.
     */
    override fun onHubDetailsFailed() {}
    /**
     * Bound to the root view in onCreateView; refreshCards reads its account spinner to pick the
     * phone line whose usage is shown.
     */
    lateinit var headerView: AccountSwitcher
    /**
     * Created anew in every onCreateView and cast to NotificationPresenter wherever user info,
     * tracking or banner state is needed, so every such call needs a view to have been created
     * first.
     */
    lateinit var presenter: NotificationPresenterContract
    lateinit var rootView: View

    /**
     * Hidden again on every onResume, along with salesMessagesLayout.
     */
    lateinit var purpleScroller: View
    lateinit var salesMessagesLayout: ConstraintLayout
    @JvmField
    var navigationActivity : NavigationActivity? = null
    /**
     * Assigned in onCreateView; card uuids are stored here as booleans that default to true, and
     * the broadcast receiver writes false to mark a card dismissed.
     */
    lateinit var prefs : SharedPreferences

    /**
     * Looked up again from rootView on every updateNotificationsBar call, together with the
     * chevron and the label.
     */
    lateinit var notificationsRecycler: RecyclerView
    lateinit var notificationsLayoutManager: LinearLayoutManager
    /**
     * Replaced with a new adapter over `notifications` on every updateNotificationsBar call.
     */
    lateinit var notificationsAdapter: InfoCardAdapter
    lateinit var cardIndicators: LinearLayout
    /**
     * Stays null unless onCreateView found two or more content cards; addIndicator adds nothing
     * while it is null.
     */
    var indicatorViews: MutableList<ImageView>? = null
    lateinit var notificationLabel: TextView
    lateinit var chevron: ImageView
    /**
     * Built lazily by homeViewModel.buildCards on first use and then kept;
     * refreshNotificationCards appends the sports and open order cards to this same list.
     */
    var infoCards: MutableList<ContentCard>? = null
    var cardViewModel: RenneFenViewModel? = null

    lateinit var homeViewModel: CardListViewModel
    lateinit var notificationsViewModel: AccountSwitchViewModel
    /**
     * Set true only when the view is restored from saved state; refreshCards then prefers
     * refreshNotificationCards over refreshBanners.
     */
    var hasLoaded = false
    override fun getScreen() = ScreenType.HOME

    @JvmField
    var notifications = ArrayList<InfoCard>()
    /**
     * Carousel items; the content adapter holds this list and CardScrollListener indexes into it
     * by snapped position, so its order must match the indicator views.
     */
    var contentCards: MutableList<BannerItem> = ArrayList()
    @JvmField
    var notificationsOpen = false
    /**
     * Recomputed by refreshNotificationCards on each pass; addInfoCards reads both counts to
     * choose how card headers are formatted.
     */
    var openOrderCount = 0
    var openFaultCount = 0
    /**
     * Kept so refreshCards can remove the previous observer before adding a new one, leaving one
     * status observer on the activity per refresh.
     */
    private var statusObserver: StatusObserver? = null
    /**
     * Defaults to true and is overwritten from preferences by addContentCard when a card carries a
     * hideFromEmployees option.
     */
    var isEmployee = true
    /**
     * When true, updateNotificationsBar opens the list whatever the stored open flag says.
     */
    var forceOpen = false
    /**
     * Set by refreshCards whenever the qualification maps to a chop card slot, even if that card
     * is then not added to the bar.
     */
    var chopCardShown = false
    @JvmField
    var shouldRefresh = false
    /**
     * hasSportPlan is filled from the TV product check in onCreate and gates one carousel card;
     * hasSportsTv needs a SPORT product and selects which sports feature card is toggled.
     */
    var hasSportPlan = false
    var hasSportsTv = false

    /**
     * Adds the sports card when the account has a sports notice, then, when a section is set,
     * walks the account notices: open orders and faults are counted, MSO notices are checked
     * against the products, and any other notice refreshes the bar. It finishes by adding the open
     * order card, merging info cards and refreshing the bar.
     */
    fun refreshNotificationCards() {
        // getString and rootView below need the fragment to be attached, so a detached fragment
        // does nothing.
        if (!isAdded) return
        if (infoCards == null) infoCards = homeViewModel.buildCards()
        val sportsCard = ContentManager.getInstance().infoCards.sportsCard
        if (AppSession.getInstance() != null) {
            if (AppSession.getInstance().currentBroadband != null &&
                AppSession.getInstance().currentBroadband.hasSportsNotice
            ) {
                // The sports card is asserted non-null, so content must provide it whenever the
                // notice flag is set.
                infoCards!!.add(sportsCard!!)
            }
        } else {
            infoCards!!.remove(sportsCard)
        }
        if (AppSession.getInstance().section != null) {
            if (AppSession.getInstance().currentBroadband.notices != null) {
                if (AppSession.getInstance().currentBroadband.notices.size > 0) {
                    var isMSO = false
                    // Both counts restart at zero so repeated refreshes do not add up across
                    // passes.
                    openOrderCount = 0
                    openFaultCount = 0
                    for (notice in AppSession.getInstance().currentBroadband.notices) {
                        // Handle open faults/orders
                        if (notice.text == getString(R.string.open_order)) {
                            // Notices are classified by comparing their text with string
                            // resources; a notice matching none of the three falls to the last
                            // branch.
                            openOrderCount++
                        } else if (notice.text == getString(R.string.open_fault)) {
                            openFaultCount++
                        } else if (notice.text == getString(R.string.mso)) {
                            // Once one MSO notice has matched, later MSO notices in the same pass
                            // are not checked again.
                            if (!isMSO) {
                                val products =
                                    AppSession.getInstance().currentBroadband.products
                                // Only the landline-and-broadband and TV codes are examined; an
                                // MSO notice with any other code changes nothing.
                                if (notice.code == getString(R.string.pstn_and_broadband) || notice.code == getString(
                                        R.string.tv
                                    )
                                ) {
                                    // For example, a notice coded pstn_and_broadband on an account
                                    // with products [TV, BROADBAND] sets isMSO on the second
                                    // product; a TV-coded notice on [LANDLINE] leaves it false.
                                    for (j in products.indices) {
                                        // if BB is part of the MSO
                                        if (notice.code == getString(R.string.pstn_and_broadband)
                                            && products[j].type != null
                                            && (products[j].type == ProductType.LANDLINE ||
                                                    products[j].type == ProductType.BROADBAND)
                                        ) {
                                            isMSO = true
                                        }
                                        if (notice.code == getString(R.string.tv) &&
                                            products[j].type != null
                                            && (products[j].type == ProductType.TV ||
                                                    products[j].type == ProductType.SPORT)
                                        ) {
                                            isMSO = true
                                        }
                                    }
                                    if (isMSO) {
                                        updateNotificationsBar()
                                        // hasMsoCard lives in the companion object, so it is
                                        // shared by every instance and outlives this fragment.
                                        hasMsoCard = true
                                    }
                                }
                            }
                        } else {
                            updateNotificationsBar()
                        }
                    }
                    if (infoCards != null) {
                        if (openOrderCount > 0) {
                            // The open order card is added once per pass when at least one open
                            // order was counted, and content must supply it since it is asserted
                            // non-null.
                            infoCards?.add(ContentManager.getInstance().infoCards.openOrder!!)
                        }
                        // addInfoCards skips any card whose uuid is already in notifications, so
                        // repeated passes do not duplicate bar entries.
                        addInfoCards()
                        updateNotificationsBar()
                    }
                    if (!isMSO) {
                        // Refresh notifications (to remove if items already displayed)
                        updateNotificationsBar()
                    }
                } else {
                    //Refresh notifications (to remove if items already displayed)
                    updateNotificationsBar()
                }
            } else {
                // Refresh notifications (to remove if items already displayed)
                updateNotificationsBar()
                // With no notices list the MSO flag is cleared, so refreshBanners no longer sees
                // an MSO card.
                hasMsoCard = false
            }
        }
    }

    /**
     * Rebuilds contentCards from scratch, then adds at most one indicator when there are now more
     * cards than indicators. For example, with three indicators and five eligible cards after
     * reloading, one indicator is added and the count becomes four.
     */
    fun addIndicator() {
        contentCards.clear()
        loadContentCards()
        if (indicatorViews != null && indicatorViews!!.size < contentCards.size) {
            val indicatorView = ImageView(activity)
            indicatorView.setImageResource(R.drawable.inactive_content_card_indicator)
            val indicatorLayout = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Same 10-pixel side margins as the indicators built in onCreateView, so added
            // indicators line up with the originals.
            indicatorLayout.setMargins(10, 0, 10, 0)
            indicatorView.layoutParams = indicatorLayout
            cardIndicators.addView(indicatorView)
            indicatorViews!!.add(indicatorView)
        }
    }

    /**
     * Maps a StandardCard to a BannerItem and appends it to contentCards if its targeting allows.
     * position is handed to the click listener and is the card's index in the loaded list. Cards
     * with no display options, no device visibility and no content groups skip targeting; all
     * others are matched against the customer's loyalty chapter and products.
     */
    fun addContentCard(cacheItem: StandardCard, position: Int) {
        val item = BannerItem()
        item.title = cacheItem.title
        item.body = cacheItem.body
        item.ctaText = cacheItem.ctaText
        item.type = cacheItem.type
        item.iconRes = AppUtils.getDrawableId(cacheItem.androidImage)
        item.tracker = cacheItem.omnitureTags
        item.clickListener = CardClickListener2(this, cacheItem, position)
        // Cards that reach here from loadContentCards with a non-empty group list always take the
        // targeting branch.
        if (!cacheItem.hasDisplayOptions() && !cacheItem.hasDeviceVisibility() && cacheItem.stringLists.size <= 0) {
            // This one card id is added only when the account has a TV product, as recorded in
            // hasSportPlan.
            if ((cacheItem.uuid != null) && (cacheItem.uuid.contains("94d0ae5f-b675-43bb-b2df-356c581fb879"))) {
                if (hasSportPlan) {
                    contentCards.add(item)
                }
            } else {
                contentCards.add(item)
            }
        } else {
            // The presenter must be a NotificationPresenter or this cast throws.
            val customerInfo =
                (presenter as NotificationPresenter).userInfo
            val haloCustomer = cacheItem.displayOptions.options
            val productTargeting = cacheItem.displayOptions.subOptions
            // True only when all eight chapter and product options are null, that is the card
            // declares no targeting at all.
            val noTargeting = haloCustomer.showForHaloOne == null && haloCustomer.showForHaloTwo == null &&
                    haloCustomer.showForHaloThreeEntry == null && haloCustomer.showForHaloThreePremium == null &&
                    productTargeting.showForFibreBB == null && productTargeting.showForCw == null &&
                    productTargeting.showForMobile == null && productTargeting.showForSh2 == null
            // With every halo option set the card targets fibre broadband, otherwise the later halo chapters
            val matchesTargeting = if (haloCustomer.showForHaloOne != null && haloCustomer.showForHaloTwo != null &&
                haloCustomer.showForHaloThreeEntry != null && haloCustomer.showForHaloThreePremium != null
            ) {
                // For example, all four halo options set with showForFibreBB true matches a fibre
                // customer; with showForHaloOne null but the other three set, a chapter two
                // customer matches.
                productTargeting.showForFibreBB != null &&
                        productTargeting.showForFibreBB == customerInfo.hasFibreBroadband()
            } else {
                haloCustomer.showForHaloTwo != null && haloCustomer.showForHaloThreeEntry != null &&
                        haloCustomer.showForHaloThreePremium != null &&
                        (customerInfo.isChapterTwo() || customerInfo.isChapterThreeEntry() ||
                                customerInfo.isChapterThreePremium())
            }
            //check if we match cards to halo logins
            if ((!customerInfo.isChapterOne() && !customerInfo.isChapterTwo() && !customerInfo.isChapterThreeEntry() &&
                        !customerInfo.isChapterThreePremium()) || (!noTargeting && matchesTargeting)
            ) {
                // Customers in none of the four chapters get the card whatever its targeting;
                // chapter customers need explicit targeting that matches.
                contentCards.add(item)
            } else if ("phone" == cacheItem.deviceVisibility && !AppUtils.isTabletDevice()) {
                // Fallback: a phone-only card is still added on a non-tablet device when the
                // targeting check fails.
                contentCards.add(item)
            }
            if (cacheItem.hasDisplayOptions() && cacheItem.displayOptions.options.hideFromEmployees != null) {
                // The employee flag is read under the account title minus its first two characters
                // and defaults to true, so without a stored value the customer counts as an
                // employee.
                isEmployee = prefs.getBoolean(
                    AppSession.getInstance().currentBroadband.title.substring(
                        2
                    ), true
                )
                val hideFromEmployees = cacheItem.displayOptions.options.hideFromEmployees
                if (hideFromEmployees!! && isEmployee) {
                    // Removal runs after the add above; if the card was never added this remove
                    // changes nothing.
                    contentCards.remove(item)
                }
            }
        }
    }

    /**
     * With a section and a live service it collapses the section and either starts the faults
     * task, while notifications have not been shown yet, or refreshes the bar; otherwise it
     * refreshes the bar.
     */
    fun refreshBanners() {
        if (AppSession.getInstance().section != null && AppUtils.hasLiveServiceInCategory()) {
            if (isAdded) {
                // Collapsing the section matters to refreshCards, which reads section.expanded to
                // choose between refreshBanners and refreshNotificationCards.
                AppSession.getInstance().section.expanded = false
                if (!notificationsViewModel.notificationsShown) {
                    // The faults screen is started as the notifications task, through the base
                    // fragment's startTask.
                    startTask(
                        FaultsFragment(), TaskType.NOTIFICATIONS_TASK
                    )
                } else {
                    updateNotificationsBar()
                    if (hasMsoCard) {
                        updateNotificationsBar()
                    } else {
                        updateNotificationsBar()
                    }
                }
            }
        } else if (!AppSession.getInstance().currentBroadband.hasMobile()) {
            updateNotificationsBar()
        } else {
            updateNotificationsBar()
        }
    }

    /**
     * Builds an integer animator from start to end and hands each animated value to a
     * HeightAnimatorListener bound to this fragment; the caller starts it.
     */
    fun createExpandAnimator(start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener(HeightAnimatorListener(this))
        return animator
    }

    /**
     * Same integer animator as createExpandAnimator, but its values go to a
     * RotationAnimatorListener bound to this fragment.
     */
    fun createCollapseAnimator(start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener(RotationAnimatorListener(this))
        return animator
    }


    /**
     * Registered for the local "custom-event-name" broadcast in onCreateView and unregistered in
     * onDestroyView. It reads an int action code under "message", defaulting to -1, and an
     * optional card uuid.
     */
    val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val i = intent.getIntExtra("message", -1)
            val uuid = intent.getStringExtra("uuid")

            // Remember that this notification was dismissed
            if (uuid != null) {
                // Writing false under the uuid makes later rebuilds skip the card, since every
                // builder reads getBoolean(uuid, true).
                prefs.edit().putBoolean(uuid, false).apply()
            }
            // An absent code arrives as -1, which matches no branch, so only the badge and label
            // refresh runs.
            handleNotificationAction(i)
        }
    }

    /**
     * Applies the dismissal side effects for an action code, then refreshes the badge count and
     * label from notifications as the list stands. Codes 0, 1, 2, 3, 4, 5, 6, 8 and 9 have
     * branches; any other code only refreshes the badge.
     */
    fun handleNotificationAction(action: Int) {

        if (action == 3) {
            // Codes 2 and 3 both mark the backup banner dismissed but store different values; 3
            // and 5 are the states that refreshCards tests when deciding whether to show the on
            // and off banners again.
            prefs.edit().putInt(getString(R.string.broadband_back_up), -1).apply()
            //backup action dismissed
            prefs.edit().putBoolean(getString(R.string.dismissed), true).apply()
            val omniTag = getString(R.string.mobile_back_up_dismissed)
            (presenter as NotificationPresenter).trackNewHomeClick(omniTag)
            (presenter as NotificationPresenter).saveBroadbandState(5)
        }else if (action == 2) {
            // Action 2 stores 1 under the backup key and passes state 3 to the presenter, where
            // action 3 stores -1 and passes state 5.
            prefs.edit().putInt(getString(R.string.broadband_back_up), 1).apply()
            //backup action dismissed
            prefs.edit().putBoolean(getString(R.string.dismissed), true).apply()
            val omniTag = getString(R.string.mobile_back_up_dismissed)
            (presenter as NotificationPresenter).trackNewHomeClick(omniTag)
            (presenter as NotificationPresenter).saveBroadbandState(3)
        }else if (action == 1) {
            // Action 1 hides the banner behind hide_banner_key and tracks the dismissal.
            prefs.edit().putBoolean(getString(R.string.hide_banner_key), true).apply()
            val omniTag = getString(R.string.touch_id_dismiss)
            (presenter as NotificationPresenter).trackNewHomeClick(omniTag)
        }else if (action == 4){
            // Dismissed
            (presenter as NotificationPresenter).saveBroadbandState(5)

        }else if (action == 0){
            // Action 0 only sets the halo banner hide flag; it sends no tracking.
            prefs.edit().putBoolean(getString(R.string.hide_banner_key_halo), true).apply()

        }else if (action == 5){
            (presenter as NotificationPresenter).saveMiniHubState(5)
        }
        else if (action == 6){
            (presenter as NotificationPresenter).saveMiniHubState(5)
        }
        else if (action == 8){
            // Actions 8 and 9 each set a separate hide flag and send no tracking.
            prefs.edit().putBoolean(getString(R.string.hide_banner_feedback_key), true).apply()
        }
        else if (action == 9){
            prefs.edit().putBoolean(getString(R.string.hide_bt_walk_through_banner_key), true).apply()
        }
        // The count comes from notifications as it stands when the code is handled.
        val count = notifications.size
        rootView.findViewById<TextView>(R.id.notification_count_badge).text = "" + count
        // An empty list hides both the bar and the horizontal list; a non-empty count leaves their
        // visibility unchanged.
        if (count == 0) {
            rootView.findViewById<View>(R.id.notifications_bar).visibility = View.GONE
            rootView.findViewById<View>(R.id.horizontalRecyclerView).visibility = View.GONE
        }
        // The label is plural above one card and singular at one or zero.
        if (notifications.size > 1) notificationLabel.text = getString(R.string.notifications_label)
        else notificationLabel.text = getString(R.string.notification_label)
    }

    /**
     * Sorts notifications, shows the bar when it has cards, sizes the list open or closed, and
     * rebinds a fresh adapter and layout manager. It runs after every change to the list, so it
     * must tolerate repeated calls; each call with the list open sends a dropdown-open tracking
     * event.
     */
    fun updateNotificationsBar() {

        // Sorting happens in place before the adapter is built, so the adapter shows the list in
        // comparator order.
        Collections.sort(notifications, DisplayOrderComparator.INSTANCE)
        val layout = rootView.findViewById<ConstraintLayout>(R.id.notifications_bar)
        notificationsRecycler = rootView.findViewById(R.id.horizontalRecyclerView)
        chevron = rootView.findViewById(R.id.notification_bar_chevron)
        notificationLabel = rootView.findViewById(R.id.notification_label)
        if (notifications.size > 0) {
            // The stored open flag defaults to true, so the list starts expanded until the user
            // collapses it.
            notificationsOpen = prefs.getBoolean(getString(R.string.notification_open_flag), true)
            rootView.findViewById<TextView>(R.id.notification_count_badge).text =
                notifications.size.toString()
            if (notifications.size > 1) {
                notificationLabel.text = getString(R.string.notifications_label)
            } else {
                notificationLabel.text = getString(R.string.notification_label)
            }
            layout.visibility = View.VISIBLE
            val layoutParams = notificationsRecycler.layoutParams
            if (forceOpen) notificationsOpen = true
            if (notificationsOpen) {
                // Wrapping the content shows the cards; a height of 0 keeps the list in the layout
                // but collapses it.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                val omniTag = getString(R.string.omni_tag_user_notification_dropdown_open)
                (presenter as NotificationPresenter).trackNewHomeClick(omniTag)
                // The chevron is turned 180 degrees while open and back to 0 when closed, so its
                // direction follows the stored state.
                chevron.rotation = 180F
            } else {
                layoutParams.height = 0
                chevron.rotation = 0F
            }
            notificationsRecycler.layoutParams = layoutParams
        }
        // The toggle listener is set even when the list is empty; the bar's visibility is only
        // changed here when there are cards.
        layout.setOnClickListener(DropdownToggleListener(this))
        notificationsRecycler = rootView.findViewById(R.id.horizontalRecyclerView)
        // The list is made visible on every call, including an empty list, while
        // handleNotificationAction hides it when the count drops to 0.
        notificationsRecycler.visibility = View.VISIBLE
        notificationsAdapter = InfoCardAdapter(
            notifications,
            activity
        )
        notificationsLayoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            /* reversed = */false
        )
        notificationsRecycler.layoutManager = notificationsLayoutManager
        notificationsRecycler.adapter = notificationsAdapter
    }

    /**
     * The host is cast before super.onAttach; a host that is not a NavigationActivity makes this
     * cast throw.
     */
    override fun onAttach(context: Context) {
        navigationActivity = (activity as NavigationActivity?)
        super.onAttach(context)
    }

    /**
     * Gets a fragment-scoped card list view model and the activity-scoped account switch view
     * model shared with the header, records the account's product flags, may start the hub details
     * task, and observes the amount LiveData with this fragment as the lifecycle owner.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(this).get(
            CardListViewModel::class.java
        )

        notificationsViewModel = ViewModelProvider(requireActivity()).
            get(AccountSwitchViewModel::class.java)
        val observer = UsageObserver(this)

        // Both flags stay false when there is no current broadband account, so the hub details
        // task is then not started.
        var hasBroadband = false
        var hasChop = false
        val broadband = AppSession.getInstance().currentBroadband
        if (broadband != null) {
            hasBroadband = broadband.hasBroadband()
            hasChop = broadband.hasChopProduct()
            // hasSportPlan takes the TV product check, while hasSportsTv needs a SPORT product: an
            // account with TV but no SPORT gives true and false.
            hasSportPlan = broadband.hasTvProduct()
            val products = broadband.products
            var hasSport = false
            // A null or empty product list leaves hasSportsTv false without calling
            // hasProductType.
            if (products != null && !products.isEmpty()) {
                hasSport = broadband.hasProductType(ProductType.SPORT)
            }
            hasSportsTv = hasSport
        }
        // Starting only without saved state keeps a recreated fragment from launching the hub task
        // again; it also needs broadband, a chop product and a first launch.
        if (savedInstanceState == null && hasBroadband && hasChop && isFirstLaunch()) {
            startTask(HubDetailsFragment(), TaskType.HUB_DETAILS_TASK)
        }
        notificationsViewModel.amount.observe(this, observer)

    }

    /**
     * Clears the bar list, creates the presenter, inflates the layout and binds header and usage
     * views, seeds preference dates, builds the carousel and its indicators, wires LiveData
     * observers and the dismissal receiver, and may schedule the access-control walkthrough.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment's fields outlive its view, so the list is cleared before a new view is
        // built.
        notifications.clear()
        presenter = NotificationPresenter(this, BillSummaryPresenterStub())

        rootView = inflater.inflate(R.layout.fragment_home_screen, container, false)
        // prefs is first assigned here, so no method that reads preferences can run before the
        // first onCreateView.
        prefs = PreferenceManager.getDefaultSharedPreferences(context)

        // Both helpers need the host activity cached in onAttach.
        usageView = UsageController((navigationActivity!!))
        headerView = AccountSwitcher((navigationActivity!!))
        headerView.bind(rootView, notificationsViewModel, ScreenType.HOME)

        // cardViewModel is fragment-scoped while sharedViewModel is the activity-scoped instance
        // of the same class; usage received here is forwarded to the activity one for other
        // screens.
        cardViewModel = ViewModelProvider(this).get(RenneFenViewModel::class.java)
        val sharedViewModel = ViewModelProvider(requireActivity()).get(RenneFenViewModel::class.java)

        // Observe LiveData that informs the view about the mobile usage details
        cardViewModel!!.usageLiveData.observe(viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                val processedUsageData = o as ProcessedUsageData?
                usageView = UsageController(navigationActivity!!)
                usageView.bindUsage(rootView, processedUsageData, cardViewModel!!)

                // Set selected usage data to selected usage LiveData.
                sharedViewModel.selectedUsageLiveData.setValue(processedUsageData)
            }
        })

        // Each emitted phone number redraws billing from the usage cache held in
        // RenneFenViewModel.
        cardViewModel!!.phoneNumberLiveData.observe(viewLifecycleOwner, object : Observer<Any?> {

            override fun onChanged(o: Any?) {
                val phoneNumber = o as String?
                cardViewModel!!.updateBillingUI(RenneFenViewModel.usageDataCache, phoneNumber)
            }

        })


        // Both sales views are hidden again on every onResume.
        salesMessagesLayout = rootView.findViewById(R.id.halo_sales_messages)
        purpleScroller = rootView.findViewById(R.id.halo_purple_scroller)

        // Setup halo sales messages
        val homeScreenLayout = rootView.findViewById<NestedScrollView>(R.id.home_screen_layout)
        val closeButton = salesMessagesLayout.findViewById<ImageView>(R.id.halo_sales_card_close)
        val subTitle = salesMessagesLayout.findViewById<TextView>(R.id.halo_sales_card_subTitle)
        val animation = salesMessagesLayout.findViewById<LottieAnimationView>(R.id.halo_sales_animation)
        val button = salesMessagesLayout.findViewById<TextView>(R.id.halo_sales_btn)
        val title = salesMessagesLayout.findViewById<TextView>(R.id.halo_sales_card_title)
        val purpleText =  purpleScroller.findViewById<TextView>(R.id.sales_message_header)
        // The header text is looked up in content by the key held in a string resource.
        purpleText.text = (ContentManager.getInstance().getString(getString(R.string.generic_sales_message)))


        // Determine if and which halo sales display is required
        val userInfo = (presenter as NotificationPresenter).userInfo
        val hasCopper = userInfo.hasCopperBroadband()
        val hasFibre = userInfo.hasFibreBroadband()
        val hasMobile = userInfo.hasMobile()
        val chapterOne = userInfo.isChapterOne()
        val chapterTwo = userInfo.isChapterTwo()
        // Pending email or phone counts only together with pending post: email pending and post
        // pending gives true, email pending without post gives false.
        val hasCw = (userInfo.hasEmailPending || userInfo.hasPhonePending) && userInfo.hasPostPending

        // Check the halo sales messages from CMS
        var haloSaleMessageItems: List<HaloSalesModel?>?
        val contentManager = (presenter as NotificationPresenter).contentManager
        // Any failure reading or parsing the configured array leaves the list null, and the match
        // below is skipped.
        try{
            val gson = Gson()
            val array = ContentManager.appConfig.getJSONArray("halo_sales_messages")
            val type: Type = ItemListToken(contentManager).type
            haloSaleMessageItems = gson.fromJson(array.toString(), type)
        }catch (exception:Exception){
            haloSaleMessageItems = null
        }

        // Compare for a match
        if (haloSaleMessageItems != null && haloSaleMessageItems.size > 0) {
            for (sale in haloSaleMessageItems) {
                // A null entry or null display options in the configured list throws here, outside
                // the try block.
                val displayOptions = sale!!.displayOptions!!
                // Stop at the first message targeted at the current user account
                if ((displayOptions.showForCopperBB == hasCopper) &&
                    (displayOptions.showForCW == hasCw) &&
                    (displayOptions.showForfibreBB == hasFibre) &&
                    displayOptions.showForMobile == hasMobile &&
                    displayOptions.showForHaloOne == chapterOne &&
                    displayOptions.showForHaloTwo == chapterTwo) {
                    break
                }
            }
        }


        // The stored version is read before the constant 283 replaces it, so the comparison below
        // uses the previous value.
        val versionCode = prefs.getInt("previous_version_code", 0)
        prefs.edit().putInt("previous_version_code", 283).apply()
        // The reset runs when no reset was ever recorded or the stored version is below 283;
        // afterwards the reset key holds -1 and the stored version is 283, so later launches skip
        // it.
        if (prefs.getLong(getString(R.string.VAS_CONTENT_DATE_RESET), 0L) == 0L || 283 > versionCode) {
            // Setting the active date to 0 makes the next block start a new 60-day period straight
            // away.
            prefs.edit().putLong(getString(R.string.VAS_CONTENT_DATE_ACTIVE), 0L).apply()
            prefs.edit().putLong(getString(R.string.VAS_CONTENT_DATE_RESET), -1L).apply()
            prefs.edit().putInt(getString(R.string.VAS_CONTENT_GROUP), 0).apply()
        }

        // Check if Vas Content date exist in shared pref
        val lVasContentDate = prefs.getLong(getString(R.string.VAS_CONTENT_DATE_ACTIVE), 0L)
        // The active date has three states: 0 is unset and gets now plus 60 days, a past date
        // becomes -1, and a future date or -1 stays. For example, a date set on day 1 turns to -1
        // on the first launch from day 61.
        if (lVasContentDate == 0L) {
            // Set VAS content date to 60 days from current date
            val newDate = Calendar.getInstance()
            newDate.add(Calendar.DATE, 60)
            // Store date value in shared pref
            prefs.edit()
                .putLong(getString(R.string.VAS_CONTENT_DATE_ACTIVE), newDate.timeInMillis)
                .apply()
            // The first login time gets the same future value as the active date.
            prefs.edit()
                .putLong(getString(R.string.USER_FIRST_LOGIN_TIME), newDate.timeInMillis)
                .apply()
        } else if (lVasContentDate > 0L && lVasContentDate <= Calendar.getInstance().timeInMillis.toLong()) {
            prefs.edit().putLong(getString(R.string.VAS_CONTENT_DATE_ACTIVE), -1L).apply()
        }

        //VAS REPORTING
        if (!prefs.contains(getString(R.string.USER_FIRST_LOGIN_TIME))) {
            // Use the VAS content date as the first login time
            prefs.edit()
                .putLong(
                    getString(R.string.USER_FIRST_LOGIN_TIME),
                    prefs.getLong(getString(R.string.VAS_CONTENT_DATE_ACTIVE), 0L)
                )
                .apply()
        }
        // The service group is read from preferences under the account title and is null when
        // absent.
        if (NavigationActivity.serviceGroupConfirmed) {
            val accountTitle = AppSession.getInstance().currentBroadband.title
            val serviceGroup = prefs.getString(accountTitle, null)
            val params = HashMap<String, String?>()
            params["ServiceGroup"] = serviceGroup
            tracker.trackState(
                ErrorEvent(ErrorEvent.Builder("pin:servicegroupconfirmation"), params)
            )
        }
        // Page tracking is sent only for a fresh view, not one restored from saved state, and only
        // while home is the visible screen.
        if (isScreenVisible(ScreenType.HOME) && savedInstanceState == null) {
            pageParams["home"] = ""
            AnalyticsTracker.trackConfiguredState(HOME_PAGE_ID, pageParams)
        }

        // A restored view sets hasLoaded, so refreshCards later takes the notification card path
        // instead of refreshBanners.
        if (savedInstanceState != null) hasLoaded = true
        // The bar is set up before refreshNotificationCards, which updates it again after adding
        // cards.
        updateNotificationsBar()
        refreshNotificationCards()

        // Build the content Card RecyclerView
        loadContentCards()
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.content_card_container)
        recyclerView.setHasFixedSize(false)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val contentAdapter = ContentCardAdapter(contentCards)
        recyclerView.adapter = contentAdapter
        cardIndicators = rootView.findViewById(R.id.content_card_indicators)

        // Zero cards hide the carousel and indicators, one card hides only the indicators, and two
        // or more get one indicator per card plus snapping.
        if (contentCards.isEmpty()) {
            recyclerView.visibility = View.GONE
            cardIndicators.visibility = View.GONE
        } else if (contentCards.size == 1) {
            cardIndicators.visibility = View.GONE
        } else {
            indicatorViews = ArrayList()
            // The snap helper is a CardSnapHelper because CardScrollListener casts it back to that
            // class.
            val snapHelper: PagerSnapHelper = CardSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            for (card in contentCards) {
                val indicator = ImageView(activity)
                indicator.setImageResource(R.drawable.inactive_content_card_indicator)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(10, 0, 10, 0)
                indicator.layoutParams = layoutParams
                cardIndicators.addView(indicator)
                indicatorViews!!.add(indicator)
            }

            (cardIndicators.getChildAt(0) as ImageView)
                .setImageResource(R.drawable.active_content_card_indicator)

            // The scroll listener keeps the active indicator and card tracking in step with the
            // snapped card.
            recyclerView.addOnScrollListener(CardScrollListener(snapHelper, this))
        }

        (navigationActivity)!!.amountLiveData.observe(
            viewLifecycleOwner,
            ErrorObserver(this, recyclerView, contentAdapter)
        )


        (navigationActivity)!!.serviceProblemLiveData.observe(
            viewLifecycleOwner,
            EmployeeObserver(this, recyclerView, contentAdapter)
        )

        // Only the login counter is read from the view model's context; the counter defaults to 0.
        val iCardHelper = homeViewModel
        val loggedInCount = androidx.preference.PreferenceManager.getDefaultSharedPreferences(BTServiceApp.getAppContext())
            .getInt(iCardHelper.context.getString(R.string.login_counter), 0)

        val broadBandState = AppSession.getInstance().currentBroadband
        try
        {
            // The walkthrough is scheduled only when content enables it, the account has post
            // pending or qualifies for access control, it is in none of the four chapters, the
            // first-time flag is still true, and this is exactly the second login. For example, a
            // login count of 3 skips it.
            if (ContentManager.getInstance().isAccessControlsWalkthroughActive() &&
                (broadBandState.hasPostPending || broadBandState.qualifiesForAccessControl()) &&
                !broadBandState.isChapterOne() && !broadBandState.isChapterTwo()
                && !broadBandState.isChapterThreePremium() && !broadBandState.isChapterThreeEntry() &&
                androidx.preference.PreferenceManager.getDefaultSharedPreferences(
                    BTServiceApp.getAppContext()
                ).getBoolean(
                    "isFirstTimeAccessControl", true
                ) && loggedInCount == 2
            ) {
                // The runnable runs one second later on the main thread; any exception while
                // checking the conditions is ignored.
                Handler(Looper.getMainLooper()).postDelayed(
                    AccessControlRunnable(iCardHelper),
                    1000)
            }
        }
        catch (e: Exception) {
            // ignored
        }


        // Registration happens once per view and is matched by the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(
            notificationReceiver,
            IntentFilter("custom-event-name")
        )

        navigationActivity?.let {
            it.productStateLiveData.observe(
                viewLifecycleOwner,
                FragmentStateObserver(this)
            )
        }

        return rootView
    }



    /**
     * Unregisters the receiver registered in onCreateView; without an activity the unregister is
     * skipped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity!!)
            .unregisterReceiver(notificationReceiver)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Rebuilds the cards when AppConfig.refreshOnResume is false, then hides both sales views on
     * every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!AppConfig.refreshOnResume) refreshCards()
        purpleScroller.visibility = View.GONE
        salesMessagesLayout.visibility = View.GONE
    }

    /** Builds the carousel cards, keeping only those whose content groups match the account's products. */
    fun loadContentCards() {
        // Loads the standard cards; each card's index in this list is passed on as its position
        // for click handling.
        val items = AppUtils.loadContentCards().standardCards
        for (i in items.indices) {
            val card = items[i]
            val contentGroups = card.stringLists
            // If this is an empty list, just add the card
            if (contentGroups.isEmpty()) {
                addContentCard(card, i)
            } else {
                // A "Special" card with content groups is never added here, while a card without
                // groups is added whatever its type.
                val isFeaturedCard = card.type.equals("Special", ignoreCase=true)

                var show = true
                if (!contentGroups.isEmpty()) {
                    // With no products the card stays hidden, since show has been set to false.
                    val products = AppSession.getInstance().currentBroadband.products
                    show = false
                    if (products != null) {
                        // The card is shown as soon as one of its groups is satisfied
                        groups@ for (contentGroupDataCache in contentGroups) {
                            // Skip empty lists
                            if (contentGroupDataCache.isEmpty()) continue
                            // A single group needs one matching product that is not active
                            if (contentGroupDataCache.size == 1) {
                                // A one-entry group needs a product from that group that is not
                                // active. For example, if the group lists code P1, an inactive P1
                                // shows the card and an active P1 does not.
                                val strings = contentGroupDataCache[0]
                                for (product in products) {
                                    if (AppUtils.getContentGroupItems(strings)
                                            .contains(product.productCode) && !product.active
                                    ) {
                                        show = true
                                        break@groups
                                    }
                                }
                                // A one-entry group that found no product moves on to the next
                                // group.
                                continue
                            }
                            // Every group in the list needs a matching product
                            val contentGroupMap = HashMap<String, List<String>>()
                            for (string in contentGroupDataCache) {
                                contentGroupMap[string] = AppUtils.getContentGroupItems(string)
                            }
                            for (product in products) {
                                for ((key, value1) in contentGroupMap) {
                                    if (value1.contains(product.productCode)) {
                                        // Matched entries are removed from the card's own list, so
                                        // the card data changes in place; a later pass sees a
                                        // shorter group, and an emptied group is skipped above.
                                        // For example, with entries [A, B], a product in A removes
                                        // A and a product in B removes B, which shows the card.
                                        contentGroupDataCache.remove(key)
                                        if (contentGroupDataCache.isEmpty()) {
                                            show = true
                                            break@groups
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Cards that pass a group still go through addContentCard, which applies the
                // chapter and employee targeting.
                if (show && !isFeaturedCard) addContentCard(
                    card,
                    i
                )
            }
        }
    }

    /**
     * Reloads the usage tile for a number unless that number is already shown and the tile is
     * visible. A non-empty number shows a flashing loader and hides the error and tiles; a null or
     * empty number binds empty usage. Either way the number is then published to the card view
     * model.
     */
    fun showUsageCard(imsi: String?)
    {
        if (imsi != null && imsi != "" && imsi == usageView.mobileNumber && rootView.findViewById<View>(R.id.home_screen_usage_container).visibility == View.VISIBLE)
        {
            // The same number is already shown, so leave the usage card as it is
        }
        else
        {
            if (imsi != null && imsi != "") {

                val uController = usageView
                val uLoader = rootView.findViewById<View>(R.id.imageViewLoader) as ImageView
                uLoader.visibility = View.VISIBLE

                uController.setErrorVisibility(rootView, View.INVISIBLE)
                uController.setTileVisibility(rootView, View.GONE)
                val tvAllowance = rootView.findViewById<View>(R.id.textViewAllowanceLabel) as TextView
                // The label text comes from content, keyed by a string the controller's host
                // activity resolves, so that activity must be set.
                tvAllowance.text = ContentManager.getInstance().getString(uController.hostActivity!!.getString(R.string.usage_mobileallowance_title))

                // Flashes the loader icon while the usage is loading
                val animation = AlphaAnimation(1.0f, 0.1f)
                animation.duration = 500
                // With a repeat count of 7 the fade plays 8 times at 500 ms each, about 4 seconds
                // of fading out and in.
                animation.repeatCount = 7
                animation.repeatMode = Animation.REVERSE

                uLoader.startAnimation(animation)
            }
            else
            {
                usageView.bindUsage(rootView, null as ProcessedUsageData?, cardViewModel!!)
            }
            cardViewModel!!.publishMobileNumber(imsi)
        }

    }

    /**
     * Rebuilds the notifications list and header for the current account: greeting, account label,
     * the chop card for its qualification, feature and info cards, the status observer, a pending
     * bill summary, and the broadband backup and mini hub banners. It then picks the phone line
     * whose usage is shown and refreshes banners or notification cards, but only while home
     * content is on screen.
     */
    fun refreshCards() {
        notifications.clear()
        val notificationPresenter = presenter as NotificationPresenter

        // Greet the customer by time of day
        val customerName = AppSession.getInstance().userId
        // The presenter was created with this fragment as its view, so this cast returns the
        // fragment itself.
        val hostFragment = notificationPresenter.view as HomeFragment
        val greeting = hostFragment.rootView.findViewById<View>(R.id.hello_customer) as TextView
        val hostActivity = hostFragment.activity
        // Hours 0–11 give the morning greeting, 12–17 the afternoon and 18–23 the evening; for
        // example 17:59 is still afternoon.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        greeting.text = StringBuilder().append(
            if (hour >= 0 && hour < 12) hostActivity!!.getString(R.string.hello_morning)
            else if (hour >= 12 && hour < 18) hostActivity!!.getString(R.string.hello_afternoon)
            else if (hour >= 18 && hour < 24) hostActivity!!.getString(R.string.hello_evening)
            else hostActivity!!.getString(R.string.hello_customer)
        ).append(" ").append(customerName).toString()

        // Show the account number, prefixed by the nickname if there is one
        val switcher = headerView
        // An empty display name shows the account title alone; otherwise the name, two tabs and
        // the title are shown.
        val nickname = notificationsViewModel.getAccountDisplayName()
        val accountTitle = AppSession.getInstance().currentBroadband.title
        if (nickname.length == 0) {
            (rootView.findViewById<View>(R.id.account_number) as TextView).text = accountTitle
        } else {
            (rootView.findViewById<View>(R.id.account_number) as TextView).text =
                nickname + "\t\t" + accountTitle
        }
        headerView.showSpinnerIfMultipleAccounts()

        // Calculate what chop card to show if any
        val hasBroadband =
            AppSession.getInstance().currentBroadband.hasChopProduct()
        val hasCopper =
            AppSession.getInstance().currentBroadband.hasEmailPending || AppSession.getInstance().currentBroadband.hasPhonePending
        val hasPost =
            AppSession.getInstance().currentBroadband.hasPostPending
        val chapterThree =
            AppSession.getInstance().currentBroadband.chapter == LoyaltyChapter.CHAPTER_THREE_PREMIUM
        // The fibre-to-premises lookup runs only when hasBroadband or chapter three premium is
        // true; otherwise it is false.
        val isFibreToPros =
            if (!hasBroadband && !chapterThree) false else HubManager.getInstance().isFibreToPremises()

        var isSmartHubTwo = false
        // The smart hub query runs only for copper accounts; for all others it stays false.
        if (hasCopper) {
            isSmartHubTwo = HubManager.getInstance().isSmartHub2()
        }


        var isWhw = false
        // isWhw is true only with post pending and a completed disc setup; the result and the raw
        // state are logged.
        if (hasPost) {
            val latestStartupState = HubManager.getInstance().latestStartupState
            isWhw = latestStartupState == SetupStage.DISC_SETUP_COMPLETED
            MisLog.info(
                String.format(
                    "MYH_IS_WHW_STARTUP_COMPLETED: %s (%s)",
                    isWhw, latestStartupState
                )
            )
        }
        // Accounts without hasCopper never change this default, and neither does copper without
        // chop when the account is chapter three.
        var qualification = CardListViewModel.QualificationType.NOT_QUALIFIED

        if (hasCopper && !hasBroadband && !hasPost && !chapterThree)
        {
            // Copper only, with no chop, no post and not chapter three: SMARTHUB2 unless the
            // account already has a Smart Hub 2.
            qualification =
                if (!isSmartHubTwo) CardListViewModel.QualificationType.SMARTHUB2
                else CardListViewModel.QualificationType.NOT_QUALIFIED
        }

        else if (hasCopper && hasBroadband && !hasPost)
        {
            // With chop but no post and in chapter three, no Smart Hub 2 and no fibre to premises
            // gives HALO3, a Smart Hub 2 gives HYBRIDCONNECT, and any fibre to premises gives
            // NOT_QUALIFIED.
            qualification = if (chapterThree)
            {
                if (!isSmartHubTwo && !isFibreToPros)
                    CardListViewModel.QualificationType.HALO3
                else if (isSmartHubTwo && !isFibreToPros)
                    CardListViewModel.QualificationType.HYBRIDCONNECT
                else CardListViewModel.QualificationType.NOT_QUALIFIED
            }
            else
            {
                // Outside chapter three the same inputs give HYBRIDCONNECT_SMARTHUB2 and
                // HYBRIDCONNECT instead.
                if (!isSmartHubTwo && !isFibreToPros)
                    CardListViewModel.QualificationType.HYBRIDCONNECT_SMARTHUB2
                else if (isSmartHubTwo && !isFibreToPros)
                    CardListViewModel.QualificationType.HYBRIDCONNECT
                else CardListViewModel.QualificationType.NOT_QUALIFIED
            }
        }

        else if (hasCopper && hasBroadband && hasPost)
        {

            // With chop and post in chapter three: Smart Hub 2 without fibre to premises gives
            // HALO3 whatever isWhw is, Smart Hub 2 with fibre to premises but no completed disc
            // setup gives WIFI_DISC, and no Smart Hub 2 gives HALO3 only when fibre to premises
            // and isWhw are both false.
            qualification = if (chapterThree)
            {
                if (isSmartHubTwo && isFibreToPros && isWhw)
                    CardListViewModel.QualificationType.NOT_QUALIFIED
                else if (isSmartHubTwo && isFibreToPros && !isWhw)
                    CardListViewModel.QualificationType.WIFI_DISC
                else if (isSmartHubTwo && !isFibreToPros && isWhw)
                    CardListViewModel.QualificationType.HALO3
                else if (isSmartHubTwo && !isFibreToPros && !isWhw)
                    CardListViewModel.QualificationType.HALO3
                else if (!isSmartHubTwo && !isFibreToPros && !isWhw)
                    CardListViewModel.QualificationType.HALO3
                else CardListViewModel.QualificationType.NOT_QUALIFIED
            }
            else
            {
                // Same shape outside chapter three, with HYBRIDCONNECT in place of HALO3 and
                // HYBRIDCONNECT_SMARTHUB2 for an account with neither Smart Hub 2, fibre to
                // premises nor a completed disc setup.
                if (isSmartHubTwo && isFibreToPros && isWhw)
                    CardListViewModel.QualificationType.NOT_QUALIFIED
                else if (isSmartHubTwo && isFibreToPros && !isWhw)
                    CardListViewModel.QualificationType.WIFI_DISC
                else if (isSmartHubTwo && !isFibreToPros && isWhw)
                    CardListViewModel.QualificationType.HYBRIDCONNECT
                else if (isSmartHubTwo && !isFibreToPros && !isWhw)
                    CardListViewModel.QualificationType.HYBRIDCONNECT
                else if (!isSmartHubTwo && !isFibreToPros && !isWhw)
                    CardListViewModel.QualificationType.HYBRIDCONNECT_SMARTHUB2
                else CardListViewModel.QualificationType.NOT_QUALIFIED
            }
        }

        else if (hasCopper && !hasBroadband && hasPost && !chapterThree)
        {
            // Copper and post without chop: no Smart Hub 2 and no completed setup gives
            // SMARTHUB2_WIFIDISC, a Smart Hub 2 without it gives WIFI_DISC, and a completed setup
            // gives NOT_QUALIFIED.
            qualification = if (!isSmartHubTwo && !isWhw)
                CardListViewModel.QualificationType.SMARTHUB2_WIFIDISC
            else if (isSmartHubTwo && !isWhw)
                CardListViewModel.QualificationType.WIFI_DISC
            else CardListViewModel.QualificationType.NOT_QUALIFIED
        }

        // Determine which chop card to show
        val bCard = ContentManager.getInstance().infoCards
        // Each qualification selects one content slot; chopCardShown follows the slot even when
        // content leaves that slot null.
        val chopCard: ContentCard?
        if (qualification === CardListViewModel.QualificationType.HYBRIDCONNECT) {
            chopCard = bCard.hybridConnect
            chopCardShown = true
        } else if (qualification === CardListViewModel.QualificationType.HALO3)
        {
            chopCard = bCard.halo3
            chopCardShown = true
        }
        else if (qualification === CardListViewModel.QualificationType.HYBRIDCONNECT_SMARTHUB2)
        {
            chopCard = bCard.hybridConnectAndSmartHub2
            chopCardShown = true
        }
        else if (qualification === CardListViewModel.QualificationType.SMARTHUB2)
        {
            chopCard = bCard.smartHub2
            chopCardShown = true
        }
        else if (qualification === CardListViewModel.QualificationType.WIFI_DISC)
        {
            chopCard = bCard.wifiDisc
            chopCardShown = true
        }
        else if (qualification === CardListViewModel.QualificationType.SMARTHUB2_WIFIDISC)
        {
            chopCard = bCard.smartHub2AndDisc
            chopCardShown = true
        }
        else
        {
            chopCard = null
            chopCardShown = false
        }

        // The chop card reaches the bar only when content marks it shown, its uuid has not been
        // dismissed in preferences, and it matches the account's products.
        if (chopCard != null && chopCard.isShown && prefs.getBoolean(chopCard.uuid, true)) {


            val chopContentCard = InfoCard(InfoCard.CardType.INFO_CARD)
            // A dismissable value of "no" makes the card fixed; any other value, null included,
            // leaves it dismissible.
            chopContentCard.isDismissible = "no" != chopCard.dismissable
            chopContentCard.severity = chopCard.icon
            chopContentCard.backgroundColor = chopCard.backgroundColour
            chopContentCard.text = chopCard.header
            chopContentCard.score = chopCard.showForDays
            chopContentCard.ctaLabel = chopCard.ctaText
            chopContentCard.textColor = chopCard.textColour
            // The uuid goes into subtext, which addInfoCards compares to avoid adding the same
            // card twice.
            chopContentCard.subtext = chopCard.uuid
            chopContentCard.analytics = chopCard.omnitureTags
            // An "on_action" card starts in the dismissed state.
            if ("on_action" == chopCard.dismissable) chopContentCard.isDismissed = true
            chopContentCard.target = ActionDismissListener(this, chopCard, chopContentCard)
            chopContentCard.priority = 7

            if (chopCard.matchesProducts()) {
                notifications.add(chopContentCard)
            }
        }
        val featureCard = ContentManager.getInstance().infoCards.infoCardBeans
        //Adding Sports card into Notification bar
        if (featureCard != null) {

                for (e in featureCard) {
                    // With TV but no SPORT product the first sports card id is toggled; with a
                    // SPORT product the second one is. For example, hasSportPlan true and
                    // hasSportsTv false enables or disables the first card according to
                    // shouldRefresh.
                    if ((hasSportPlan && !hasSportsTv)) {
                        if (e.uuid == "ac670012-11b5-11ee-be56-0242ac120002") {
                            e.setEnabled(shouldRefresh)
                        }
                    }
                    else if (hasSportsTv && e.uuid  == "c5854726-62a4-11ee-8c99-0242ac120002")
                    {
                        e.setEnabled(shouldRefresh)
                    }


                    // Conversion follows the same shown and not-dismissed checks as the chop card
                    // above.
                    if (e.isShown && prefs.getBoolean(e.uuid, true)) {
                        val infoCard = InfoCard(InfoCard.CardType.INFO_CARD)
                        infoCard.isDismissible = "no" != e.dismissable
                        infoCard.severity = e.icon
                        infoCard.backgroundColor = e.backgroundColour
                        infoCard.text = e.header
                        infoCard.score = e.showForDays
                        infoCard.ctaLabel = e.ctaText
                        infoCard.textColor = e.textColour
                        infoCard.subtext = e.uuid
                        infoCard.analytics = e.omnitureTags

                        if ("on_action" == e.dismissable) infoCard.isDismissed = true
                        // A card without a target loses its call-to-action label.
                        if ((e.ctaTarget == null) || (e.ctaTarget == "")) {
                            infoCard.ctaLabel = ""
                        }
                        infoCard.target = InfoCardClickListener(this, e, infoCard)
                        infoCard.priority = 7
                        // Cards listing products need a product and account role match; others
                        // need a product match and the current date inside their range.
                        if (e.showForProducts.size > 0) {
                            if (e.matchesProducts() && e.matchesAccountRoles()) {
                                notifications.add(infoCard)
                            }
                        } else if (e.matchesProducts() && e.isWithinDateRange) {
                            // This one card id also needs copper broadband; a null session or any
                            // exception counts as no copper.
                            if (e.uuid == "4860f425-e33c-4c2f-bc9d-9013542e3cf0") {
                                var hasCopperBroadband: Boolean

                                try {
                                    hasCopperBroadband = if (AppSession.getInstance() != null) {
                                        AppSession.getInstance().currentBroadband.hasCopperBroadband()
                                    } else {
                                        false
                                    }
                                } catch (ex: Exception) {
                                    hasCopperBroadband = false
                                }
                                if (hasCopperBroadband) {
                                    notifications.add(infoCard)
                                }
                            } else {
                                notifications.add(infoCard)
                            }
                        }
                    }
                }

        }

        // Add the non-chop cards
        addInfoCards()
        // The status observer is owned by the activity, not the view, so the previous one is
        // removed before a new one is added.
        statusObserver?.let { (navigationActivity)!!.statusLiveData.removeObserver(it) }
        statusObserver = StatusObserver(this)
        (navigationActivity)!!.statusLiveData.observe(requireActivity(), statusObserver!!)

        val accountViewModel = notificationsViewModel
        // The bill summary is fetched only when a switch is pending and no refresh is flagged.
        if (accountViewModel.hasPendingSwitch && !accountViewModel.needsRefresh) {
            BillSummaryPresenter(
                BillSummaryListener(
                    accountViewModel
                )
            ).fetchBillSummary()
        }

        // Broadband backup banner
        val backupBannerState = prefs.getInt(getString(R.string.broadband_back_up, AppSession.getInstance().currentBroadband.title), 0)
        // The keys are formatted with the account title, so each account keeps its own banner
        // state, time and shown-before flag.
        val backupTime = prefs.getLong(getString(R.string.broadband_back_back_up_time, AppSession.getInstance().currentBroadband.title), 0L)
        val backupShownBefore = prefs.getBoolean(getString(R.string.broadband_backup_shown_before, AppSession.getInstance().currentBroadband.title), false)
        // Reset on each refresh and set true only when an on banner is shown below.
        AppConfig.broadbandBackupBannerShown = false
        val accountProducts = notificationPresenter.userInfo.products
        if (accountProducts != null) {
            // The first BROADBAND_BACKUP product is stored on the presenter, which the mini hub
            // section reads later. Unless the stored state is 5, the products are scanned for a
            // backup device in the content group.
            backup@ for (product in accountProducts) {
                if (product.type != null && product.type == ProductType.BROADBAND_BACK_UP) {
                    notificationPresenter.backupProduct = product as ActiveProduct
                    if (backupBannerState != 5) {
                        for (otherProduct in notificationPresenter.userInfo.products) {
                            // Product codes come from a content group looked up by a fixed id; if
                            // it yields none, the whole backup search ends.
                            val backupCodes = AppUtils.getContentGroupItems("22880c2b-g510-4a24-877s-c824401ga410")
                            if (backupCodes.isEmpty()) {
                                break@backup
                            }
                            if (backupCodes.contains(otherProduct.productCode)) {
                                val deviceCode = otherProduct.mifiType
                                // Only a product with a device type set, other than the one
                                // excluded type, decides the banner.
                                if (deviceCode != null && deviceCode != "KCPT2RMiFi") {
                                    val status = notificationPresenter.backupProduct.status
                                    val now = System.currentTimeMillis()
                                    val startTime = notificationPresenter.backupProduct.startTime
                                    val endTime = notificationPresenter.backupProduct.ceaseTime
                                    val state: BannerState
                                    // Status is compared in lower case. Active: a past start with
                                    // no past end gives ON_WITH_DATE, a future start gives
                                    // NO_BANNER, no start and no past end gives ON. Inactive: no
                                    // end gives OFF, an end within the last two days gives
                                    // OFF_WITH_DATE, otherwise NO_BANNER. For example, inactive
                                    // and ended one day ago gives OFF_WITH_DATE.
                                    if (status != null && status.lowercase(Locale.getDefault()) == "active") {
                                        if (startTime > 0L) {
                                            if (startTime <= now) {
                                                state = if (endTime > 0L && endTime < now) {
                                                    BannerState.NO_BANNER
                                                } else {
                                                    BannerState.BROADBAND_BACKUP_ON_WITH_DATE
                                                }
                                            } else {
                                                state = BannerState.NO_BANNER
                                            }
                                        } else if (endTime > 0L && endTime < now) {
                                            state = BannerState.NO_BANNER
                                        } else {
                                            state = BannerState.BROADBAND_BACKUP_ON
                                        }
                                    } else if (status != null && status.lowercase(Locale.getDefault()) == "inactive") {
                                        if (endTime > 0L) {
                                            // Keep showing the off banner for two days after it ended
                                            state = if (now > endTime && now - endTime <= 172800000L) {
                                                BannerState.BROADBAND_BACKUP_OFF_WITH_DATE
                                            } else {
                                                BannerState.NO_BANNER
                                            }
                                        } else {
                                            state = BannerState.BROADBAND_BACKUP_OFF
                                        }
                                    } else {
                                        state = BannerState.NO_BANNER
                                    }
                                    // An on banner shows unless the stored state is 3; with state
                                    // 3 it shows again only when the stored time differs from the
                                    // start time. An off banner also needs the shown-before flag,
                                    // which addBroadbandBackupCard sets.
                                    if (backupBannerState != 3
                                        && (state == BannerState.BROADBAND_BACKUP_ON || state == BannerState.BROADBAND_BACKUP_ON_WITH_DATE)) {
                                        notificationPresenter.showBroadbandBackupOnBanner(state, now, startTime)
                                        AppConfig.broadbandBackupBannerShown = true
                                    } else if (backupBannerState != 5
                                        && (state == BannerState.BROADBAND_BACKUP_OFF || state == BannerState.BROADBAND_BACKUP_OFF_WITH_DATE)
                                        && backupShownBefore) {
                                        notificationPresenter.showBroadbandBackupOffBanner(now, endTime)
                                        AppConfig.broadbandBackupBannerShown = false
                                    } else if (backupBannerState == 3
                                        && (state == BannerState.BROADBAND_BACKUP_ON || state == BannerState.BROADBAND_BACKUP_ON_WITH_DATE)
                                        && backupTime != startTime) {
                                        notificationPresenter.showBroadbandBackupOnBanner(state, now, startTime)
                                        AppConfig.broadbandBackupBannerShown = true
                                    } else if (backupBannerState == 5
                                        && (state == BannerState.BROADBAND_BACKUP_OFF || state == BannerState.BROADBAND_BACKUP_OFF_WITH_DATE)
                                        && backupTime != endTime && backupShownBefore) {
                                        notificationPresenter.showBroadbandBackupOffBanner(now, endTime)
                                        AppConfig.broadbandBackupBannerShown = false
                                    }
                                    // A stored state of 4 with nothing to show is moved to 5,
                                    // which makes later refreshes skip the backup search.
                                    if (backupBannerState == 4 && state == BannerState.NO_BANNER) {
                                        notificationPresenter.saveBroadbandState(5)
                                    }
                                    // Only the first qualifying backup device is evaluated.
                                    break@backup
                                }
                            }
                        }
                    }
                }
            }
        }

        // Mini hub banner
        val miniHubBannerState = prefs.getInt(getString(R.string.mini_hub, AppSession.getInstance().currentBroadband.title), 0)
        val miniHubTime = prefs.getLong(getString(R.string.mini_hub_time, AppSession.getInstance().currentBroadband.title), 0L)
        val miniHubShownBefore = prefs.getBoolean(getString(R.string.mini_hub_shown_before, AppSession.getInstance().currentBroadband.title), false)
        // Skipped entirely once the stored mini hub state is 5.
        if (miniHubBannerState != 5) {
            val products = notificationPresenter.userInfo.products
            if (products != null) {
                for (product in products) {
                    if (product.type != null && product.type == ProductType.MINI_HUB) {
                        // The mini hub reads the backup product stored by the loop above, so that
                        // section must run first; without a stored backup product nothing is
                        // shown.
                        val backupProduct = notificationPresenter.backupProduct
                        if (backupProduct != null) {
                            val status = backupProduct.status
                            val now = System.currentTimeMillis()
                            val startTime = backupProduct.startTime
                            val endTime = backupProduct.ceaseTime
                            val state: BannerState
                            // Same date rules as the backup banner, but mapped to MIFI_HUB_ON and
                            // MIFI_HUB_OFF with no dated variants.
                            if (status != null && status.lowercase(Locale.getDefault()) == "active") {
                                if (startTime > 0L) {
                                    if (startTime <= now) {
                                        state = if (endTime > 0L && endTime < now) {
                                            BannerState.NO_BANNER
                                        } else {
                                            BannerState.MIFI_HUB_ON
                                        }
                                    } else {
                                        state = BannerState.NO_BANNER
                                    }
                                } else if (endTime > 0L && endTime < now) {
                                    state = BannerState.NO_BANNER
                                } else {
                                    state = BannerState.MIFI_HUB_ON
                                }
                            } else if (status != null && status.lowercase(Locale.getDefault()) == "inactive") {
                                if (endTime > 0L) {
                                    // Keep showing the off banner for two days after it ended
                                    state = if (now > endTime && now - endTime <= 172800000L) {
                                        BannerState.MIFI_HUB_OFF
                                    } else {
                                        BannerState.NO_BANNER
                                    }
                                } else {
                                    state = BannerState.MIFI_HUB_OFF
                                }
                            } else {
                                state = BannerState.NO_BANNER
                            }
                            // A stored 3 suppresses the on banner until the stored time differs
                            // from the start time; the off banner needs the shown-before flag.
                            if (miniHubBannerState != 3 && state == BannerState.MIFI_HUB_ON) {
                                notificationPresenter.showMiniHubOnBanner(state, now, startTime)
                            } else if (miniHubBannerState != 5 && state == BannerState.MIFI_HUB_OFF && miniHubShownBefore) {
                                notificationPresenter.showMiniHubOffBanner(now, endTime)
                            } else if (miniHubBannerState == 3 && state == BannerState.MIFI_HUB_ON && miniHubTime != startTime) {
                                notificationPresenter.showMiniHubOnBanner(state, now, startTime)
                            } else if (miniHubBannerState == 5 && state == BannerState.MIFI_HUB_OFF && miniHubTime != endTime && miniHubShownBefore) {
                                notificationPresenter.showMiniHubOffBanner(now, endTime)
                            }
                            // A stored 4 with nothing to show moves to 5, so later refreshes skip
                            // this section.
                            if (miniHubBannerState == 4 && state == BannerState.NO_BANNER) {
                                notificationPresenter.saveMiniHubState(5)
                            }
                            // Only the first mini hub product with a backup product is evaluated.
                            break
                        }
                    }
                }
            }
        }

        // Only refresh usage and banners while the home content is on screen
        val fragment = fragmentManager!!.findFragmentById(R.id.main_view_container)
        // Usage and banners refresh only when the main container holds home or the landing page, a
        // service status or track order screen, or a refresh is forced.
        if (fragment is HomeFragment || fragment is LandingPageFragment
            || fragment!!.tag!! == ScreenType.SERVICE_STATUS.toString()
            || fragment.tag!! == ScreenType.TRACK_ORDER.toString() || AppConfig.forceHomeRefresh
        ) {
            // the switcher's selected phone line, else the account's first active mobile line
            val selectedItem = headerView.accountSpinner?.let { notificationsViewModel.displayAccounts[it.selectedItemPosition] }
            // A primary switcher selection supplies the number directly; AppConfig.selectedNumber
            // mirrors whatever number is shown.
            if (selectedItem != null && selectedItem.primary) {
                AppConfig.selectedNumber = selectedItem.altTitle
                showUsageCard(selectedItem.altTitle)
            } else if (AppSession.getInstance().currentBroadband.mobileLines != null &&
                AppSession.getInstance().currentBroadband.mobileLines.size > 0
            ) {
                // Show usage for the first line that has it
                var number: String? = null
                var found = false
                // The first line whose status equals "ACTIVE" in any case wins; for example, lines
                // [suspended, active] give the second line's service id.
                for (line in AppSession.getInstance().currentBroadband.mobileLines) {
                    if ("ACTIVE".equals(line.status, ignoreCase = true)) {
                        number = line.serviceId
                        found = true
                        break
                    }
                }
                if (found) {
                    AppConfig.selectedNumber = number
                    showUsageCard(number)
                } else {
                    // With no active line the empty number makes showUsageCard bind empty usage.
                    AppConfig.selectedNumber = ""
                    showUsageCard("")
                }
            } else {
                AppConfig.selectedNumber = ""
                showUsageCard("")
            }
            // Without a section only the banners refresh and the method ends here.
            if (AppSession.getInstance().section == null) {
                refreshBanners()
                return
            }
            // A fresh load with the section collapsed refreshes banners; a restored view or an
            // expanded section rebuilds the notification cards.
            if (!hasLoaded && !AppSession.getInstance().section.expanded) {
                refreshBanners()
            } else {
                refreshNotificationCards()
            }
        }
    }

    /**
     * Converts the cached info cards into bar entries, skipping cards not shown, dismissed in
     * preferences, not matching the account's products, or whose uuid is already in the bar.
     */
    fun addInfoCards() {
        if (infoCards == null) infoCards = homeViewModel.buildCards()
        for (cacheCard in infoCards!!) {
            if (cacheCard.isShown && prefs.getBoolean(cacheCard.uuid, true)) {
                val infoCard = InfoCard(InfoCard.CardType.INFO_CARD)
                infoCard.isDismissible = "no" != cacheCard.dismissable
                infoCard.severity = cacheCard.icon
                infoCard.backgroundColor = cacheCard.backgroundColour
                infoCard.score = cacheCard.showForDays
                infoCard.ctaLabel = cacheCard.ctaText
                infoCard.textColor = cacheCard.textColour
                infoCard.subtext = cacheCard.uuid
                infoCard.analytics = cacheCard.omnitureTags
                if ("on_action" == cacheCard.dismissable) infoCard.isDismissed = true
                // The label is cleared only when the target is empty and the CTA text is null,
                // unlike refreshCards where an empty target alone clears it.
                if ((cacheCard.ctaTarget == null || (cacheCard.ctaTarget == "")) &&
                    (cacheCard.ctaText == null)
                )
                    infoCard.ctaLabel = ""
                // Only when both counts are at least 2 does the fault count fill the header with
                // plural words; for example, 2 orders and 1 fault falls to the "1" branch.
                if (openOrderCount >= 2 && openFaultCount >= 2) {
                    infoCard.text = java.lang.String.format(cacheCard.header, openFaultCount)
                        .replace("fault", "faults").replace("order", "orders")
                } else {
                    infoCard.text = java.lang.String.format(cacheCard.header, "1")
                }
                infoCard.target = InfoCardClickListener(this, cacheCard, infoCard)
                infoCard.priority = 7
                if (cacheCard.matchesProducts()) {
                    // Skip cards that are already in the list
                    var addCard = true
                    // Duplicates are found by uuid in subtext, so a card already added by
                    // refreshCards is not added again.
                    for (card in notifications) {
                        if (card.subtext == infoCard.subtext) {
                            addCard = false
                            break
                        }
                    }
                    if (addCard) notifications.add(infoCard)
                }
            }
        }
    }


    /** Adds the broadband backup notification, with the given date in its header if there is one. */
    fun addBroadbandBackupCard(heading: String?, date: String?, target: String?) {
        // Both the dated and undated cards take their fields from the broadbandBackupOnWithDate
        // content, which must be present.
        val dialogCard = InfoCard(InfoCard.CardType.BROADBAND_BACKUP)
        val backup: ContentCard = ContentManager.getInstance().infoCards.broadbandBackupOnWithDate!!
        dialogCard.isDismissible = "no" != backup.dismissable
        dialogCard.severity = backup.icon
        dialogCard.backgroundColor = backup.backgroundColour
        dialogCard.score = backup.showForDays
        // Without a date the plain header, the CTA label, priority 2 and a service status click
        // target are used; with a date the header is formatted with it, priority becomes 4, and no
        // label or target is set.
        if (date == null) {
            dialogCard.text = backup.header
            dialogCard.ctaLabel = backup.ctaText
            dialogCard.priority = 2
        } else {
            dialogCard.text = java.lang.String.format(backup.headerWithDate, date)
            dialogCard.priority = 4
        }
        dialogCard.textColor = backup.textColour
        dialogCard.subtext = backup.uuid
        dialogCard.analytics = backup.omnitureTags
        if (date == null) dialogCard.target = ServiceStatusClickListener(this, backup)
        // The card is added when it matches the products or is marked shown, and the per-account
        // shown-before flag is set, which lets refreshCards show the off banner later.
        if (backup.matchesProducts() || backup.isShown) {
            notifications.add(dialogCard)
            prefs.edit().putBoolean(
                java.lang.String.format(
                    getString(R.string.broadband_backup_shown_before),
                    AppSession.getInstance().currentBroadband.title
                ),
                true
            ).apply()
        }
    }



    /**
     * The title goes into the dialog message; target and message are handed to the OK and Cancel
     * listeners.
     */
    fun showConfirmDialog(title: String, message: String, target: String) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(title)
        builder.setPositiveButton(
            android.R.string.ok,
            ConfirmYesListener(this, target, message)
        )
        builder.setNegativeButton(
            android.R.string.cancel,
            ConfirmNoListener(this, target)
        )
        builder.create().show()
    }

    fun saveBroadbandBackupTime(accountTitle: String, time: Long) {
        // Stored per account; refreshCards compares it with the start or end time to decide
        // whether a dismissed banner shows again.
        prefs.edit().putLong(getString(R.string.broadband_back_back_up_time, accountTitle), time).apply()
    }


    /**
     * CardScrollListener casts its helper to this type, so it must be given a CardSnapHelper.
     */
    class CardSnapHelper : PagerSnapHelper()
    /**
     * On each scroll it finds the snapped card's position; when that changes it resets every
     * indicator, activates the one at that position and tracks the card. Starting at -1 makes the
     * first scroll always count as a change. The fragment must be a HomeFragment.
     */
    class CardScrollListener(val snapHelper: PagerSnapHelper, val fragment: ContentCardListener) :
        RecyclerView.OnScrollListener() {
        var lastPosition = -1

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            val helper = snapHelper as CardSnapHelper
            val layoutManager = recyclerView.layoutManager
            // A missing snap view makes this assertion throw.
            val position = layoutManager!!.getPosition(helper.findSnapView(layoutManager)!!)

            if (lastPosition != position) {
                val f = (fragment as HomeFragment)
                for (indicatorView in f.indicatorViews!!) {
                    indicatorView.setImageResource(R.drawable.inactive_content_card_indicator)
                }
                (f.cardIndicators.getChildAt(position) as ImageView).setImageResource(R.drawable.active_content_card_indicator)

                // The snapped position indexes contentCards directly and must be within its size.
                val mCard = f.contentCards[position]
                if (mCard != null) {
                    val tracker = mCard.tracker
                    if (tracker != null) {
                        val omniTag: String = tracker.title
                        val params: HashMap<String, String> = HashMap()
                        // The card's tracker title is sent with the home page id under "home".
                        params["home"] = HOME_PAGE_ID
                        AnalyticsTracker.trackConfiguredState(omniTag, params)
                    }
                }
                lastPosition = position
            }
        }
    }


    /**
     * Shared by every instance and kept across fragment recreation: hasMsoCard is written by
     * refreshNotificationCards, and pageParams is a mutable map that onCreateView fills before
     * page tracking.
     */
    companion object {
        @JvmField
        var hasMsoCard = false
        @JvmField
        var HOME_PAGE_ID = "mybtapp:home"
        @JvmField
        val TAG: String = HomeFragment::class.java.simpleName
        @JvmField
        var pageParams: MutableMap<String, String> = HashMap()
    }




}
