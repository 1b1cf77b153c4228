/*
 * Drives an account-switching dropdown hosted in a NavigationActivity screen. bind must run first
 * to supply the root view, view model, screen type and shared preferences. Then
 * showSpinnerIfMultipleAccounts decides whether to reveal the spinner, and
 * showSwitchAccountSpinner fills it from the view model's rows, restores the saved choice from
 * preferences and wires the listeners. When the user picks a different row, the selection listener
 * passes the account and phone number to viewModel.selectAccount. The companion flags record the
 * outcome for any code that reads them.
 */
package app.accounts.switcher

import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.account.AccountSwitchViewModel
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.broadband.status.AppSession
import app.broadband.status.BroadbandAccount
import app.common.AppConfig
import com.bt.btserviceapp.R
import com.bt.btserviceapp.customwidgets.CustomSpinner
import com.bt.btserviceapp.navigation.NavigationActivity

/**
 * Holds both the host activity and its NavigationActivity alias; both point at the same
 * constructor argument.
 */
class AccountSwitcher(parentAct: NavigationActivity) {
    private val tag: String?
    private var navActivity: NavigationActivity
    /**
     * Broadband captured just before each selectAccount call, so the spinner can be reset to its
     * index when the view model reports no network.
     */
    private var currentAccount: BroadbandAccount? = null

    var accountSpinner: CustomSpinner? = null
    /**
     * Spinner index treated as already chosen; onItemSelected ignores a callback for this same
     * index, which also swallows the programmatic setSelection at the end of setup.
     */
    private var selectedPosition = 0
    /**
     * Replaced, not refilled, each time the spinner is shown; positions reported by the spinner
     * index into this list.
     */
    lateinit var accountList: ArrayList<AccountRow>

    private var rootView: View? = null
    private lateinit var preferences: SharedPreferences
    lateinit var viewModel: AccountSwitchViewModel
    var activity: NavigationActivity

    //Data Collected
    private var selectedAccountNumber: String? = null
    /**
     * Compared against a row's altTitle to detect a phone-number-only change on the same account.
     */
    private var selectedPhoneNumber: String? = null
    private var accountDescription: String = ""
    private var accountNumber: String = ""
    /**
     * Account number the view model reports as current; used to set isActiveAccountSelected for
     * the picked row.
     */
    private var accountTag: String? = null
    private var fragmentType: ScreenType? = null

    /**
     * Static flags shared by every instance rather than per switcher.
     */
    companion object {
        var isActiveAccountSelected = false
        var accountSwitched = false
    }

    /**
     * A null title and an empty title both make `?.isNullOrEmpty() != false` true, so the account
     * number is used instead; e.g. title null with accountNumber "123" gives "123".
     */
    private fun copyAccountFields(accountRow: AccountRow) {
        selectedAccountNumber = if (accountRow.title?.isNullOrEmpty() != false) accountRow.accountNumber else accountRow.title
        selectedPhoneNumber = accountRow.altTitle
    }

    init {
        activity = parentAct
        tag = AccountSwitcher::class.simpleName
        navActivity = activity
        accountList = ArrayList()
    }

