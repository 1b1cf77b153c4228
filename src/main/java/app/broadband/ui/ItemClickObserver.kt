/*
 * Routes each broadband item emitted to the observer to the action its productName names: opening
 * a web view, a security modal, a pushed screen, another module, or a send-email POST request.
 * Work happens only while the fragment's view model has isItemSelected set, and the flag is
 * cleared after every emission, so a repeated emission without a new selection does nothing. After
 * the routing, every selected item, matched or not, records an analytics action built from its
 * omniture tag. The email request's outcome reaches ModalActionCallback, which changes the view
 * model's display flags and rebinds the fragment.
 */
package app.broadband.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.broadband.landing.BroadbandItem
import app.dialogs.SpeedTestFragment
import app.help.ContactUsFragment
import app.help.HelpArticleFaqFragment
import app.hub.RestartHubFragment
import app.network.ApiRequestManager
import app.network.headers.RequestHeaders
import app.network.headers.RequestType
import app.products.overview.BroadbandPackageType
import app.tracking.ActionEvent
import app.tracking.AnalyticsTracker
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.bt.btserviceapp.R
import com.bt.btserviceapp.navigation.NavigationActivity
import com.google.gson.Gson
import dialog.actions.DialogPresenter
import dialog.actions.PackageResponseListener
import dialog.actions.ResultCallback

class ItemClickObserver(private val parentFragment: BroadbandFragment) : Observer<Any> {

