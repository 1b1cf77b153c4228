/*
 * Gives the two possible outcomes of a subscription request.
 */
package app.model.card

enum class SubscriptionResult {
    SUCCESS, FAIL
}