    /**
     * Needs bind first: rootView and fragmentType are dereferenced with !!, and viewModel and
     * preferences are lateinit.
     */
    private fun showSwitchAccountSpinner() {
        rootView!!.findViewById<RelativeLayout>(R.id.switch_container).visibility = View.VISIBLE
        rootView!!.findViewById<TextView>(R.id.account_Label).setText(activity.getString(R.string.your_accounts))
        val accountSpinner: CustomSpinner = rootView!!.findViewById(R.id.switch_account_spinner)
        this.accountSpinner = accountSpinner
        accountSpinner.visibility = View.VISIBLE
        val toggleChevron = rootView!!.findViewById<ImageView>(R.id.spinner_toggle_chevron)
        toggleChevron.visibility = View.VISIBLE
        rootView!!.findViewById<View>(R.id.account_number).visibility = View.GONE
        accountList.clear()
        // HOME screens list displayAccounts; every other screen type lists enabledAccounts.
        accountList =
            if (fragmentType!! == ScreenType.HOME) viewModel.displayAccounts as ArrayList<AccountRow> else viewModel.enabledAccounts as ArrayList<AccountRow>
        // Seeds the comparison state from the view model, so the first user pick is checked
        // against the account already in use.
        selectedAccountNumber = viewModel.currentAccountName
        selectedPhoneNumber = viewModel.currentPhoneNumber
        var spinnerAdapterPosition = 0
        accountTag = viewModel.currentAccountNumber
        val accountRowAdapter = AccountSwitcherAdapter(activity, accountList)
        accountSpinner.setOnTouchListener(SpinnerTouchListener(this))
        accountSpinner.setSpinnerEventsListener(object : CustomSpinner.SpinnerEventsListener {
            override fun onSpinnerOpened() {
                viewModel.trackOmnitureAction(
                    activity.getString(R.string.omni_tag_user_switch_account_expand)
                )
                toggleChevron.setImageResource(R.drawable.cmp_global_accordion_up_dark_grey)
            }

            override fun onSpinnerClosed() {
                toggleChevron.setImageResource(R.drawable.cmp_global_accordion_down_dark_grey)
            }
        })

        accountSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Also absorbs the callback that the spinner raises for the initial selection made
                // during setup.
                if (position == selectedPosition) {
                    return
                }
                toggleChevron.setImageResource(R.drawable.cmp_global_accordion_down_dark_grey)
                // Offline, the stored position is left unchanged, so choosing the same row again
                // is not filtered out.
                if (AppUtils.isNetworkConnected(activity)) {
                    selectedPosition = position
                }
                NavigationActivity.homeOpened = true
                // A null phone would never equal a non-null altTitle, so it is normalised to an
                // empty string before the comparison.
                if (selectedPhoneNumber == null) {
                    selectedPhoneNumber = ""
                }
                val accountRow = accountList[position]
                // When no current account number is known, the flag keeps whatever value it held
                // before.
                if (accountTag != null) {
                    isActiveAccountSelected = accountTag == accountRow.accountNumber
                }
                // With no current account name, neither branch runs and only the description,
                // product reload and connection type below take effect.
                if (selectedAccountNumber != null) {
                    if (selectedAccountNumber == accountRow.accountNumber) {
                        if (selectedPhoneNumber == accountRow.altTitle) {
                            // same account and phone number already selected
                        }
                        else { //if phone number  different ...user could have changed phone number only
                            copyAccountFields(accountRow)
                            currentAccount = AppSession.getInstance().currentBroadband
                            viewModel.selectAccount(
                                selectedAccountNumber, selectedPhoneNumber,
                                navActivity, isActiveAccountSelected, fragmentType
                            )
                            // Resets the spinner to the previous broadband's index in the
                            // session's broadband list when the view model reports that the
                            // network was not reachable.
                            if (!viewModel.networkOk) accountSpinner.setSelection(
                                AppSession.getInstance().broadbands.indexOf(currentAccount)
                            )
                        }
                    }
                    else { //if account switched
                        copyAccountFields(accountRow)
                        currentAccount = AppSession.getInstance().currentBroadband
                        viewModel.selectAccount(
                            selectedAccountNumber, selectedPhoneNumber,
                            navActivity, isActiveAccountSelected, fragmentType
                        )
                        if (!viewModel.networkOk) {
                            accountSpinner.setSelection(
                                AppSession.getInstance().broadbands.indexOf(currentAccount)
                            )
                        }
                    }
                }
                // Recorded for every handled pick, whichever branch above ran.
                accountDescription = accountRow.title
                accountNumber = accountRow.accountNumber
                val navigationActivity = navActivity
                val currentBroadband = AppSession.getInstance().currentBroadband
                // Products are reloaded only when the now-current broadband has no active service.
                if (currentBroadband != null && !AppUtils.hasAnyActiveService(currentBroadband.products)) {
                    navigationActivity.productsViewModel.loadProducts()
                }
                AppSession.getInstance().currentBroadband.updateConnectionType()
                // Set even when the same account and phone were re-picked and nothing was
                // switched.
                accountSwitched = true
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // The adapter is attached after the listeners, so the callbacks are already in place when
        // the spinner first reports a selection.
        accountSpinner.setAdapter(accountRowAdapter)
        val accountNumberPref: String? =
            preferences.getString("ActiveAccountNumber", null)
        val accountNumberPlusPhone: String? =
            preferences.getString("ActiveAccountNumberWithPhoneNumber", null)
        // Looks for a section whose title equals the saved account-plus-phone string. There is no
        // break, so the last matching index is kept and written back to preferences.
        if (!AppSession.getInstance().currentBroadband.isBonusEligible
            && AppSession.getInstance().currentBroadband.sections != null
        ) {
            var sectionCount = 0
            for (serviceSection in AppSession.getInstance().currentBroadband.sections!!) {
                if (serviceSection.title == accountNumberPlusPhone) {
                    selectedPosition = sectionCount
                    preferences.edit()
                        .putInt(
                            "ActiveAccountNumberWithPhoneNumberPosition",
                            selectedPosition
                        )
                        .apply()
                }
                sectionCount++
            }
        }
        // The do-while walks i from 0 to size-1 and stops at the first row whose number matches
        // and whose altTitle is null or equals the saved combined string, ignoring case. For
        // example, with 3 rows and a match at row 1, both positions become 1.
        if (accountNumberPref != null) {
            var i = 0
            val tempLength = accountList.size - 1
            if (tempLength >= 0) {
                do {
                    val tempI = i + 1
                    if (accountList[i].accountNumber == accountNumberPref) {
                        if (accountList[i].altTitle == null) {
                            selectedPosition = i
                            spinnerAdapterPosition = i
                            break
                        }
                        else if (accountList[i].altTitle.equals(
                                accountNumberPlusPhone,
                                ignoreCase = true
                            )
                        ) {
                            selectedPosition = i
                            spinnerAdapterPosition = i
                            break
                        }
                    }
                    i = tempI
                } while (tempI <= tempLength)
            }
        }
        // When a preference match set both positions to the same index, the resulting callback
        // hits the early return. With no match, index 0 is selected.
        accountSpinner.setSelection(spinnerAdapterPosition)
    }

