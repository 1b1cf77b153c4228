/*
 * Shows the mobile plan and add-ons page for one mobile number. onCreateView chooses the number,
 * sets up the account switcher, observes the plan view model's usageLiveData and starts
 * SimListFetchThread. When a result arrives, bindPlanData renders the matching SIM and calls
 * populateAddOns, and the failure paths fall back to showRetryState. All of them fill the
 * companion analyticsParams map, which is sent with trackConfiguredState and shared with the click
 * listeners. onAttach must set mobileService before onCreateView reads its summary, and viewPlan
 * must be set before any result is bound.
 */
package app.mobile.packageandaddons

import app.mobile.usage.viewmodel.SimListFetchThread
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountSwitchViewModel
import app.accounts.switcher.AccountRow
import app.accounts.switcher.AccountSwitcher
import app.addons.adapter.AddOnsAdapter
import app.addons.adapter.GridSpacingDecoration
import app.common.AppConfig
import app.base.BaseFragment
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.broadband.status.AccountRole
import app.broadband.status.AppSession
import app.broadband.status.BroadbandAccount
import app.broadband.status.ServiceSection
import app.databinding.MobileScreenBinding
import app.mobile.usage.viewmodel.RenneFenViewModel as MobilePlanViewModel
import app.mobile.usage.viewmodel.RenneFenData
import app.rennefen.RenneFenViewModel
import app.sim.plans.Embedded
import app.sim.plans.UsageDetails
import app.tracking.AnalyticsTracker
import app.tracking.ErrorEvent
import app.travel.sections.ViewPlanSection
import app.belroFen.CustomTypefaceSpan
import com.airbnb.lottie.LottieAnimationView
import com.bt.btserviceapp.R
import com.bt.btserviceapp.navigation.NavigationActivity
import java.text.NumberFormat

/**
 * The methods reach views through both view and mobileView; mobileView is only assigned in
 * onCreateView, so its !! uses fail if a method runs before the view is created.
 */
open class MobilePageFragment : BaseFragment() {
    /**
     * Used only as the log tag when the travel data pass price cannot be formatted.
     */
    private val tag = MobilePageFragment::class.simpleName
    /**
     * The two provider classes at the bottom scope this view model to the host activity, so its
     * mobileService and usageLiveData outlive this fragment's view and are shared with anything
     * else in that activity that requests it the same way.
     */
    val viewModel: MobilePlanViewModel by createViewModelLazy(
        MobilePlanViewModel::class,
        ViewModelStoreProvider(this),
        factoryProducer = DefaultFactoryProvider(this)
    )
    /**
     * Root of the inflated binding and the view returned from onCreateView; unlike Fragment.view
     * it can already be used while onCreateView is still running.
     */
    var mobileView: View? = null
    /**
     * Read once when the fragment is constructed; every role check in this class uses this
     * reference.
     */
    var userSession: BroadbandAccount = AppSession.getInstance().currentBroadband
    /**
     * Set in onCreateView from the session sections or the switcher; bindPlanData binds a SIM only
     * if that SIM's number contains this value.
     */
    var mobileNumber = ""
    /**
     * Compared ignoring case with an add-on's productSubType; together with addOnsType, it picks
     * out the travel data pass.
     */
    val travelDataPassType = "traveldatapass"
    val addOnsType = "CumulativeDDRAddons"
    /**
     * bindPlanData overwrites this with the rvsid of each matching SIM, so after binding it holds
     * the last match's id.
     */
    var planId: String = ""
    lateinit var binding: MobileScreenBinding
    lateinit var renneFenViewModel: RenneFenViewModel
    var accountSwitcher: AccountSwitcher? = null
    lateinit var sharedViewModel: AccountSwitchViewModel
    lateinit var recyclerViewAddOns: RecyclerView
    /**
     * Replaced on each populateAddOns call that has grid add-ons, and then given to the recycler
     * view.
     */
    lateinit var viewAdapterAddOns: RecyclerView.Adapter<*>
    lateinit var viewManagerAddOns: RecyclerView.LayoutManager
    var mobilePlanData: Embedded? = null
    /**
     * Recomputed on each bindPlanData that is not an error; when true, the page state is tracked
     * again after binding.
     */
    var shouldUpdateTag: Boolean = true
    /**
     * Content for the plan card, copied from mobileService.summary in onCreateView; bindPlanData
     * and showRetryState's callers read it, so it must be set before the first result is bound.
     */
    lateinit var viewPlan: ViewPlanSection

