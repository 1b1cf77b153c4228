/*
 * Shows the bill-presenter error screen and reacts to its controls. onCreate makes an
 * ErrorPresenterImpl, and onCreateView inflates the layout and records the action bar title and
 * the fragment in main_view_container. onActivityCreated fills the texts and asks the presenter to
 * bind pull-to-refresh, try-again and help, which calls back into the setup methods here. As a
 * BillView, hideLoading uses the recorded fragment's tag to reopen the bill or usage page and
 * marks that retry as pending in the companion flags, which resetErrorState clears before
 * reloading the bill summary.
 */
package app.solranor

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseFragment
import app.billing.presenter.BillPresenter
import app.billing.presenter.contract.BillView
import app.broadband.status.AppSession
import app.tracking.ActionEvent
import app.tracking.ErrorEvent
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity

class SolraNorFragment : BaseFragment(), BillView, ErrorView {

    private val TAG = SolraNorFragment::class.simpleName
    private val billingErrorKey = "billpresenter:error:bbapifailure"
    private val tryAgainKey = "error:bbapifailure:act:tryagain"
    /**
     * Public so HelpFaqClickListener can build tracking names; with a prefix it gives
     * "yourbills:error:bbapifailure:act:helpnsupport".
     */
    val helpKey = "error:bbapifailure:act:helpnsupport"
    val yourBillsPrefix = "yourbills:"
    val yourUsagePrefix = "yourusage:"

    private lateinit var layout: View
    private val contentManager = ContentManager.getInstance()

    private lateinit var presenter: ErrorPresenter
    lateinit var actionBarTitle: String
    lateinit var newlySelectedFragment: BaseFragment

    /**
     * Static flags shared by all instances and by Java callers; hideLoading sets one and
     * resetErrorState clears both.
     */
    companion object {
        @JvmField
        var billingErrorPending = false
        @JvmField
        var usageErrorPending = false
    }

    override fun hideLoading() {
        val billSSO = AppSession.getInstance().currentBroadband.productCode
        val isCustomerOnBriteBill =
            AppSession.getInstance().currentBroadband.chapterFlag

        var briteBillStatus = "Is customer on Brite Bill: "
        briteBillStatus += if (isCustomerOnBriteBill) "Yes" else "No"

        // The recorded fragment's tag chooses the page: a billing-error tag opens the bill page, a
        // usage-error tag opens the usage page, and any other tag does nothing.
        when (newlySelectedFragment.tag) {
            ScreenType.BILLING_ERROR.toString() -> {
                billingErrorPending = true
                tracker.trackAction(
                    ActionEvent(ActionEvent.Builder("${yourBillsPrefix}${tryAgainKey}"))
                )
                // When chapterFlag is true the bill_presenter_billing_url key is used, otherwise
                // view_my_bill_url; the usage branch chooses between its two keys the same way.
                val urlShowBill = if (AppSession.getInstance().currentBroadband.chapterFlag) {
                    contentManager.getUrl(getString(R.string.bill_presenter_billing_url))
                } else {
                    contentManager.getUrl(getString(R.string.view_my_bill_url))
                }

                (activity as NavigationActivity).openUrlPage(
                    urlShowBill, null,this,
                    ScreenType.VIEW_MY_BILL, true,null, null
                )

            }
            ScreenType.USAGE_ERROR.toString() -> {
                usageErrorPending = true
                tracker.trackAction(
                    ActionEvent(ActionEvent.Builder("${yourUsagePrefix}${tryAgainKey}"))
                )
                val usageUrl = if (AppSession.getInstance().currentBroadband.chapterFlag) {
                    contentManager.getUrl(getString(R.string.bill_presenter_usage_url))
                } else {
                    contentManager.getUrl(getString(R.string.usage_url))
                }
                (activity as NavigationActivity).openUrlPage(usageUrl, null, this,
                    ScreenType.USAGE, true,null, null)

            }
        }
    }

    override fun setupPullToRefresh() {
        // view!! relies on the layout already existing; these setup methods are reached from
        // onActivityCreated, after onCreateView has returned it.
        view!!.findViewById<SwipeRefreshLayout>(R.id.pullToRefresh)
            .setOnRefreshListener(FragmentRefreshListener(this))
    }

    override fun setupTryAgainButton() {
        view!!.findViewById<Button>(R.id.try_again_button)
            .setOnClickListener(RetryClickListener(this))
    }

    override fun setupAccountBillingButton() {
        view!!.findViewById<Button>(R.id.account_billing_button)
            .setOnClickListener(
                HelpFaqClickListener(this)
            )
    }

    override fun showError() {
        // Do nothing
    }

    /**
     * Also refreshes newlySelectedFragment as a side effect. An unknown tag, or any exception such
     * as an empty container or a fragment that is not a BaseFragment, falls back to BILLING_ERROR.
     */
    fun currentErrorType(): ScreenType {
        return try {
            newlySelectedFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.main_view_container) as BaseFragment
            when (newlySelectedFragment.tag) {
                ScreenType.BILLING_ERROR.toString() -> {
                    ScreenType.BILLING_ERROR
                }
                ScreenType.USAGE_ERROR.toString() -> {
                    ScreenType.USAGE_ERROR
                }
                else -> {
                    ScreenType.BILLING_ERROR // defaulted to billing
                }
            }
        } catch (nullPointer: Exception) {
            ScreenType.BILLING_ERROR // defaulted to billing
        }
    }

    fun resetErrorState() {
        billingErrorPending = false
        usageErrorPending = false
        // This fragment is passed as the BillView, so BillPresenter can report the outcome through
        // this fragment's BillView methods.
        BillPresenter(this, "Error").loadBillSummary(
            AppSession.getInstance().currentBroadband.productCode
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On tablets the image height follows the screen width: a 1600-pixel-wide display gives
        // 1600 / 2.66 = 601.5, truncated to 601.
        if (AppUtils.isTablet(activity)) {
            val displayMetric = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetric)
            val viewHeight = displayMetric.widthPixels / 2.66
            view!!.findViewById<ImageView>(R.id.error_image).layoutParams.height = viewHeight.toInt()
        }

        view!!.findViewById<TextView>(R.id.error_title).text = contentManager.getString(
            getString(
                R.string.billpresenter_error_header
            )
        )

        view!!.findViewById<TextView>(R.id.error_sub_title).text = contentManager.getString(
            getString(
                R.string.billpresenter_error_title
            )
        )

        // presenter was assigned in onCreate, which runs before this method, so it is ready here.
        presenter.bindPullToRefresh()
        presenter.bindTryAgain()
        presenter.bindAccountBilling()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ErrorPresenterImpl(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The error state is tracked each time the view is created, not once per fragment
        // instance.
        tracker.trackState(
            ErrorEvent(ErrorEvent.Builder(billingErrorKey))
        )

        layout = inflater.inflate(R.layout.bill_presenter_error_screen, container, false)

        val appActivity = activity as AppCompatActivity
        // With no action bar or no title the safe-call chain yields null, and toString turns it
        // into the text "null", which matches neither tab title in HelpFaqClickListener.
        actionBarTitle = appActivity.supportActionBar?.title?.trim().toString()
        // hideLoading reads this fragment's tag to choose which page to reopen; currentErrorType
        // can refresh it later.
        newlySelectedFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.main_view_container) as BaseFragment

        return layout
    }
}