    override fun onChanged(t: Any) {
        // The observed source must emit BroadbandItem values, because this cast throws for any
        // other type.
        val item = t as BroadbandItem
        // Gates both the routing and the tracking below; the reset at the end runs whether or not
        // this is true.
        if (parentFragment.viewModel.isItemSelected) {
            // Names not listed fall into the empty else branch and get only the tracking after the
            // switch.
            when (item.productName) {
                "manage_security_button" -> {
                    (parentFragment.activity as NavigationActivity)
                        .setToolbarTitle(item.toolBarTitle)
                    parentFragment.openWebView(item)
                }

                "halo" ->  parentFragment.openWebView(item)

                "bt_parental_controls", "bt_web_protect", "true_key",
                "bt_virus_protect" -> {
                    // The modal reads the item back from its arguments, so the key used here must
                    // match the one SecurityModalDialog.onCreateDialog looks up; the item travels
                    // as a JSON string rather than as the object itself.
                    val securityModalDialog = SecurityModalDialog()
                    val fm: FragmentManager = parentFragment.requireActivity().supportFragmentManager
                    val gson = Gson()
                    val args = Bundle()
                    args.putString("broadBandItem", gson.toJson(item))
                    securityModalDialog.arguments = args
                    securityModalDialog.show(fm, ScreenType.SECURITY_MODAL.toString())
                }

                "speed_test" -> {
                    (parentFragment.activity as NavigationActivity?)?.showFragment(
                        ((parentFragment.activity as NavigationActivity?)?.supportFragmentManager?.findFragmentById(
                            R.id.main_view_container
                        )), SpeedTestFragment(), ScreenType.SPEED_TEST, item.omniture
                    )
                }

                "restart_hub" -> {
                    (parentFragment.activity as NavigationActivity?)?.showFragment(
                        ((parentFragment.activity as NavigationActivity?)?.supportFragmentManager?.findFragmentById(
                            R.id.main_view_container
                        )), RestartHubFragment(), ScreenType.RESTART_HUB, item.omniture
                    )
                }

                "broadband_offer" -> {
                    parentFragment.openWebView(item)
                }

                "manage_devices", "manage_wifi" -> {
                    // This tracker call comes on top of the configured action recorded after the
                    // switch.
                    parentFragment.tracker.trackAction(ActionEvent(ActionEvent.Builder(item.omniture)))
                    parentFragment.parentActivity.startMyHomeModule()
                }

                "error_try_again_click" ->{

                    // The error page is made invisible rather than gone, so it keeps its layout
                    // space.
                    parentFragment.onRefreshComplete()
                    parentFragment.view?.findViewById<View>(R.id.broadband_error_page)!!.visibility =
                        View.INVISIBLE
                }
                "offcom_email_send_event" -> {
                    // The email-sent action is recorded before any request is attempted, whether
                    // or not one is sent; missing plan info or tags yield an empty tag.
                    AnalyticsTracker.trackConfiguredAction(
                        parentFragment.viewModel.getPlanInfo()?.omnitureTags?.emailSent ?: "",
                        BroadbandFragment.analyticsContext
                    )
                    // The same request type goes to the headers, the presenter and the response
                    // listener, so all three describe one package-page request.
                    val requestType: RequestType = RequestType.PACKAGE_PAGE_BROADBAND
                    val dialogPresenter =
                        DialogPresenter(parentFragment.parentActivity)
                    // ModalActionCallback updates the fragment's view model once the request
                    // succeeds or fails.
                    val callback: ResultCallback =
                        ModalActionCallback(parentFragment)
                    val requestUrl =
                        parentFragment.viewModel.fetchBroadbandDetails()?.links?.sendEmail?.href
                    val headers = RequestHeaders(requestType)

                    dialogPresenter.requestType = requestType
                    dialogPresenter.resultCallback = callback

                    // With no send-email link no request is made and no callback runs, so the
                    // display flags stay unchanged.
                    if (!requestUrl.isNullOrEmpty()) {
                        ApiRequestManager.getInstance()
                            .addRequestWithParams(
                                Request.Method.POST, requestUrl, headers.headers,
                                PackageResponseListener(dialogPresenter, requestUrl, callback,
                                    requestType
                                ),
                                dialogPresenter, dialogPresenter, null, "",
                                requestType, NetworkResponse::class.java
                            )
                    }
                }

                "broadband_help", "error_help_click" ->{
                    AnalyticsTracker
                        .trackConfiguredAction(parentFragment.helpActionTag, BroadbandFragment.analyticsContext)
                    val bHelpArguments = Bundle()
                    // The FAQ arguments select the "Broadband" article group and record
                    // SEE_ALL_HELP as the previous screen.
                    bHelpArguments.putString(
                        parentFragment.requireActivity().getString(R.string.help_article_key),
                        "Broadband"
                    )
                    bHelpArguments.putString(
                        parentFragment.requireActivity().getString(R.string.previous_fragment),
                        ScreenType.SEE_ALL_HELP.toString()
                    )
                    val helpArticlesList = HelpArticleFaqFragment()
                    helpArticlesList.arguments = bHelpArguments
                    // For a 4G-only home broadband package the contact screen is shown instead of
                    // the help FAQ, opened with no origin fragment and no arguments.
                    if(AppUtils.getHomeBroadbandType() == BroadbandPackageType.FOUR_G_HOME_BROADBAND_ONLY){
                        val fragment = ContactUsFragment()
                         (parentFragment.activity as NavigationActivity).showFragment(
                            null, fragment, ScreenType.CONTACT_US, null
                        )
                    }else{
                        (parentFragment.activity as NavigationActivity).showFragment(
                            (parentFragment.requireActivity().supportFragmentManager.findFragmentById(R.id.main_view_container)),
                            helpArticlesList,
                            ScreenType.HELP_FAQ, null
                        )
                    }
                }

                "broadband_speed", "fix_connection" -> {
                    // Opens the item's link in the in-app web view
                    val url = item.activeUrl.toString()
                    // The fragment now in the main container is passed as the page's origin; it is
                    // cast to BaseFragment and must exist.
                    val currentFragment = parentFragment.parentActivity.supportFragmentManager
                        .findFragmentById(R.id.main_view_container) as BaseFragment?
                    parentFragment.parentActivity.openUrlPage(
                        url, null, currentFragment!!, ScreenType.WEBVIEW, false, null, null
                    )
                    // Tracked only after the page has been requested, in addition to the
                    // configured action after the switch.
                    parentFragment.tracker.trackAction(ActionEvent(ActionEvent.Builder(item.omniture)))
                }

                "four_g_contact_us" ->{
                    val bundle = Bundle()
                    // The contact screen is pushed from this fragment with its category preset to
                    // broadband.
                    bundle.putString("helpSupportCategory", "broadband")
                    val contactUsFragment = ContactUsFragment()
                    contactUsFragment.arguments = bundle
                    (parentFragment.activity as NavigationActivity).showFragment(
                        parentFragment,
                        contactUsFragment,
                        ScreenType.CONTACT_US,null
                    )
                }

                else -> {}
            }

            // A null omniture tag becomes an empty string, so tracking always gets a non-null tag.
            var broadbandOfferOmnitureTag : String = if(item.omniture != null) item.omniture!! else ""
            if(item.productName == "broadband_offer"){
                val productOverViewSharedViewModel = parentFragment.productOverViewSharedViewModel
                // For a broadband offer with the home-essentials flag true, the view model's
                // homeEssentialsTitle is appended to the tag, so tag A and title B are tracked as
                // AB; a false or unset flag tracks the bare tag.
                if(productOverViewSharedViewModel.homeEssentialsFlagLiveData.value == true){
                    AnalyticsTracker.trackConfiguredAction(broadbandOfferOmnitureTag + parentFragment.viewModel.homeEssentialsTitle, BroadbandFragment.analyticsContext)
                }else{
                    AnalyticsTracker.trackConfiguredAction(broadbandOfferOmnitureTag, BroadbandFragment.analyticsContext)
                }
            }else{
                AnalyticsTracker.trackConfiguredAction(broadbandOfferOmnitureTag, BroadbandFragment.analyticsContext)
            }
        }
        // Cleared on every emission, including when the gate above was false, so each action needs
        // a fresh selection to set it again.
        parentFragment.viewModel.isItemSelected = false
    }

}
