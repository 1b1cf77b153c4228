/*
 * Switches the active broadband account, and optionally a phone line, in the shared AppSession. It
 * saves the choice to the default SharedPreferences and then resets the fragment back stack to
 * show the home or mobile page. selectAccount turns the chosen titles into an account and section
 * and calls switchAccount. That either goes on through saveActiveAccount, navigateToPage and
 * replaceFragment, or, when offline, calls showNetworkError, which rolls the session back.
 * getSwitchAccountModels flattens accounts into AccountRow items and, as it runs, fills the
 * current name, number and phone fields; displayAccounts and enabledAccounts filter that list.
 * parentActivity and newAccount must be set, through selectAccount and switchAccount, before the
 * dialog or navigation code runs.
 */
package app.account

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.accounts.switcher.AccountRow
import app.accounts.switcher.HomeFragment
import app.solranor.LinkAlertDialogBuilder
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.billing.presenter.BillPresenter
import app.billsummary.BillSummaryPresenter
import app.broadband.status.AccountRole
import app.broadband.status.AppSession
import app.broadband.status.BroadbandAccount
import app.broadband.status.ServiceSection
import app.common.ButtonType
import app.mobile.packageandaddons.MobilePageFragment
import app.rennefen.CardListViewModel
import app.tracking.ActionEvent
import app.tracking.BaseTracker
import app.tracking.Tracker2
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.inLife.BTServiceApp
import com.bt.btserviceapp.navigation.NavigationActivity

class AccountSwitchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only in switchAccount; saveActiveAccount reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newAccount: BroadbandAccount
    /**
     * Overwritten only when a non-null phone is passed, so a later switch without a phone leaves
     * the earlier section here, and saveActiveAccount still writes it.
     */
    private var newPhone: ServiceSection? = null
    /**
     * The session section from before the latest switch, put back by showNetworkError.
     */
    private var previousPhone: ServiceSection? = null
    /**
     * These three are filled by getSwitchAccountModels for the row matching the session, and reset
     * by showNetworkError.
     */
    var currentPhoneNumber: String = ""
    var currentAccountName: String = ""
    var currentAccountNumber: String = ""
    /**
     * Set to false when a switch is tried with no connection; nothing in this class sets it back
     * to true.
     */
    var networkOk = true
    private var analyticsHelper: BillSummaryPresenter? = null
    private var lastClickTime: Long = 0

    val tag: String? = AccountSwitchViewModel::class.simpleName
    private val application: Application
    private val prefKey : String?
    private val prefs: SharedPreferences

    var tracker :Tracker2 = BaseTracker()
    val homeScreenName = "newhome"
    var needsRefresh = false
    var hasPendingSwitch = false
    var isActive = true
    var notificationsShown = false

    // Minimum time between two handled clicks, in milliseconds
    private val clickDebounceTime = 1000L

    init {
        prefKey = CardListViewModel::class.qualifiedName
        // The same preferences file is written by switchAccount, saveActiveAccount and
        // showNetworkError.
        prefs = PreferenceManager.getDefaultSharedPreferences(application)!!
        this.application = application
    }

    lateinit var parentActivity: NavigationActivity

    val amount = MutableLiveData<Double>()
    var fromHome = false

    /**
     * Taken from the session at construction and replaced on every switch, so a failed switch can
     * restore it.
     */
    var originalAccount: BroadbandAccount = AppSession.getUser().activeAccount

    /**
     * Walks the rows in order. A primary row replaces the row just before it if both have the same
     * account number, unless that earlier row's accountId is the listed value. A non-primary row
     * is added only when the list is empty or the last row has another account number. Example: [A
     * non-primary, A primary, B non-primary] gives [A primary, B]. A null accountNumber on the
     * last row throws.
     */
    val displayAccounts: MutableList<AccountRow> get() {
        val newList = mutableListOf<AccountRow>()

        getSwitchAccountModels().forEachIndexed { _, switchAccountModel ->
            if (switchAccountModel.primary) {
                if (newList.size != 0) {
                    val lastItemIndex = newList.size - 1
                    if (newList[lastItemIndex].accountNumber!!.contentEquals(switchAccountModel.accountNumber)) {
                        // Entries with this account id keep the previous item
                        if (newList[lastItemIndex].accountId != "S0316296") {
                            newList.removeAt(lastItemIndex)
                        }
                    }
                }
                newList.add(switchAccountModel)
            } else {
                if (newList.size != 0) {
                    if (!newList[newList.size - 1].accountNumber!!.contentEquals(switchAccountModel.accountNumber)) {
                        newList.add(switchAccountModel)
                    }
                } else {
                    // Reached only when the list is empty, so the first row is kept whatever its
                    // primary flag.
                    if (newList.size == 0) { // first time check regardless of primary status if the list is empty
                        newList.add(switchAccountModel)
                    }
                }
            }
        }
        return newList
    }

    /**
     * Uses the same replacement rule as displayAccounts but drops every non-primary row. Example:
     * [A non-primary, A primary, B non-primary] gives [A primary].
     */
    val enabledAccounts: MutableList<AccountRow> get() {
        val list: MutableList<AccountRow> = getSwitchAccountModels()
        val newList = mutableListOf<AccountRow>()

        list.forEachIndexed { _, switchAccountModel ->
            if (switchAccountModel.primary) {
                if (newList.size != 0) {
                    val lastItemIndex = newList.size - 1
                    if (newList[lastItemIndex].accountNumber!!.contentEquals(switchAccountModel.accountNumber)) {
                        // Entries with this account id keep the previous item
                        if (newList[lastItemIndex].accountId != "S0316296") {
                            newList.removeAt(lastItemIndex)
                        }
                    }
                }
                newList.add(switchAccountModel)
            }
        }
        return newList
    }

    /**
     * Logs a tracking event, points the session at the chosen account and saves its number to
     * preferences. It then navigates if online or rolls back if offline, and, unless called from
     * home, reloads bill and page data.
     */
    fun switchAccount(
        currentActivity: NavigationActivity,
        account: BroadbandAccount,
        phone: ServiceSection?,
        screenType: ScreenType?
    ) {
        val omniTag = BTServiceApp.getContext().getString(R.string.omni_tag_user_switched_account)
        trackOmnitureAction(omniTag)

        newAccount = account
        if (phone != null) {
            newPhone = phone
        }


        // A refreshing account keeps the chosen section. Otherwise the session section is cleared
        // and the phone preference is written as null.
        if (account.refreshing) {
            val session = AppSession.getUser()
            previousPhone = session.section
            // Recorded before the session changes so showNetworkError can restore both.
            originalAccount = session.activeAccount

            session.currentBroadband = newAccount
            session.section = newPhone

            // Store active account number
            prefs.edit().putString(BTServiceApp.getContext().getString(R.string.account_number_pref), newAccount.getmAccountNumber()).apply()
            prefs.edit().putString(BTServiceApp.getContext().getString(R.string.phone_number_pref), newPhone?.getmPhoneNumber()).apply()

            // Online, saveActiveAccount also navigates. Offline, showNetworkError reverts the
            // session and preferences, and the bill loading below then works on the restored
            // account.
            if (AppUtils.isNetworkConnected(this.application)) {
                saveActiveAccount(screenType)
            } else {
                showNetworkError()
                networkOk = false
            }
        } else {
            val session = AppSession.getUser()
            previousPhone = session.section
            originalAccount = session.activeAccount
            session.currentBroadband = newAccount
            session.section = null

            // Store active account number
            prefs.edit().putString(BTServiceApp.getContext().getString(R.string.account_number_pref), newAccount.getmAccountNumber()).apply()
            prefs.edit().putString(BTServiceApp.getContext().getString(R.string.phone_number_pref), null).apply()

            if (AppUtils.isNetworkConnected(this.application)) {
                saveActiveAccount(screenType)
            } else {
                showNetworkError()
                networkOk = false
            }
        }

        if (!fromHome) {
            val currentBroadband = AppSession.getUser().activeAccount
            // The outer branch skips both service roles, so only the account holder, manager and
            // user roles reach the bill summary load.
            when (currentBroadband.accountRole) {
                AccountRole.SERVICE_MANAGER -> {}
                AccountRole.SERVICE_USER -> {}
                else -> {
                    val productCode = newAccount.productCode

                    val currentActiveAccount = AppSession.getUser().activeAccount
                    val accountRole = currentActiveAccount.accountRole
                    "User's account role: $accountRole"

                    when (accountRole) {
                        AccountRole.ACCOUNT_HOLDER, AccountRole.ACCOUNT_MANAGER, AccountRole.ACCOUNT_USER,
                        AccountRole.SERVICE_USER, AccountRole.SERVICE_MANAGER -> {
                            val billPresenter = BillPresenter(
                                AccountSwitchCallback(this, currentActiveAccount), "Home"
                            )
                            // Throws if the new account has no product code.
                            billPresenter.loadBillSummary(productCode!!)
                        }
                        else -> {}
                    }
                }
            }

            // Page state is updated with the activity's product codes before billing reloads.
            // Package data loads only for a bonus-eligible account on the mobile page.
            currentBroadband.pageState.update(currentActivity.getProductCodesToLoad())
            currentActivity.loadBillingState()

            if (currentBroadband.hasBonusEligibility() && screenType == ScreenType.MOBILE_PAGE) {
                currentActivity.loadPackageData()
            }
        }
    }

    /**
     * Finds the account whose title matches: its description, or its account number when the
     * description is empty. A refreshing account also needs a section whose phone number matches
     * phoneTitle. Its break leaves only the section loop, so later accounts with the same title
     * are still checked.
     */
    fun selectAccount(
        accountTitle: String?,
        phoneTitle: String?,
        parentActivity: NavigationActivity,
        pFromHome: Boolean,
        screenType: ScreenType?
    ) {
        this.parentActivity = parentActivity
        fromHome = pFromHome


        val allAccounts = AppSession.getUser().broadbands
        for (account in allAccounts) {
            // A null description becomes empty and then falls back to the number; description ""
            // with number "123" gives title "123".
            var title: String? = account.getmAccountDescription() ?: ""
            if (title == "") {
                title = account.getmAccountNumber()
            }

            if (title == accountTitle) {
                if (account.refreshing) {
                    val sections = account.sections
                    for (phoneSection in sections) {
                        if (phoneSection.getmPhoneNumber() == phoneTitle) {
                            // customer has chosen a new account and phone number
                            switchAccount(parentActivity, account, phoneSection, screenType)
                            break
                        }
                    }
                } else {
                    // customer has chosen a new account, switch to this one
                    "customer has chosen a new account, switch to this one - ${account.getmAccountDescription()}"
                    switchAccount(parentActivity, account, null, screenType)
                    break
                }
            }
        }
    }

    /**
     * Returns the description unless it equals the account number from the third character on.
     * Example: "XY12345" against "AB12345" compares "12345" with "12345" and returns "". A
     * one-character description is returned as is. An account number shorter than two characters
     * makes substring throw.
     */
    fun getAccountDisplayName(): String {
        var retVal = ""
        val ACCOUNT_FRIENDLY_NAME = AppSession.getUser().activeAccount.getmAccountDescription()
        val ACCOUNT_NUMBER = AppSession.getUser().activeAccount.getmAccountNumber()

        if (AppSession.getUser().activeAccount.getmAccountDescription().isNotEmpty()) {
            if (ACCOUNT_FRIENDLY_NAME.length > 1) {
                retVal = if (ACCOUNT_FRIENDLY_NAME.substring(2) != ACCOUNT_NUMBER.substring(2)) {
                    ACCOUNT_FRIENDLY_NAME
                } else ""
            } else retVal = ACCOUNT_FRIENDLY_NAME
        }
        return retVal
    }

    /**
     * Builds one row per service section, or a single row for an account with none. Only section
     * rows carry primary, altTitle and accountId, which the filters above depend on.
     */
    fun getSwitchAccountModels(): MutableList<AccountRow> {
        val list: MutableList<AccountRow> = mutableListOf<AccountRow>()

        val broadbandAccounts = AppSession.getUser()?.broadbands ?: emptyList()
        for (account in broadbandAccounts) {
            val serviceSections = account.sections

            // A null or empty section list is treated alike, giving one bare row keyed by account
            // number.
            if (serviceSections == null || serviceSections.isEmpty() || serviceSections.count() < 1) {
                val acc = AccountRow()
                acc.title = account.getmAccountDescription()
                acc.accountNumber = account.getmAccountNumber()
                if (acc.accountNumber == AppSession.getUser().activeAccount.getmAccountNumber()) {
                    // The name falls back to the account number when the description is null or
                    // empty.
                    currentAccountName = if(!account.getmAccountDescription().isNullOrEmpty()){
                        account.getmAccountDescription()
                    }else{
                        account.getmAccountNumber()
                    }
                    currentAccountNumber = account.getmAccountNumber()
                }
                list.add(acc)
            } else {
                for (section in serviceSections.iterator()) {
                    val accountRow = AccountRow()
                    accountRow.title = account.getmAccountDescription()
                    accountRow.accountNumber = account.getmAccountNumber()
                    // The section's visible flag becomes the primary flag that decides what
                    // displayAccounts and enabledAccounts keep.
                    accountRow.primary = section.visible
                    accountRow.altTitle = section.getmPhoneNumber()
                    accountRow.accountId = section.description

                    val currentSection = AppSession.getUser().section
                    // The current row is found by comparing phone numbers with the session's
                    // section, not account numbers.
                    if (currentSection != null && section.getmPhoneNumber() == currentSection.getmPhoneNumber()) {
                        currentAccountName = if(!account.getmAccountDescription().isNullOrEmpty()){
                            account.getmAccountDescription()
                        }else{
                            account.getmAccountNumber()
                        }
                        currentAccountNumber = account.getmAccountNumber()
                        currentPhoneNumber = section.getmPhoneNumber()
                    }
                    list.add(accountRow)
                }
            }
        }
        return list
    }

    /**
     * Writes under literal keys, separate from the resource-string keys switchAccount uses, then
     * navigates to currentPage.
     */
    fun saveActiveAccount(currentPage: ScreenType?) {
        prefs.edit().putString("ActiveAccountNumber", newAccount.getmAccountNumber()).apply()
        if (newPhone != null) {
            prefs.edit().putString("ActiveAccountNumberWithPhoneNumber", newPhone!!.getmPhoneNumber()).apply()
        }

        navigateToPage(currentPage)
    }


    /**
     * The timestamp is updated even on rejected clicks, so clicks spaced under 1000 ms keep being
     * rejected. Example: clicks at 0, 600 and 1200 ms; only the first is handled, since each gap
     * is 600.
     */
    fun shouldProcessClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < clickDebounceTime) {
            lastClickTime = currentTime // Update last click time even on filtered clicks
            return false
        }
        lastClickTime = currentTime
        return true
    }

    /**
     * Needs parentActivity set. Shows an OK-only dialog, then puts back the account and section
     * saved by switchAccount and rewrites the derived fields and preferences.
     */
    fun showNetworkError() {
        val builder = LinkAlertDialogBuilder(parentActivity)
        builder.message = ContentManager.getInstance().getErrorMessage(BTServiceApp.getContext().getString(R.string.no_network_error))
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        if (!builder.create().isShowing) {
            builder.create().show()
        }

        // Restore the account and phone that were active before the switch
        AppSession.getUser().currentBroadband = originalAccount
        AppSession.getUser().section = previousPhone
        currentAccountName = AppSession.getUser().activeAccount.getmAccountDescription()
        currentAccountNumber = AppSession.getUser().activeAccount.getmAccountNumber()
        // With no section, the text "null" becomes the phone number and is saved to preferences.
        currentPhoneNumber = if (AppSession.getUser().section != null) AppSession.getUser().section!!.getmPhoneNumber() else "null"
        prefs.edit().putString(BTServiceApp.getContext().getString(R.string.account_number_pref), currentAccountNumber).apply()
        prefs.edit().putString(BTServiceApp.getContext().getString(R.string.phone_number_pref), currentPhoneNumber).apply()
    }

    /**
     * Pops every back-stack entry, then adds baseFragment to main_view_container under tag and on
     * the back stack, so Back from the new page finds no earlier entries.
     */
    fun replaceFragment(tag: String?, baseFragment: Fragment) {
        val fm = parentActivity.supportFragmentManager
        "backstack count = ${fm.backStackEntryCount}"
        val homeFragment: Fragment = HomeFragment()
        // Pop the whole back stack before adding the new fragment
        if (fm.backStackEntryCount > 0) {
            var i = 0
            // The count is read once before the loop because popBackStack is asynchronous and
            // backStackEntryCount does not drop until the pops run.
            val count = fm.backStackEntryCount
            if (count > 0) {
                do {
                    i++
                    fm.popBackStack()
                } while (i < count)
            }

            fm.beginTransaction().add(R.id.main_view_container, baseFragment, tag)
                .addToBackStack(tag)
                .commit()
        } else {
            fm.beginTransaction().add(R.id.main_view_container, baseFragment, tag)
                .addToBackStack(tag)
                .commit()
        }
    }

    /**
     * Tracks a button action under the "newhome" screen name, with the given name as suffix.
     */
    fun trackOmnitureAction(omnitureActionName: String) {
        val builder = ActionEvent.Builder(homeScreenName)
        builder.type = ButtonType.BUTTON
        builder.suffix = omnitureActionName
        tracker.trackAction(ActionEvent(builder))
    }

    /**
     * Only HOME and MOBILE_PAGE navigate; null or any other type leaves the current screen in
     * place.
     */
    fun navigateToPage(screenType: ScreenType?) {
        when (screenType) {
            ScreenType.HOME -> replaceFragment(ScreenType.HOME.toString(), HomeFragment())
            ScreenType.MOBILE_PAGE -> replaceFragment(ScreenType.MOBILE_PAGE.toString(), MobilePageFragment())
            else -> {}
        }
    }

}
