package app.welsavo

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.solranor.ScreenType
import app.model.card.Subscription
import app.subscription.SubscriptionCard
import app.subscription.SubscriptionStore
import app.subscription.dialog.DismissListener
import app.subscription.dialog.SubscriptionUpdateDialogFragment
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

object WelsavoHelper {

    val TAG = this.javaClass.simpleName
    /**
     * Mutable, so a change made by any caller is seen by all others.
     */
    var DEFAULT_END_DATE = "XX/XX/XX"

    /**
     * determine the welsavo plan based on
     * the user's subscription.
     */
    fun getPlan(subscription: Subscription?): WelsavoPlan {

        // There is no product key check here: any subscription not purchased, or a null one, stays
        // NO_WELSAVO.
        val purchased = subscription?.purchased ?: false
        val underTrialPeriod = subscription?.underTrialPeriod ?: false
        val autoRenew = subscription?.autoRenew ?: false

        var welsavoPlan = WelsavoPlan.NO_WELSAVO

        // conditions for purchased welsavo
        if (purchased && autoRenew && underTrialPeriod) {
            // product key that has been purchased

            welsavoPlan = WelsavoPlan.SIX_MONTH_TRIAL
        }
        // The four checks need purchased and exclude each other, so at most one assigns.
        if (purchased && autoRenew.not() && underTrialPeriod) {
            welsavoPlan = WelsavoPlan.SIX_MONTH_TRIAL_CANCELLED
        }
        if (purchased && autoRenew && underTrialPeriod.not()) {
            welsavoPlan = WelsavoPlan.REGULAR_SUBSCRIPTION
        }
        if (purchased && autoRenew.not() && underTrialPeriod.not()) {
            // expiring
            welsavoPlan = WelsavoPlan.REGULAR_SUBSCRIPTION_CANCELLED
        }

        "customer has $welsavoPlan".logThis()

        return welsavoPlan
    }

    /**
     * Take a json object and create the welsavo
     * subscription from it
     */
    fun parseSubscription(obj: JSONObject?): Subscription? {

        val gson = Gson()
        // A null obj becomes the text "null", which Gson parses to a null Subscription. JSON keys
        // with no matching field are ignored.
        val sub = gson.fromJson(obj.toString(), Subscription::class.java)

        return sub
    }

    /**
     * example:
     * given the format:
     * 2018-05-03T00:00:00.000Z
     * we create a slightly different date format
     * 03/05/18
     * @param endDate String
     * @return String
     */
    fun formatDate(endDate: String): String {
        try {
            // Takes yyyy-MM-dd from the first ten characters and returns dd/MM/yy. Input under ten
            // characters throws and returns empty.
            var date = endDate.substring(0, 10)
            var day = date.substring(8, 10)
            var month = date.substring(5, 7)
            var year = date.substring(2, 4)
            val result = day + "/" + month + "/" + year
            return result
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * gets the first brit box json found
     * in the account's billing accounts
     */
    fun findWelsavoAccount(account: JSONObject?): JSONObject? {

        try {

            if (account == null) {
                return null
            }

            // A missing "_embedded" or "billingAccounts" throws, which is caught and returns null.
            val billingAccountsObj =
                    account?.getJSONObject("_embedded")?.getJSONArray("billingAccounts")

            if (billingAccountsObj != null) {
                val count = billingAccountsObj?.length()
                if (null != count && count > 0) {
                    for (i in 0 until count) {
                        // The first entry holding a "welsavo" object wins and later ones are
                        // ignored. A non-object entry throws, which ends the search with null.
                        var jsonObject = billingAccountsObj?.getJSONObject(i)
                        var welsavo = jsonObject?.optJSONObject("welsavo")
                        if (welsavo != null) {
                            // found our welsavo
                            return welsavo
                        }
                    }
                }
            }

        } catch (e: Exception) {
        }

        return null
    }

    /**
     * shows the subscription update modal
     * for the given subscription and card.
     *
     * @param fm FragmentManager
     * @param subscription Subscription
     * @param subScriptionCard SubscriptionCard
     * @param uiRefreshCallBack DismissListener
     */
    fun showUpdateModal(
            fm: FragmentManager,
            subscription: Subscription?,
            subScriptionCard: SubscriptionCard?,
            uiRefreshCallBack: DismissListener
    ) {

        try {

            // Set before the dialog shows, and it replaces any listener stored earlier.
            SubscriptionStore.callbacks = uiRefreshCallBack

            // show the dialog fragment
            val modal = SubscriptionUpdateDialogFragment()
            val gson = Gson()
            // Gson writes a null card or subscription as the text "null".
            val card = gson.toJson(subScriptionCard)
            val subscriptionResult = gson.toJson(subscription)
            val arguments = Bundle()
            arguments.putString("subscriptionCard", card.toString())
            arguments.putString("apiResponse", subscriptionResult.toString())
            // Always false from this helper.
            arguments.putBoolean("ISAPPLETV", false)
            modal.arguments = arguments
            // Showing after state is saved throws. The exception is swallowed, so the dialog just
            // does not appear.
            modal.show(fm, ScreenType.SUBSCRIPTION_UPDATE_MODAL.toString())
        } catch (e: Exception) {
        }
    }
}
