/*
 * Shows a billing summary screen for the current invoice: the bill total, the account balance, the
 * billing period, the issue date, the previous bill amount and the newest entry from the session's
 * bill history. It also shows a payment status banner whose state, header and description are
 * chosen from the payment method, how the due date compares with today and the sign of the
 * balance. For overdue card accounts, the banner also depends on the session bucket's follow-up
 * fields. Banner and label texts come from ContentManager lookups keyed by local string resources,
 * and the same lookups decide which action a clicked button triggers. Setup must run in order:
 * onCreate gets the view model, onCreateView builds the layout manager, and onViewCreated fills
 * the views.
 */
package app.billing.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountSwitchViewModel
import app.base.BaseFragment
import app.solranor.ScreenType
import app.billing.PaymentMethod
import app.billing.overview.BillingViewModel.BannerState
import app.broadband.status.AppSession
import app.invoice.model.Invoice
import app.rennefen.CardDateComparator
import app.webview.WebViewFragment
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.inLife.BTServiceApp
import com.bt.btserviceapp.navigation.NavigationActivity
import org.json.JSONArray
import org.json.JSONObject
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Every view is looked up again through requireView() each time it is used, so all the filling
 * logic must run after the view is created.
 */
class BillingOverviewFragment : BaseFragment() {
    /**
     * Set in onCreate and read in onViewCreated and onActionButtonClicked, so neither may run
     * before onCreate.
     */
    private lateinit var viewModel: BillingViewModel

    private lateinit var layout: View

    /**
     * Shared content source for button labels and for the text comparisons in
     * onActionButtonClicked. Banner texts instead come from the view model's own contentManager.
     */
    private var contentManager = ContentManager.getInstance()

    companion object {
        // Compared directly with the Double account balance, so 0 here means a balance of exactly
        // 0.0.
        const val ZERO = 0
    }

    /**
     * Identifies this screen as the billing overview to the base fragment.
     */
    override fun getScreen(): ScreenType {
        return ScreenType.BILLING_OVERVIEW
    }