    //Show Spinner in selected account page
    fun showSpinnerIfMultipleAccounts() {
        if (AppSession.getInstance().broadbands.size >= 1
            || (AppSession.getInstance().currentBroadband.sections != null
                    && AppSession.getInstance().currentBroadband.sections!!.size > 1)
        ) {
            if (AppSession.getInstance().broadbands.size > 1) {
                showSwitchAccountSpinner()
            }
            else {
                if (AppSession.getInstance().currentBroadband.sections != null) {
                    var i = 0
                    for (serviceSection in AppSession.getInstance().currentBroadband.sections!!) {
                        if (serviceSection.visible) {
                            i++
                        }
                    }
                    if (i > 1) {
                        showSwitchAccountSpinner()
                    }
                }
            }
        }
    }

    /**
     * Builds "name\t\ttitle - number", dropping the name and tabs when the name is empty. The !!
     * throws if the view model returns a null name.
     */
    fun updateAccountNumberLabel() {
        var accounNumber = viewModel.getAccountDisplayName()!!
        if (accounNumber.isNotEmpty()) {
            accounNumber += "\t\t"
        }
        val accountsNumberAndSId: String =
            "$accounNumber${AppSession.getInstance().currentBroadband.title} - ${AppConfig.selectedNumber}"
        rootView!!.findViewById<TextView>(R.id.account_number).text = accountsNumberAndSId
    }

    /**
     * Must be called before any show method, since it supplies the preferences, root view, view
     * model and screen type those methods read.
     */
    fun bind(view: View, viewModel: AccountSwitchViewModel, fragmentType: ScreenType) {
        preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        rootView = view
        this.viewModel = viewModel
        this.fragmentType = fragmentType
    }
}
