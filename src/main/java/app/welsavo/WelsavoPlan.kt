package app.welsavo

/**
 SIX_MONTH_TRIAL       when the user has subscribed to the 6 months offer
 REGULAR_SUBSCRIPTION       when the user has a regular subscription
 */
enum class WelsavoPlan {
    /**
     * NO_WELSAVO covers any subscription not purchased, including a null one.
     */
    SIX_MONTH_TRIAL, SIX_MONTH_TRIAL_CANCELLED, REGULAR_SUBSCRIPTION, REGULAR_SUBSCRIPTION_CANCELLED, NO_WELSAVO
}