    /**
     * Dispatches on the button's visible text, not on its id. Labels set in onViewCreated use the
     * same getBillPresenterMainPageString lookups, so a button whose text matches the pay CTA
     * opens the pay page and one matching the view-bill CTA opens the invoice. Text matching
     * neither CTA does nothing, and the view must be a Button or the cast throws.
     */
    fun onActionButtonClicked(view: View) {
        val buttonText: String = (view as Button).text.toString().trim()
        if (buttonText == contentManager.getBillPresenterMainPageString(
                BTServiceApp.instance.resources.getString(
                    R.string.pay_bill_cta
                )
            )
        ) {
            // Resolves the pay URL from content by tag and opens it with the fragment currently in
            // main_view_container as the originating fragment. That container must hold a
            // fragment, or the !! throws.
            val url = ContentManager.getInstance()
                .getUrl(
                    getString(R.string.pay_my_bill_url_tag)
                )
            (activity as NavigationActivity).openUrlPage(
                url,
                null,
                (activity as NavigationActivity).supportFragmentManager.findFragmentById(R.id.main_view_container)!!,
                ScreenType.PAY_MY_BILL,
                true,
                null,
                null
            )
        } else if (buttonText.equals(
                contentManager.getBillPresenterMainPageString(
                    BTServiceApp.instance.resources.getString(
                        R.string.view_bill_cta
                    )
                )
            )
        ) {
            // Requires the view model to hold an invoice; with a null invoice this line throws.
            openUrl(viewModel.invoice!!.invoiceUrl)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same BillingViewModel instance survives configuration
        // changes while the fragment lives.
        viewModel = ViewModelProvider(this).get(BillingViewModel::class.java)
        val accountSwitchViewModel = ViewModelProvider(this).get(AccountSwitchViewModel::class.java)
    }

    /**
     * Created in onCreateView and attached to the recycler in onViewCreated, so it is rebuilt for
     * each new view.
     */
    private lateinit var viewManager: RecyclerView.LayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the framework adds the returned view to the container.
        layout = inflater.inflate(R.layout.billing_overview, container, false)
        // Vertical list in normal order, used by the previous bills recycler.
        viewManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything that depends on the invoice, including the banner and the previous bill
        // amount, is skipped when it is null. Only the labels and the recycler below are still set
        // up.
        val invoice: Invoice? = viewModel.invoice
        if (invoice != null) {
            val billAmountView: TextView = requireView().findViewById(R.id.bill_amount)
            // Formats with two decimals and a pound sign, so a total of 42.5 shows as £42.50.
            val billAmount = String.format(
                "£%.2f", invoice.billTotal
            )
            billAmountView.setText(billAmount)

            val accountBalanceView: TextView = requireView().findViewById(R.id.account_balance)
            val accountBalance = viewModel.accountBalance
            // Positive or zero balances show as a plain amount. A negative balance shows as its
            // absolute value plus " Due", so -12.5 becomes "£12.50 Due".
            val accountBalanceText =
                if (accountBalance >= ZERO) {
                    String.format("£%.2f", accountBalance)
                } else {
                    val absBalance = if (accountBalance < ZERO) accountBalance * -1 else accountBalance
                    String.format("£%.2f", absBalance) + " Due"
                }
            accountBalanceView.setText(accountBalanceText)

            val billingPeriodView: TextView = requireView().findViewById(R.id.billing_period)
            // Joins the start and end dates, each in "dd MMM yyyy" form, with a hyphen and no
            // spaces.
            billingPeriodView.setText(
                invoice.billPeriodStartDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy")) + "-" + invoice.billPeriodEndDate.format(
                    DateTimeFormatter.ofPattern("dd MMM yyyy")
                )
            )

            val issueDateView: TextView = requireView().findViewById(R.id.bill_issue_date)
            issueDateView.setText(invoice.billIssueDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy")))

            val viewPdfBtn: Button = requireView().findViewById(R.id.download_pdf_button)
            // Each action button gets a listener that holds this fragment.
            viewPdfBtn.setOnClickListener(ViewBillClickListener(this))

            val payBillButton: Button = requireView().findViewById(R.id.pay_my_bill_button)
            payBillButton.setOnClickListener(PayBillClickListener(this))

            val helpButton: Button = requireView().findViewById(R.id.get_help_with_bill_button)
            helpButton.setOnClickListener(GetHelpClickListener(this))
            // Cash or cheque payers get the primary button style and white text on the pay button;
            // other methods keep the layout's default look.
            if (viewModel.paymentMethod == PaymentMethod.CASH_CHEQUE) {
                requireView().findViewById<Button>(R.id.pay_my_bill_button).background =
                    context?.let { it1 ->
                        ContextCompat.getDrawable(
                            it1, R.drawable.primary_button_background
                        )
                    }
                // Skipped if the fragment has no context at this point, leaving the text color
                // unchanged.
                context?.let { it1 ->
                    val color = ContextCompat.getColor(
                        it1, R.color.white
                    )
                    requireView().findViewById<Button>(R.id.pay_my_bill_button)
                        .setTextColor(color)
                }
            }

            // Banner state and texts depend on payment method, due date and account balance
            val (bannerState, headerText, descriptionText) = if (invoice != null) {
                // Banner strings are fetched by a banner code plus the header or body resource
                // string, and several bodies then have %...% placeholders filled in.
                val bannerContent = viewModel.contentManager
                val dueDate = invoice.paymentDueDate
                val today = LocalDate.now()
                val paymentMethod = viewModel.paymentMethod
                var freeTextHeader: String
                val freeTextDesc: String
                // Monthly payment plans always get the MPP state, with texts from the "MPPH" code,
                // and none of the balance or due date checks below apply to them.
                if (paymentMethod === PaymentMethod.MONTHLY_PAYMENT_PLAN) {
                    // Both placeholders in the header are filled with this formatted due date.
                    val date: String = invoice.formatPaymentDueDate()
                    var content: String =
                        bannerContent.getBillPresenterBannerString(
                            "MPPH",
                            BTServiceApp.instance.resources.getString(R.string.banner_header)
                        )
                    content = content.replace("%mpp_amount%", date, false)
                    content = content.replace("%mpp_payment_date%", date, false)
                    freeTextHeader = content
                    freeTextDesc = bannerContent.getBillPresenterBannerString(
                        "MPPH",
                        BTServiceApp.instance.resources.getString(R.string.banner_body)
                    )
                    Triple(BannerState.MPP, freeTextHeader, freeTextDesc)
                } else {
                    // Header and body start empty, so any branch below that assigns only a header
                    // leaves the description blank.
                    freeTextHeader = ""
                    var freeTextBody = ""
                    // For a finite balance, one of the blocks below always assigns this. A zero or
                    // positive balance enters the PAID block. A negative balance enters exactly
                    // one of the three due date branches: after today, equal to today, or before
                    // today.
                    lateinit var bannerState: BannerState

                    // Zero or positive balances start as PAID. The DUE check below runs
                    // independently, so it can replace this state and its texts.
                    if (viewModel.accountBalance == 0.0 || viewModel.accountBalance > ZERO) {
                        bannerState = BannerState.PAID
                        when (paymentMethod) {
                            PaymentMethod.CREDIT_CARD -> {
                                // Credit card payers get the "LPM" header and body.
                                freeTextHeader = bannerContent.getBillPresenterBannerString(
                                    "LPM",
                                    BTServiceApp.instance.resources.getString(R.string.banner_header)
                                )
                                freeTextBody = bannerContent.getBillPresenterBannerString(
                                    "LPM",
                                    BTServiceApp.instance.resources.getString(R.string.banner_body)
                                )
                            }
                            // Debit card and direct debit share the "LPA" header and body.
                            PaymentMethod.DEBIT_CARD, PaymentMethod.DIRECT_DEBIT -> {
                                freeTextHeader = bannerContent.getBillPresenterBannerString(
                                    "LPA",
                                    BTServiceApp.instance.resources.getString(R.string.banner_header)
                                )
                                freeTextBody = bannerContent.getBillPresenterBannerString(
                                    "LPA",
                                    BTServiceApp.instance.resources.getString(R.string.banner_body)
                                )
                            }
                            else -> {
                                // Other payment methods get only the "LPA" header, with an empty
                                // description.
                                freeTextHeader = bannerContent.getBillPresenterBannerString(
                                    "LPA",
                                    BTServiceApp.instance.resources.getString(R.string.banner_header)
                                )
                            }
                        }
                    }

                    // A zero balance also meets this condition. With a future due date, the PAID
                    // state and texts set above are replaced. For example, a balance of 0.0 with
                    // the due date three days ahead ends up DUE_SOON for a credit card payer.
                    if (dueDate.isAfter(today) && (viewModel.accountBalance < ZERO || viewModel.accountBalance == 0.0)) {
                        bannerState = BannerState.DUE
                        when (paymentMethod) {
                            PaymentMethod.CREDIT_CARD -> {
                                when {
                                    // Because dueDate is after today, the day count is at least 1.
                                    // For example, five days ahead gives 5, which picks "LDM10".
                                    // Exactly two days ahead picks "LDM20", and one day ahead
                                    // picks "LDM30".
                                    ChronoUnit.DAYS.between(today, dueDate) > 2 -> {
                                        bannerState = BannerState.DUE_SOON
                                        freeTextHeader = bannerContent.getBillPresenterBannerString(
                                            "LDM10",
                                            BTServiceApp.instance.resources.getString(R.string.banner_header)
                                        )
                                    }
                                    dueDate == today.plusDays(2) -> {
                                        bannerState = BannerState.DUE_SOON
                                        freeTextHeader = bannerContent.getBillPresenterBannerString(
                                            "LDM20",
                                            BTServiceApp.instance.resources.getString(R.string.banner_header)
                                        )
                                    }
                                    dueDate == today.plusDays(1) -> {
                                        bannerState = BannerState.DUE_SOON
                                        freeTextHeader = bannerContent.getBillPresenterBannerString(
                                            "LDM30",
                                            BTServiceApp.instance.resources.getString(R.string.banner_header)
                                        )
                                    }
                                    // The isAfter check above excludes dueDate == today, so the
                                    // "LDM40" header is only chosen through the separate today
                                    // branch further down.
                                    dueDate == today -> {
                                        bannerState = BannerState.DUE_SOON
                                        freeTextHeader = bannerContent.getBillPresenterBannerString(
                                            "LDM40",
                                            BTServiceApp.instance.resources.getString(R.string.banner_header)
                                        )
                                    }
                                }
                                // The body always uses the "LDM10" text whichever header was
                                // picked, with the formatted due date filled in.
                                freeTextBody = bannerContent.getBillPresenterBannerString(
                                    "LDM10",
                                    BTServiceApp.instance.resources.getString(R.string.banner_body)
                                )
                                freeTextBody = freeTextBody.replace(
                                    "%payment_due_date%",
                                    invoice.formatPaymentDueDate(),
                                    false
                                )
                            }
                            // Debit card and direct debit payers stay in the DUE state. Their
                            // header and body come from "LDA10", and the body gets the due date
                            // and payment method filled in.
                            PaymentMethod.DEBIT_CARD, PaymentMethod.DIRECT_DEBIT -> {
                                freeTextHeader = bannerContent.getBillPresenterBannerString(
                                    "LDA10",
                                    BTServiceApp.instance.resources.getString(R.string.banner_header)
                                )
                                val date: String =
                                    invoice.formatPaymentDueDate()
                                freeTextBody = bannerContent.getBillPresenterBannerString(
                                    "LDA10",
                                    BTServiceApp.instance.resources.getString(R.string.banner_body)
                                )
                                freeTextBody = freeTextBody.replace(
                                    "%payment_due_date%",
                                    date,
                                    false
                                )
                                // Uses the enum's toString, which for a plain enum is the constant
                                // name, such as DIRECT_DEBIT.
                                freeTextBody = freeTextBody.replace(
                                    "%payment_method%",
                                    paymentMethod.toString(),
                                    false
                                )
                            }
                            PaymentMethod.MONTHLY_PAYMENT_PLAN -> {
                                bannerState = BannerState.HIDDEN
                                freeTextHeader = ""
                                freeTextBody = ""
                            }
                            else -> {
                                // Other methods get only the "LDM10" header, with no description.
                                freeTextHeader = bannerContent.getBillPresenterBannerString(
                                    "LDM10",
                                    BTServiceApp.instance.resources.getString(R.string.banner_header)
                                )
                            }
                        }
                    } else if (dueDate == today && viewModel.accountBalance < ZERO) {
                        // Reached only when the due date is today and the balance is negative. It
                        // uses the "LDM40" header and body with the due date filled in, whatever
                        // the payment method.
                        bannerState = BannerState.DUE_SOON
                        freeTextHeader = bannerContent.getBillPresenterBannerString(
                            "LDM40",
                            BTServiceApp.instance.resources.getString(R.string.banner_header)
                        )
                        freeTextBody = bannerContent.getBillPresenterBannerString(
                            "LDM40",
                            BTServiceApp.instance.resources.getString(R.string.banner_body)
                        )
                        freeTextBody =
                            freeTextBody.replace(
                                "%payment_due_date%",
                                invoice.formatPaymentDueDate(),
                                false
                            )
                    } else if (dueDate.isBefore(today) && viewModel.accountBalance < ZERO) {
                        // A past due date with a negative balance. Only credit card payers look at
                        // the session's follow-up status, and other methods use fixed texts.
                        bannerState = BannerState.OVERDUE
                        when (paymentMethod) {
                            PaymentMethod.CREDIT_CARD -> {
                                // The follow-up status comes from the shared session rather than
                                // the view model, so it reflects whichever broadband account the
                                // session currently holds.
                                val overdueStatus = AppSession.getInstance().currentBroadband.bucket
                                // These overdue checks are independent ifs, not a chain. When
                                // several match, the last matching one sets the final header and
                                // body, so "OM70" wins over "OM60" and so on. If none match, both
                                // texts stay empty.
                                if (overdueStatus.comment.contains("LPC") && (overdueStatus.nextFollowupActionDate
                                        .isEqual(today) || overdueStatus.nextFollowupActionDate.isAfter(today))
                                ) {
                                    freeTextHeader = bannerContent.getBillPresenterBannerString(
                                        "OM10",
                                        BTServiceApp.instance.resources.getString(R.string.banner_header)
                                    )
                                    freeTextBody = bannerContent.getBillPresenterBannerString(
                                        "OM10",
                                        BTServiceApp.instance.resources.getString(R.string.banner_body)
                                    )
                                }
                                // Besides the texts, this case fills the barring date placeholder
                                // with the next follow-up date in "dd MMM yyyy" form.
                                if (overdueStatus.comment.contains("OCB") && (overdueStatus.nextFollowupActionDate
                                        .isEqual(today) || overdueStatus.nextFollowupActionDate.isAfter(today))
                                ) {
                                    freeTextHeader = bannerContent.getBillPresenterBannerString(
                                        "OM20",
                                        BTServiceApp.instance.resources.getString(R.string.banner_header)
                                    )
                                    freeTextBody = bannerContent.getBillPresenterBannerString(
                                        "OM20",
                                        BTServiceApp.instance.resources.getString(R.string.banner_body)
                                    )
                                    freeTextBody = freeTextBody.replace(
                                        "%outgoing_call_barring_date%",
                                        overdueStatus.nextFollowupActionDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                                        false
                                    )
                                }
                                if (overdueStatus.comment.contains("TOS") && (overdueStatus.nextFollowupActionDate
                                        .isEqual(today) || overdueStatus.nextFollowupActionDate.isAfter(today))
                                ) {
                                    freeTextHeader = bannerContent.getBillPresenterBannerString(
                                        "OM30",
                                        BTServiceApp.instance.resources.getString(R.string.banner_header)
                                    )
                                    freeTextBody = bannerContent.getBillPresenterBannerString(
                                        "OM30",
                                        BTServiceApp.instance.resources.getString(R.string.banner_body)
                                    )
                                    freeTextBody = freeTextBody.replace(
                                        "%termination_of_service_date%",
                                        overdueStatus.nextFollowupActionDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                                        false
                                    )
                                }
                                if (overdueStatus.comment.contains("Cease") && (overdueStatus.nextFollowupActionDate
                                        .isEqual(today) || overdueStatus.nextFollowupActionDate.isAfter(today))
                                ) {
                                    freeTextHeader = bannerContent.getBillPresenterBannerString(
                                        "OM40",
                                        BTServiceApp.instance.resources.getString(R.string.banner_header)
                                    )
                                    freeTextBody = bannerContent.getBillPresenterBannerString(
                                        "OM40",
                                        BTServiceApp.instance.resources.getString(R.string.banner_body)
                                    )
                                    freeTextBody = freeTextBody.replace(
                                        "%cease_date%",
                                        overdueStatus.nextFollowupActionDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                                        false
                                    )
                                }
                                // Requires a last follow-up on or before today and a next
                                // follow-up on or after today. It also requires the reference and
                                // comment fields to contain the given markers.
                                if (overdueStatus.reference.contains("Cease") && (overdueStatus.lastFollowupActionDate
                                        .isEqual(today) || overdueStatus.lastFollowupActionDate.isBefore(today)) &&
                                    overdueStatus.comment.contains("DCA") && (overdueStatus.nextFollowupActionDate
                                        .isEqual(today) || overdueStatus.nextFollowupActionDate.isAfter(today))
                                ) {
                                    freeTextHeader = bannerContent.getBillPresenterBannerString(
                                        "OM50",
                                        BTServiceApp.instance.resources.getString(R.string.banner_header)
                                    )
                                    freeTextBody = bannerContent.getBillPresenterBannerString(
                                        "OM50",
                                        BTServiceApp.instance.resources.getString(R.string.banner_body)
                                    )
                                    freeTextBody = freeTextBody.replace(
                                        "%cease_date%",
                                        overdueStatus.nextFollowupActionDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                                        false
                                    )
                                    // The amount is inserted with Double.toString, so it keeps its
                                    // sign and has no currency format. For example, -45.5 becomes
                                    // "-45.5".
                                    freeTextBody = freeTextBody.replace(
                                        "%amount%",
                                        viewModel.accountBalance.toString(),
                                        false
                                    )
                                }
                                if (overdueStatus.reference.contains("DCA") && (overdueStatus.lastFollowupActionDate
                                        .isEqual(today) || overdueStatus.lastFollowupActionDate.isBefore(today)) &&
                                    overdueStatus.comment.contains("Write off") && (overdueStatus.nextFollowupActionDate
                                        .isEqual(today) || overdueStatus.nextFollowupActionDate.isAfter(today))
                                ) {
                                    freeTextHeader = bannerContent.getBillPresenterBannerString(
                                        "OM60",
                                        BTServiceApp.instance.resources.getString(R.string.banner_header)
                                    )
                                    freeTextBody = bannerContent.getBillPresenterBannerString(
                                        "OM60",
                                        BTServiceApp.instance.resources.getString(R.string.banner_body)
                                    )
                                    freeTextBody = freeTextBody.replace(
                                        "%amount%",
                                        viewModel.accountBalance.toString(),
                                        false
                                    )
                                }
                                // Unlike the earlier checks, this one ignores the next follow-up
                                // date and needs only the reference, comment and last follow-up
                                // date to match.
                                if (overdueStatus.reference.contains("Written off date") && (overdueStatus.lastFollowupActionDate
                                        .isEqual(today) || overdueStatus.lastFollowupActionDate.isBefore(today)) &&
                                    overdueStatus.comment.contains("Write off")
                                ) {
                                    freeTextHeader = bannerContent.getBillPresenterBannerString(
                                        "OM70",
                                        BTServiceApp.instance.resources.getString(R.string.banner_header)
                                    )
                                    freeTextBody = bannerContent.getBillPresenterBannerString(
                                        "OM70",
                                        BTServiceApp.instance.resources.getString(R.string.banner_body)
                                    )
                                    freeTextBody = freeTextBody.replace(
                                        "%amount%",
                                        viewModel.accountBalance.toString(),
                                        false
                                    )
                                }
                                // A next follow-up date already in the past hides the banner, even
                                // if texts were set above.
                                if (overdueStatus.nextFollowupActionDate.isBefore(today)) {
                                    bannerState = BannerState.HIDDEN
                                }
                            }
                            // Debit card and direct debit payers always get the "OA10" header and
                            // body when overdue.
                            PaymentMethod.DEBIT_CARD, PaymentMethod.DIRECT_DEBIT -> {
                                freeTextHeader = bannerContent.getBillPresenterBannerString(
                                    "OA10",
                                    BTServiceApp.instance.resources.getString(R.string.banner_header)
                                )
                                freeTextBody = bannerContent.getBillPresenterBannerString(
                                    "OA10",
                                    BTServiceApp.instance.resources.getString(R.string.banner_body)
                                )
                            }
                            else -> {
                                // Other payment methods get only the "OM10" header.
                                freeTextHeader = bannerContent.getBillPresenterBannerString(
                                    "OM10",
                                    BTServiceApp.instance.resources.getString(R.string.banner_header)
                                )
                            }
                        }
                    }
                    Triple(bannerState, freeTextHeader, freeTextBody)
                }
            } else {
                Triple(BannerState.HIDDEN, "", "")
            }

            // Styles the shared banner container for the chosen state. The header and description
            // texts are set after this whatever the state, including when the banner is hidden.
            when (bannerState) {
                // The due states keep the banner's default look from the layout.
                BannerState.DUE_SOON -> {}
                BannerState.DUE -> {}
                // GONE removes the banner from the layout, so it takes no space.
                BannerState.HIDDEN -> {
                    val button: ConstraintLayout = requireView().findViewById(R.id.payment_status_banner)
                    button.visibility = View.GONE
                }
                // A red background with a white alert icon marks overdue bills.
                BannerState.OVERDUE -> {
                    val overdueBanner: ConstraintLayout = requireView().findViewById(R.id.payment_status_banner)
                    overdueBanner.background = context?.let { it1 ->
                        ContextCompat.getDrawable(it1, R.color.red)
                    }
                    requireView().findViewById<ImageView>(R.id.payment_status_banner_icon).setImageResource(R.drawable.alert_white_48)
                }
                BannerState.MPP -> {
                    val mppBanner: ConstraintLayout = requireView().findViewById(R.id.payment_status_banner)
                    mppBanner.background = context?.let { it1 ->
                        ContextCompat.getDrawable(it1, R.color.green)
                    }
                    requireView().findViewById<ImageView>(R.id.payment_status_banner_icon).setImageResource(
                        R.drawable.notification_info_white
                    )
                }
                // A light grey background with black header and description text, since the
                // default colors are not set for this background.
                BannerState.PAID -> {
                    val paidBanner: ConstraintLayout = requireView().findViewById(R.id.payment_status_banner)
                    paidBanner.background = context?.let { it1 ->
                        ContextCompat.getDrawable(it1, R.color.light_grey)
                    }
                    requireView().findViewById<ImageView>(R.id.payment_status_banner_icon).setImageResource(R.drawable.info)
                    requireView().findViewById<TextView>(R.id.payment_status_banner_header).setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.black
                        )
                    )
                    requireView().findViewById<TextView>(R.id.payment_status_banner_desc).setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.black
                        )
                    )
                }
                // Changes only the background and text colors; the icon keeps whatever the layout
                // sets.
                BannerState.WRITE_OFF -> {
                    val paidBanner: ConstraintLayout = requireView().findViewById(R.id.payment_status_banner)
                    paidBanner.background = context?.let { it1 ->
                        ContextCompat.getDrawable(it1, R.color.grey)
                    }
                    requireView().findViewById<TextView>(R.id.payment_status_banner_header).setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.black
                        )
                    )
                    requireView().findViewById<TextView>(R.id.payment_status_banner_desc).setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.black
                        )
                    )
                }
                // A yellow background with the info icon and black text.
                BannerState.DUE_SHORTLY -> {
                    val dueSoonBanner: ConstraintLayout = requireView().findViewById(R.id.payment_status_banner)
                    dueSoonBanner.background = context?.let { it1 ->
                        ContextCompat.getDrawable(it1, R.color.yellow)
                    }
                    requireView().findViewById<ImageView>(R.id.payment_status_banner_icon).setImageResource(R.drawable.info)
                    requireView().findViewById<TextView>(R.id.payment_status_banner_header).setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.black
                        )
                    )
                    requireView().findViewById<TextView>(R.id.payment_status_banner_desc).setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.black
                        )
                    )
                }
            }
            requireView().findViewById<TextView>(R.id.payment_status_banner_header).text =
                headerText
            requireView().findViewById<TextView>(R.id.payment_status_banner_desc).text =
                descriptionText

            // A previous bill amount of exactly -1.0 hides both the amount and its subtitle; any
            // other value is shown with two decimals.
            if (viewModel.previousBillAmount.equals(-1.0)) {
                requireView().findViewById<TextView>(R.id.previous_bill_amount_subtitle).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.previous_bill_amount).visibility =
                    View.GONE
            } else {
                val preBillAmtView = requireView().findViewById<TextView>(R.id.previous_bill_amount)
                val preBillAmt =
                    String.format("£%.2f", viewModel.previousBillAmount)
                preBillAmtView.text = preBillAmt
            }
        }



        // The labels from here on are set even when there is no invoice. Each label's text is
        // looked up in content, keyed by the local resource string.
        requireView().findViewById<TextView>(R.id.bill_amount_subtitle).text = contentManager.getBillPresenterMainPageString(
            BTServiceApp.instance.resources.getString(
                R.string.current_bill_total
            )
        )

        requireView().findViewById<TextView>(R.id.account_balance_subtitle).text = contentManager.getBillPresenterMainPageString(
            BTServiceApp.instance.resources.getString(
                R.string.account_balance
            )
        )


        requireView().findViewById<TextView>(R.id.billing_period_subtitle).text =  contentManager.getBillPresenterMainPageString(
            BTServiceApp.instance.resources.getString(
                R.string.billing_period
            )
        )


        requireView().findViewById<TextView>(R.id.bill_issue_date_subtitle).text =contentManager.getBillPresenterMainPageString(
            BTServiceApp.instance.resources.getString(
                R.string.bill_issue_date
            )
        )


        requireView().findViewById<TextView>(R.id.previous_bill_amount_subtitle).text = contentManager.getBillPresenterMainPageString(
            BTServiceApp.instance.resources.getString(
                R.string.previous_bills
            )
        )


        // The view-bill label comes from the same lookup that onActionButtonClicked compares
        // against, so its text routes a click to the invoice URL.
        requireView().findViewById<Button>(R.id.download_pdf_button).text = contentManager.getBillPresenterMainPageString(
            BTServiceApp.instance.resources.getString(
                R.string.view_bill_cta
            )
        )



        // The pay label comes from the same lookup that onActionButtonClicked compares against for
        // the pay action.
        requireView().findViewById<Button>(R.id.pay_my_bill_button).text = contentManager.getBillPresenterMainPageString(
            BTServiceApp.instance.resources.getString(
                R.string.pay_bill_cta
            )
        )


        requireView().findViewById<Button>(R.id.get_help_with_bill_button).text = contentManager.getBillPresenterMainPageString(
            BTServiceApp.instance.resources.getString(
                R.string.help_cta
            )
        )


        // The previous bills list is filled from the session and does not depend on the view
        // model's invoice.
        val recyclerView: RecyclerView = requireView().findViewById(R.id.previous_bills_recycler)

        // Tells the recycler that adapter changes do not alter its own size.
        recyclerView.setHasFixedSize(true)

        recyclerView.layoutManager = viewManager

        val bills: List<Invoice> =
            AppSession.getInstance().currentBroadband.bucket.followupHistory
        // The session's follow-up history is sorted with CardDateComparator and only the first
        // element is kept. The list therefore shows at most one bill, and none when the history is
        // empty.
        val sorted: List<Invoice> = bills.sortedWith(CardDateComparator())
        val firstBills = sorted.take(1)
        val viewAdapter: RecyclerView.Adapter<BillingOverviewFragment.PreviousBillsAdapter.BillViewHolder> =
            PreviousBillsAdapter(firstBills)
        recyclerView.adapter = viewAdapter
    }


    /**
     * Inner class, so it can reach the fragment for the click listeners. It binds a fixed list
     * given at construction.
     */
    inner class PreviousBillsAdapter(val bills: List<Invoice>) :
        RecyclerView.Adapter<BillingOverviewFragment.PreviousBillsAdapter.BillViewHolder>() {

        override fun getItemCount(): Int {
            return bills.size
        }

        /**
         * Each row shows the bill's issue date as "dd MMM yyyy" and its total as a pound amount
         * with two decimals.
         */
        override fun onBindViewHolder(viewHolder: BillingOverviewFragment.PreviousBillsAdapter.BillViewHolder, i: Int) {
            viewHolder.itemView.findViewById<TextView>(R.id.previous_bill_date)
                .text = bills[i].billIssueDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
            viewHolder.itemView.findViewById<TextView>(R.id.previous_amount).text =
                String.format(
                    "£%.2f", bills[i].billTotal
                )
            // The listener gets the fragment, this adapter and the row position i, so the position
            // identifies which bill in the list was clicked.
            viewHolder.root.setOnClickListener(
                ViewOldBillClickListener(
                    this@BillingOverviewFragment,
                    this, i
                )
            )
        }

        /**
         * Inflates the row without attaching it, and casts the root to ConstraintLayout, which the
         * holder requires.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BillingOverviewFragment.PreviousBillsAdapter.BillViewHolder {
            val layout: ConstraintLayout =
                LayoutInflater.from(viewGroup.context).inflate(
                    R.layout.previous_bill_view,
                    viewGroup,
                    false
                ) as ConstraintLayout
            return BillViewHolder(layout)
        }

        /**
         * Keeps the row root as a typed field so the click listener can be set on it directly.
         */
        inner class BillViewHolder(val root: ConstraintLayout) : RecyclerView.ViewHolder(
            root
        )
    }

    /**
     * Stores the URL in WebViewFragment's shared url field before calling the activity's
     * downloadBill, so the web view sees the same URL. The activity must be a NavigationActivity,
     * or the cast throws.
     */
    fun openUrl(url: String) {

        WebViewFragment.url = url

        (activity as NavigationActivity).downloadBill(WebViewFragment.url)
    }

    // Payment request data, built once when the fragment is created
    private val tokenizationSpec: JSONObject = JSONObject().put("type", "PAYMENT_GATEWAY").put(
        "parameters",
        JSONObject(
            mapOf(
                "gateway" to "example",
                "gatewayMerchantId" to "exampleGatewayMerchantId"
            )
        )
    )
    /**
     * Property initializers run in declaration order when the fragment is constructed.
     * tokenizationSpec must therefore be declared before this card method, and each later object
     * after the ones it uses.
     */
    private val cardPaymentMethod: JSONObject = run {
        val cardPaymentMethod = JSONObject()
            .put("type", "CARD")
            .put("tokenizationSpecification", tokenizationSpec)

        cardPaymentMethod.put(
            "parameters",
            JSONObject()
                .put(
                    "allowedCardNetworks",
                    JSONArray(listOf("VISA", "MASTERCARD"))
                )
                .put(
                    "allowedAuthMethods",
                    JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS"))
                )
                .put("billingAddressRequired", true)
        )
        cardPaymentMethod
    }
    /**
     * A fixed price in US dollars marked FINAL, which does not depend on the invoice shown on
     * screen.
     */
    private val transactionInfo: JSONObject = JSONObject()
        .put("totalPrice", "123.45")
        .put("totalPriceStatus", "FINAL")
        .put("currencyCode", "USD")
    private val merchantInfo: JSONObject = JSONObject()
        .put("merchantName", "Example Merchant")
        .put("merchantId", "01234567890123456789")
    /**
     * Request version 2.0 with the card method as the only allowed payment method.
     */
    private val baseRequest: JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)
        .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
    /**
     * Built from a parsed copy of baseRequest's JSON text, so adding transaction and merchant info
     * here leaves baseRequest itself unchanged.
     */
    private val paymentDataRequest: JSONObject = JSONObject(baseRequest.toString())
        .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
        .put("transactionInfo", transactionInfo)
        .put("merchantInfo", merchantInfo)
}