    /**
     * Renders one SIM list result. The plan buttons are first set by role; then, unless the result
     * is flagged as an error, each SIM whose number contains mobileNumber is bound. A later match
     * rebinds the same views, so the last matching SIM wins.
     */
    fun bindPlanData(plan: Embedded) {
        view?.findViewById<TextView>(R.id.your_plan_description)?.visibility = View.VISIBLE
        // Service users get a view-only button and text; every other role gets the manage button.
        // The out-of-contract branch below may replace both for the matched SIM.
        if (userSession.role == AccountRole.SERVICE_USER){
            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.text = viewPlan.viewCtaTitle
            view?.findViewById<TextView>(R.id.your_plan_description)?.text = viewPlan.viewInfo
            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.setOnClickListener(ViewPlanClickListener(this))
        }else {
            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.text = viewPlan.manageCtaTitle
            view?.findViewById<TextView>(R.id.your_plan_description)?.text = viewPlan.manageInfo
            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.setOnClickListener(ManagePlanResetErrorClickListener(this))
        }
        // Only these three account roles can change plan; for any other role the change button is
        // removed from the layout.
        val isUserHasPermissions = userSession.role == AccountRole.ACCOUNT_MANAGER || userSession.role == AccountRole.ACCOUNT_USER  || userSession.role == AccountRole.ACCOUNT_HOLDER
        if(isUserHasPermissions) {
            mobileView!!.findViewById<TextView>(R.id.btn_change_your_plan)?.text = viewPlan.changeCtaTitle
            mobileView!!.findViewById<TextView>(R.id.btn_change_your_plan).setOnClickListener(UpgradePlanClickListener(this))
        }else{
            mobileView!!.findViewById<TextView>(R.id.btn_change_your_plan)?.visibility = View.GONE
        }

        // SimListFetchThread sets errorOccurred when it cannot build a request; the help button at
        // the end is still wired in this case.
        if (plan.errorOccurred) {
            showRetryState()
        } else {
            // Undoes what an earlier showRetryState hid, because the same fragment can bind
            // several results.
            view?.findViewById<TextView>(R.id.header)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.mobile_plan_view_tile)?.visibility = View.VISIBLE
            view?.findViewById<CardView>(R.id.your_plane_retry_view)?.visibility = View.GONE
            var isPlanAvailable = false
            plan.sims?.forEach { simResponse ->

                if (simResponse.mobileNumber!!.contains(mobileNumber)) {
                    isPlanAvailable = true
                    planId = simResponse.rvsid!!
                    // Matched ignoring case; any other status, including null, takes the
                    // not-active branch.
                    if (simResponse.activationStatus.equals("Active", ignoreCase = true)) {
                        mobileView!!.findViewById<NestedScrollView>(R.id.mobile_scrollview).visibility = View.VISIBLE
                        mobileView!!.findViewById<LottieAnimationView>(R.id.mobile_progress)?.visibility = View.INVISIBLE
                        view?.findViewById<TextView>(R.id.header)?.text = viewPlan.header

                        simResponse.planDetails.also {
                            view?.findViewById<TextView>(R.id.plan_name)?.text = it?.planName
                            // A null plan name is stored as the text "null", since toString is
                            // called on a nullable value.
                            analyticsParams["planname"] = it?.planName.toString()
                        }

                        simResponse.contract.also {
                            if (it?.endDate != null) {
                                // A contract that ends today, or whose end date cannot be parsed,
                                // counts as not expired here.
                                val isContractExpired = viewModel.isContractExpired(it.endDate)
                                if (!isContractExpired) {
                                    // The label is built from the content title in the regular
                                    // typeface, followed by the date as dd/MM/yyyy plus a full
                                    // stop in bold. An unparseable date also reaches this branch,
                                    // and formatDate then gives blank text, so only the full stop
                                    // appears in bold.
                                    val customTypefaceSpanRegular =
                                        CustomTypefaceSpan(context, "BTFont_Rg.ttf")
                                    val customTypefaceSpanBold =
                                        CustomTypefaceSpan(context, "BTFont_Bd.ttf")
                                    val contractEndsTitle = SpannableString(
                                        viewPlan.contractEndInfo
                                    )
                                    val contractEndsText = SpannableString(
                                        viewModel.formatDate(it.endDate)+"."
                                    )
                                    // Each span covers its whole string; appending to the
                                    // SpannableStringBuilder keeps the spans on their own segment,
                                    // so the two fonts meet exactly at the join.
                                    contractEndsTitle.setSpan(
                                        customTypefaceSpanRegular,
                                        0,
                                        contractEndsTitle.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    contractEndsText.setSpan(
                                        customTypefaceSpanBold,
                                        0,
                                        contractEndsText.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    val spannableContractEndsString = SpannableStringBuilder()
                                    spannableContractEndsString.append(contractEndsTitle)
                                    spannableContractEndsString.append(contractEndsText)


                                    view?.findViewById<TextView>(R.id.your_plan_contract_ends_title)?.text = spannableContractEndsString
                                    view?.findViewById<TextView>(R.id.your_plan_contract_ends_title)?.visibility =
                                        View.VISIBLE
                                    view?.findViewById<TextView>(R.id.your_plan_contract_ended_text)?.visibility =
                                        View.GONE
                                    // Stays in the shared map until another bind overwrites it, so
                                    // later tracked states keep reporting it.
                                    analyticsParams["contractstatus"] = "in-contract"

                                } else {
                                    // Out of contract: the ended text replaces the end-date line,
                                    // and the buttons are re-wired by role below, replacing the
                                    // listeners set at the top of bindPlanData.
                                    analyticsParams["contractstatus"] = "out of contract"
                                    view?.findViewById<TextView>(R.id.your_plan_contract_ends_title)?.visibility =
                                        View.GONE
                                    view?.findViewById<TextView>(R.id.your_plan_contract_ended_text)?.visibility =
                                        View.VISIBLE
                                    view?.findViewById<TextView>(R.id.your_plan_contract_ended_text)?.text =
                                        viewPlan.outOfContractInfo

                                    when (userSession.role) {
                                        // These roles get an upgrade option on the first button
                                        // and move the manage action onto the change-plan button.
                                        AccountRole.ACCOUNT_USER, AccountRole.ACCOUNT_MANAGER,AccountRole.ACCOUNT_HOLDER -> {

                                            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.text = viewPlan.upgradeCtaTitle
                                            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.setOnClickListener(UpgradesOptionsClickListener(this))
                                            view?.findViewById<TextView>(R.id.btn_change_your_plan)?.text = viewPlan.manageCtaTitle
                                            view?.findViewById<TextView>(R.id.btn_change_your_plan)?.setOnClickListener(ManagePlanSimpleClickListener(this))
                                        }
                                        // Service managers keep only a manage button; the change
                                        // button is removed.
                                        AccountRole.SERVICE_MANAGER -> {

                                            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.text = viewPlan.manageCtaTitle
                                            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.setOnClickListener(ManagePlanClickListener(this))
                                            view?.findViewById<TextView>(R.id.btn_change_your_plan)?.visibility = View.GONE
                                        }

                                        // Service users keep a view button that uses the tracked
                                        // listener variant.
                                        AccountRole.SERVICE_USER -> {

                                            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.text = viewPlan.viewCtaTitle
                                            view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.setOnClickListener(ViewPlanTrackedClickListener(this))
                                            view?.findViewById<TextView>(R.id.btn_change_your_plan)?.visibility = View.GONE
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }else {
                                // With no end date, the contract line is hidden; the ended text
                                // keeps whatever state an earlier bind left it in.
                                view?.findViewById<TextView>(R.id.your_plan_contract_ends_title)?.visibility = View.GONE
                            }
                        }

                        view?.findViewById<TextView>(R.id.addons_info_title)?.text = viewPlan.addonsInfo

                        // Each of the four cards is passed with the same SIM; bindPlanCard picks
                        // its content from the card's view id and can hide the message and extra
                        // cards.
                        val parentLayout = mobileView?.findViewById<ConstraintLayout>(R.id.mobile_plan_view_tile) as ConstraintLayout
                        viewModel.bindPlanCard(parentLayout.findViewById(R.id.bt_mobile_data_plan), simResponse)
                        viewModel.bindPlanCard(parentLayout.findViewById(R.id.bt_mobile_call_plan), simResponse)
                        viewModel.bindPlanCard(parentLayout.findViewById(R.id.bt_mobile_message_plan), simResponse)
                        viewModel.bindPlanCard(parentLayout.findViewById(R.id.bt_mobile_adhoc_plan), simResponse)
                        // Like planname, a null plan type is stored as "null".
                        analyticsParams["plantype"] = simResponse.planDetails?.simType.toString()

                        // Add-ons are only bound for an active matching SIM; the inactive and
                        // no-match paths leave that section to showRetryState.
                        populateAddOns(simResponse.usageDetails, simResponse.nextBillDate)

                    } else {
                        // For an inactive SIM, the description is removed and the manage button
                        // gets a 90-pixel top margin (layout margins are in pixels) to fill the
                        // gap.
                        view?.findViewById<TextView>(R.id.your_plan_description)?.visibility = View.GONE
                        var params = view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)!!.layoutParams as ConstraintLayout.LayoutParams
                        params.topMargin = 90
                        view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)!!.layoutParams = params
                        // Tracked at once, with its own error detail, before the retry layout is
                        // shown.
                        analyticsParams["errordetail"] = "No active SIMs found"
                        AnalyticsTracker.trackConfiguredState("mybtapp:packageandaddons:mobile", analyticsParams)
                        // showRetryState shows the retry card; the lines after it then show the
                        // try-again layout, hide its retry button and the change button, and turn
                        // the manage button into a status check.
                        showRetryState()
                        mobileView!!.findViewById<NestedScrollView>(R.id.mobile_scrollview).visibility = View.VISIBLE
                        mobileView!!.findViewById<LottieAnimationView>(R.id.mobile_progress)?.visibility = View.INVISIBLE
                        view?.findViewById<ConstraintLayout>(R.id.view_plan_try_again)!!.setVisibility(View.VISIBLE)
                        view?.findViewById<TextView>(R.id.btn_your_plane_retry)!!.setVisibility(View.GONE)
                        view?.findViewById<TextView>(R.id.btn_change_your_plan)!!.setVisibility(View.GONE)
                        view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.text = viewPlan.notActiveSimCtaTitle
                        view?.findViewById<TextView>(R.id.btn_manage_your_plan_settings)?.setOnClickListener(CheckStatusClickListener(this))

                    }

                    // Recorded for every matching SIM, whether or not it is active.
                    analyticsParams["simstatus"] = simResponse.activationStatus.toString()

                }


            }

            // If no SIM matched, the retry state is shown only when the result is flagged as
            // switched; results from SimListCallback always carry that flag.
            if (!isPlanAvailable && plan.accountSwitched) {
                showRetryState()
                analyticsParams["errordetail"] = "Unable to match SIM details"
                AnalyticsTracker.trackConfiguredState("mybtapp:packageandaddons:mobile", analyticsParams)
            }

            // Results delivered through SimListCallback always have accountSwitched set, so for
            // them this is true and the state is tracked once more with the keys gathered above.
            shouldUpdateTag = AccountSwitcher.isActiveAccountSelected || plan.accountSwitched
            "Check whether to update mobile page onmiture tag: -$shouldUpdateTag".printDebugMessage(
                ""
            )
            if (shouldUpdateTag) {
                AnalyticsTracker.trackConfiguredState("mybtapp:packageandaddons:mobile", analyticsParams)
            }
        }

        // Set on every bind, both in the error branch and the normal branch, so the help button
        // always opens the FAQ.
        view?.findViewById<TextView>(R.id.btn_get_more_help_setting)?.text = viewModel.mobileService.limits?.moreHelpCtaTitle
        view?.findViewById<TextView>(R.id.btn_get_more_help_setting)!!.setOnClickListener(HelpFaqClickListener(this))
    }


    /**
     * Binds the add-ons area for one SIM: section texts, the travel data pass card and a grid of
     * the other add-ons. With no usage details it shows the retry state with the retry button
     * visible. Each call creates a new adapter and layout manager, so repeated binds replace the
     * grid.
     */
    fun populateAddOns(usageDetails: UsageDetails?, nextBillDate: String?) {
        if (usageDetails != null) {

            // Both the add-ons text and the travel data pass text come from content sections that
            // can be null, and then the text views get null text.
            val addOnsSection = viewModel.mobileService.account
            var isAddonsAvailable = false

            addOnsSection.run {

                mobileView!!.findViewById<TextView>(R.id.addOnsHeaderNoApi)?.text = this?.header
                mobileView!!.findViewById<TextView>(R.id.addOnsDescription)?.text = this?.info
                mobileView!!.findViewById<TextView>(R.id.btn_manage_your_add_ons)?.text = this?.manageCtaTitle
                view?.findViewById<View>(R.id.bt_mobile_no_api_view)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.bt_mobile_travel_data_pass)?.visibility = View.VISIBLE
            }


            // isTravelDataPassCard ends true only if some add-on is a travel data pass; it is
            // passed to the button's listener after the loop.
            viewModel.mobileService.simList.run {
                var isTravelDataPassCard = false

                mobileView!!.findViewById<TextView>(R.id.travelDataPassTitle).text = this?.header
                mobileView!!.findViewById<TextView>(R.id.travelDataPassDescription).text = this?.info
                mobileView!!.findViewById<TextView>(R.id.travelDataPassLearnMore).text = this?.linkTitle

                // Order matters: a non-pass add-on before the pass hides the card, and the pass
                // then shows it again. Once the flag is set, later add-ons leave the card alone.
                if (usageDetails.addons!!.isNotEmpty()) {
                    usageDetails.addons!!.forEach { addOn ->
                        if (addOn.productType.equals(addOnsType, ignoreCase = true) && addOn.productSubType.equals(travelDataPassType, ignoreCase = true)) {
                            // The price uses the default-locale NumberFormat, which drops a zero
                            // fraction and keeps up to three decimals, so in an English locale 2.0
                            // shows as £2 and 1.5 as £1.5. A formatting exception is logged, and
                            // the card's other fields still bind.
                            try {

                                mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewPrice).text ="£"+ NumberFormat.getInstance().format(addOn.dailyCharge)
                            } catch (e: Exception) {
                                "Exception in converting number to whole number : -$e".printErrorMessage(tag)
                            }
                            mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewPricePostfix).text = this?.passFrequency
                            mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewTitle).text = this?.title
                            // ACTIVE keeps the layout's own background and icon. START and STOP
                            // swap the background, and STOP adds a pause icon on the left; any
                            // other status leaves the status text as it was.
                            if (addOn.travelDataPassStatus.equals("ACTIVE", ignoreCase = true)){
                                mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewStatus).text = this?.activeStatusText

                            }else if (addOn.travelDataPassStatus.equals("START", ignoreCase = true)){
                                mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewStatus).text = this?.startStatusText
                                mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewStatus).background = context?.let { ContextCompat.getDrawable(it, R.drawable.travel_data_pass_indigo_background) }
                                mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewStatus).setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
                            }else if (addOn.travelDataPassStatus.equals("STOP", ignoreCase = true)){
                                mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewStatus).text = this?.stopStatusText
                                mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewStatus).background = context?.let { ContextCompat.getDrawable(it, R.drawable.travel_data_pass_blue_background) }
                                mobileView!!.findViewById<TextView>(R.id.travelDataPassCardViewStatus).setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_pause), null, null, null)
                            }
                            mobileView!!.findViewById<TextView>(R.id.btnTravelDataPass).text = this?.manageCtaTitle
                            mobileView!!.findViewById<CardView>(R.id.travel_data_pass_card_view).visibility = View.VISIBLE
                            isTravelDataPassCard = true
                        }else if (!isTravelDataPassCard) {
                            mobileView!!.findViewById<TextView>(R.id.btnTravelDataPass).text = this?.ctaTitle
                            mobileView!!.findViewById<CardView>(R.id.travel_data_pass_card_view).visibility = View.GONE
                        }

                    }
                } else {
                    mobileView!!.findViewById<TextView>(R.id.btnTravelDataPass).text = this?.ctaTitle
                    mobileView!!.findViewById<CardView>(R.id.travel_data_pass_card_view).visibility = View.GONE
                }
                // Wired after the loop so the listener gets the final flag, together with the
                // section content.
                mobileView!!.findViewById<TextView>(R.id.btnTravelDataPass).setOnClickListener(TravelDataPassFlagClickListener(isTravelDataPassCard, this, this@MobilePageFragment))
                mobileView!!.findViewById<TextView>(R.id.travelDataPassLearnMore).setOnClickListener(TravelDataPassClickListener(this, this@MobilePageFragment))

                // Service users cannot manage the pass, so the button is removed and an info card
                // with the service-user message is shown instead.
                if (userSession.role == AccountRole.SERVICE_USER) {
                    mobileView!!.findViewById<TextView>(R.id.btnTravelDataPass)?.visibility = View.GONE
                    mobileView!!.findViewById<CardView>(R.id.travelDataPassInfoView).visibility = View.VISIBLE
                    mobileView!!.findViewById<TextView>(R.id.travelDataPassInfoTitle).text = this?.serviceUserMessage
                }
            }


            // Add-ons other than the travel data pass go to the grid
            val filteredData = usageDetails.addons?.filter { addOn -> !addOn.productSubType.equals(travelDataPassType, ignoreCase = true) }

            // The filter removes travel passes by subtype alone, whatever their productType; if
            // only passes exist, the grid is hidden below.
            if (filteredData!!.isNotEmpty()) {
                // Stays 0 on phones. On tablets it holds the column count from widthInDp for a
                // 250-unit width, and that count is also used for the spacing decoration.
                var span: Int = 0
                when {
                    // A single add-on uses one phone column and several use two. isAddonsAvailable
                    // tells AddOnsClickListener that the section has add-ons to manage.
                    filteredData.size == 1 -> {

                        mobileView!!.findViewById<TextView>(R.id.btn_manage_your_add_ons)?.text = addOnsSection?.manageCtaTitle
                        isAddonsAvailable = true

                        if (AppUtils.isTablet(activity)) {
                            span = AppUtils.widthInDp(requireContext(), 250.0f)
                            viewManagerAddOns = GridLayoutManager(context, span)
                        } else {
                            viewManagerAddOns = GridLayoutManager(context, 1)
                        }
                    }
                    filteredData.size > 1 -> {

                        mobileView!!.findViewById<TextView>(R.id.btn_manage_your_add_ons)?.text = addOnsSection?.manageCtaTitle
                        isAddonsAvailable = true
                        if (AppUtils.isTablet(activity)) {
                            span = AppUtils.widthInDp(requireContext(), 250.0f)
                            viewManagerAddOns = GridLayoutManager(context, span)
                        } else {
                            viewManagerAddOns = GridLayoutManager(context, 2)
                        }
                    }
                    else -> {
                        mobileView!!.findViewById<TextView>(R.id.btn_manage_your_add_ons)?.text = addOnsSection?.ctaTitle
                        isAddonsAvailable = false
                    }
                }


                // The next bill date is shown as dd/MM/yyyy; a null or unparseable date becomes
                // blank text.
                viewAdapterAddOns = AddOnsAdapter(filteredData, viewModel.formatDate(nextBillDate.orEmpty()), viewModel)

                val recyclerView = mobileView!!.findViewById<RecyclerView>(R.id.your_addOns_recycler)

                recyclerView.apply {
                    // setHasFixedSize tells the recycler view that adapter changes do not change
                    // its own size.
                    setHasFixedSize(true)
                    layoutManager = viewManagerAddOns
                    adapter = viewAdapterAddOns
                }
                recyclerViewAddOns = recyclerView
                // addItemDecoration adds to a list, and this method can run again on the same
                // recycler view, so the spacing is added only the first time.
                if ((recyclerViewAddOns.itemDecorationCount) == 0) {
                    if (AppUtils.isTablet(activity)) {
                        recyclerViewAddOns.addItemDecoration(GridSpacingDecoration(span, 40, false))
                    } else {
                        recyclerViewAddOns.addItemDecoration(GridSpacingDecoration(2, 50, false))
                    }
                }

            } else {
                // With no grid add-ons, the button shows the plain CTA title and isAddonsAvailable
                // stays false.
                mobileView!!.findViewById<TextView>(R.id.btn_manage_your_add_ons)?.text = addOnsSection?.ctaTitle;
                mobileView!!.findViewById<RecyclerView>(R.id.your_addOns_recycler).visibility = View.GONE
            }


            mobileView!!.findViewById<TextView>(R.id.btn_manage_your_add_ons).setOnClickListener(AddOnsClickListener(isAddonsAvailable, addOnsSection, this))

            // Service users lose the manage button and see an info card instead: the service-user
            // message from the add-ons section, plus the secondary message from the info section.
            if (userSession.role == AccountRole.SERVICE_USER) {
                mobileView!!.findViewById<TextView>(R.id.btn_manage_your_add_ons)?.visibility = View.GONE
                viewModel.mobileService.balance.run {
                    mobileView!!.findViewById<CardView>(R.id.add_ons_info_view)?.visibility = View.VISIBLE
                    mobileView!!.findViewById<TextView>(R.id.add_ons_info_title)?.text = viewModel.mobileService.account?.serviceUserMessage
                    mobileView!!.findViewById<TextView>(R.id.add_ons_info_description)?.text = this?.secondaryMessage
                }
            }

        } else {

            // Usage details missing: the add-ons area cannot be built, so the page switches to the
            // retry state.
            showRetryState()
            // Shown explicitly because the inactive-SIM path of an earlier bind may have hidden
            // it.
            view?.findViewById<TextView>(R.id.btn_your_plane_retry)!!.visibility = View.VISIBLE
            analyticsParams["errordetail"] = "QBAB part of simlist API failed"
            AnalyticsTracker.trackConfiguredState("mybtapp:packageandaddons:mobile", analyticsParams)
        }

    }

    /**
     * Replaces the plan tile with the retry card, using the error texts from the summary content
     * (all null if the summary is absent). It also hides the add-ons and info views and ends the
     * loading look. Callers then adjust which buttons are visible.
     */
    fun showRetryState() {
        viewModel.mobileService.summary.let {
            view?.findViewById<TextView>(R.id.header)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.plan_name)?.text = it?.errorHeader
            // setTextSize with one float argument uses scaled pixels, so this is 22sp.
            view?.findViewById<TextView>(R.id.plan_name)?.textSize = 22.toFloat()

            view?.findViewById<ConstraintLayout>(R.id.mobile_plan_view_tile)?.visibility = View.GONE
            view?.findViewById<CardView>(R.id.your_plane_retry_view)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.your_plane_retry_title)?.text = it?.errorText
            view?.findViewById<TextView>(R.id.btn_your_plane_retry)?.text = it?.errorCtaTitle

            // Hidden so add-on and contract details from a previous bind do not stay next to the
            // error.
            view?.findViewById<ImageView>(R.id.img_addons_info)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.addons_info_title)?.visibility = View.GONE
            view?.findViewById<View>(R.id.bt_mobile_no_api_view)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.your_plan_contract_ends_title)?.visibility = View.GONE
            view?.findViewById<View>(R.id.bt_mobile_travel_data_pass)?.visibility = View.GONE

            // Ends the loading look that onCreateView started, so the error is visible even if
            // nothing else was bound.
            mobileView!!.findViewById<NestedScrollView>(R.id.mobile_scrollview).visibility = View.VISIBLE
            mobileView!!.findViewById<LottieAnimationView>(R.id.mobile_progress)?.visibility = View.INVISIBLE
            view?.findViewById<TextView>(R.id.btn_your_plane_retry)?.setOnClickListener(TryAgainClickListener(this))
        }
    }

    /**
     * Forwards to the fragment-scoped view model, whose phoneNumberLiveData is observed in
     * onCreateView.
     */
    fun publishMobileNumber(mobileNumber: String) {
            renneFenViewModel.publishMobileNumber(mobileNumber)
    }

    override fun getScreen(): ScreenType = ScreenType.MOBILE_PAGE
    /**
     * renneFenViewModel is scoped to this fragment. mobileService is replaced with a fresh
     * RenneFenData on each attach, which reads the content again, and it must exist before
     * onCreateView reads its summary.
     */
    override fun onAttach(context: Context) {
        renneFenViewModel = ViewModelProvider(this).get(RenneFenViewModel::class.java)
        viewModel.mobileService = RenneFenData()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both states are tracked on each view creation; analyticsParams may still hold keys from
        // a previous bind.
        tracker.trackState(ErrorEvent(ErrorEvent.Builder("Con:mybtapp:products:mobile")))
        AnalyticsTracker.trackConfiguredState("mybtapp:packageandaddons:mobile", analyticsParams)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_screen, container, false)
        binding.viewModel = viewModel
        mobileView = binding.root
        // Fails here if the summary content is missing; every plan text bound later depends on it.
        viewPlan = viewModel.mobileService.summary!!

        // Observers are tied to the view lifecycle, so they stop with the view; they are
        // registered before the fetch starts so its result is not missed.
        renneFenViewModel.phoneNumberLiveData.observe(viewLifecycleOwner, MobileNumberObserver(this))
        viewModel.usageLiveData.observe(viewLifecycleOwner,SimListObserver(this))


        val activity = this.activity as NavigationActivity
        accountSwitcher = AccountSwitcher(activity)
        // ViewModelProvider(this) scopes this view model to the fragment, not to the activity.
        sharedViewModel = ViewModelProvider(this).get(AccountSwitchViewModel::class.java)
        val accountView: View = mobileView!!.findViewById(R.id.account_container_view)
        accountSwitcher!!.bind(accountView, sharedViewModel, ScreenType.MOBILE_PAGE)
        accountSwitcher!!.updateAccountNumberLabel()
        accountSwitcher!!.showSpinnerIfMultipleAccounts()
        val accounts: List<AccountRow>? = accountSwitcher!!.accountList
        // With exactly one account, the switching controls are hidden and a plain account label is
        // shown instead.
        if (accounts != null && accounts.size == 1) {
            val view = accountView
            view.findViewById<RelativeLayout>(R.id.switch_container).visibility = View.GONE
            (accountSwitcher!!.accountSpinner as View).visibility = View.GONE
            view.findViewById<ImageView>(R.id.spinner_toggle_chevron).visibility = View.GONE
            view.findViewById<View>(R.id.account_number).visibility = View.VISIBLE
            val accountLabel = view.findViewById<TextView>(R.id.account_Label)
            accountLabel.text = accountSwitcher!!.activity.getString(R.string.your_account)
            accountSwitcher!!.updateAccountNumberLabel()
        }
        accountView.findViewById<View>(R.id.hello_customer).visibility = View.GONE
        // If the session has no section, the block is skipped and mobileNumber keeps its previous
        // value.
        AppSession.getInstance().section?.run {
            // Without a current phone number, or when the session's section is hidden, the first
            // visible section of the current account is used.
            if (sharedViewModel.currentPhoneNumber.equals("") || !this.visible) {

                AppSession.getInstance().currentBroadband.sections.forEach { phone ->

                    if (phone.visible) {
                        mobileNumber = phone.title
                        // return@run leaves the whole run block, so only the first visible section
                        // is used.
                        return@run
                    }

                }


            } else {

                mobileNumber = sharedViewModel.currentPhoneNumber
            }

        }
        "Mobile number selected:-  $mobileNumber".printDebugMessage("")

        // Loading state: the content is hidden and the animation plays until a bind or
        // showRetryState reverses it.
        mobileView!!.findViewById<NestedScrollView>(R.id.mobile_scrollview).visibility = View.INVISIBLE
        mobileView!!.findViewById<LottieAnimationView>(R.id.mobile_progress)?.visibility = View.VISIBLE
        mobileView!!.findViewById<LottieAnimationView>(R.id.mobile_progress)?.playAnimation()
        // the page's SIMs, as Try again loads them
        SimListFetchThread(viewModel).start()
        // The fetch runs on its own thread, so this returns before any result exists.
        return mobileView
    }

    /**
     * Publishes the selected number on each resume. It relies on onCreateView having set
     * accountSwitcher, and falls back to the first visible session section when there is no
     * spinner.
     */
    override fun onResume() {
        super.onResume()
        if (accountSwitcher!!.accountSpinner != null) {
            val enabledAccounts: List<AccountRow> = sharedViewModel.enabledAccounts
            // Indexes enabledAccounts by spinner position, so the spinner must list the accounts
            // in the same order.
            val selectedAccount: AccountRow = enabledAccounts[accountSwitcher!!.accountSpinner!!.getSelectedItemPosition()]
            // Only a primary account publishes its alternate title; any other selection publishes
            // an empty number.
            if (selectedAccount.primary) {
                val selectedMobile = selectedAccount.altTitle
                AppConfig.selectedNumber = selectedMobile
                publishMobileNumber(selectedMobile)
                "Mobile Usage switchAccountSpinner number published $selectedMobile".printDebugMessage("")
            } else {
                AppConfig.selectedNumber = ""
                publishMobileNumber("")
            }
        } else {
            val serviceSection: List<ServiceSection>? = AppSession.getInstance().currentBroadband.sections
            if (serviceSection != null && serviceSection.size > 0) {
                serviceSection.forEach {
                    if (it.visible) {
                        val selectedMobile = it.title
                        AppConfig.selectedNumber = selectedMobile
                        publishMobileNumber(selectedMobile)
                        // This return leaves onResume itself, because forEach is inline, so the
                        // empty-number fallback below is skipped.
                        return
                    }
                }
                AppConfig.selectedNumber = ""
                publishMobileNumber("")
            } else {
                AppConfig.selectedNumber = ""
                publishMobileNumber("")
            }
        }
    }

    companion object {
        @JvmField
        val analyticsParams = mutableMapOf("clickstream" to "mybtapp:packageandaddons:mobile")
    }

    /**
     * Returns the activity's store, which gives the plan view model its activity scope.
     */
    private class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    /**
     * Pairs with the store above by using the activity's default factory to create the view model.
     */
    private class DefaultFactoryProvider(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory =
            fragment.requireActivity().defaultViewModelProviderFactory
    }
}
