package app.appletv

/**
 *THREE_MONTH_TRIAL_FREE:       when the user is yet to purchase the apple TV

THREE_MONTH_TRIAL:            when the user is subscribed to the 3 months purchase of appleTV
*/
enum class AppleTvPlan {
    /**
     * NO_APPLETV is the fallback whenever no other plan matches.
     */
    THREE_MONTH_TRIAL_FREE, THREE_MONTH_TRIAL, THREE_MONTH_TRIAL_CANCELLED, A_REGULAR_SUBSCRIPTION, A_REGULAR_SUBSCRIPTION_CANCELLED, NO_APPLETV
}
