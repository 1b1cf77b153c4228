/*
 * Lists five trial states; their declared order sets each ordinal.
 */
package app.info.model

enum class TryBeforeYouBuyStatus {
    TBYB_EXPIRED_LESS_THAN_ONE_WEEK,
    TBYB_TRIAL_ENDS_TODAY,
    TBYB_IN_TRIAL,
    TBYB_ONE_WEEK_LEFT,
    TBYB_NOT_ACTIVE
}
