package app.appletv

import app.welsavo.logThis
import app.model.card.Subscription

object AppleTvHelper {

    val TAG = this.javaClass.simpleName

    /**
     * determine the apple TV plan based on
     * the user's subscription.
     */
    fun getPlan(subscription: Subscription?): AppleTvPlan {

        // A null subscription reads as all flags false and an empty product key, which gives
        // NO_APPLETV.
        val purchased = subscription?.purchased ?: false
        val underTrialPeriod = subscription?.underTrialPeriod ?: false
        val autoRenew = subscription?.autoRenew ?: false
        val productKey = subscription?.productKey ?: ""
        var appletvPlan = AppleTvPlan.NO_APPLETV

        // conditions for purchased appleTV
        if (purchased || autoRenew || underTrialPeriod) {
            // Every branch below needs purchased, so autoRenew or trial without purchased stays
            // NO_APPLETV and also skips the free-trial key check. The four checks exclude each
            // other.
            if (purchased && autoRenew && underTrialPeriod) {
                // product key that has been purchased
                appletvPlan = AppleTvPlan.THREE_MONTH_TRIAL
            }

            if (purchased && autoRenew.not() && underTrialPeriod) {
                appletvPlan = AppleTvPlan.THREE_MONTH_TRIAL_CANCELLED
            }

            if (purchased && autoRenew && underTrialPeriod.not()) {
                appletvPlan = AppleTvPlan.A_REGULAR_SUBSCRIPTION
            }

            if (purchased && autoRenew.not() && underTrialPeriod.not()) {
                // expiring
                appletvPlan = AppleTvPlan.A_REGULAR_SUBSCRIPTION_CANCELLED
            }
        } else {

            //This is signifies a free trial period of 3 months
            if (productKey.equals("GBBT_ATV_PMEO_3M", true)) {
                // product key that has NOT been purchased
                appletvPlan = AppleTvPlan.THREE_MONTH_TRIAL_FREE
            }

        }

        "customer has $appletvPlan".logThis()

        return appletvPlan
    }

    /**
     * we create a slightly different date format for display
     * @param endDate String
     * @return String
     */
    fun formatDate(endDate: String): String {
        try {
            // Takes yyyy-MM-dd from the first ten characters and returns dd/MM/yy. Input under ten
            // characters throws and returns empty. Digits are not checked.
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
}
