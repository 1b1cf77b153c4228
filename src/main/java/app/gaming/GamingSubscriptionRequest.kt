/*
 * Builds a subscription API call for one gaming subscription. getHeaders turns its fields into
 * string pairs, and getBody returns the RequestHeaders prepared for the GAMING_PUT request type.
 */
package app.gaming

import app.model.card.SubscriptionApiClient
import app.network.headers.RequestHeaders
import app.network.headers.RequestType

class GamingSubscriptionRequest (private val gamingSubscription: GamingSubscription, private val autoRenew: Boolean) : SubscriptionApiClient() {
    override fun getHeaders(): HashMap<String, String> {
        // autoRenew comes from the constructor argument, not from the subscription, so the caller
        // sets the new value. Booleans are sent as "true" or "false", and inContract goes out
        // under underTrialPeriod.
        return hashMapOf<String, String>(
            Pair("offer", gamingSubscription.offer),
            Pair("sCode", gamingSubscription.scode),
            Pair("partnerKey", gamingSubscription.partnerKey),
            Pair("productKey", gamingSubscription.productKey),
            Pair("supplierOfferCode", gamingSubscription.supplierOfferCode),
            Pair("autoRenew", autoRenew.toString()),
            Pair("entitlementId", gamingSubscription.entitlementId),
            Pair("underTrialPeriod", gamingSubscription.inContract.toString()),
            Pair("offerEndDate", gamingSubscription.offerEndDate),
            Pair("nextBillDate", gamingSubscription.nextBillDate),
            Pair("status", gamingSubscription.status),
            Pair("type", gamingSubscription.type)
        )
    }

    override fun getBody(): Map<String, String> {
        return RequestHeaders(RequestType.GAMING_PUT).headers
    }

    override fun getSubscriptionKey(): String {
        return "welsavo"
    }
}
