/*
 * Builds request parts for updating a subscription from one Subscription that may be null. The
 * headers match SubscriptionFetchCall except that supplierOfferCode comes from the plan; the body
 * reuses the WELSAVO_PUT request headers and the key is fixed.
 */
package app.welsavo

import app.model.card.Subscription
import app.model.card.SubscriptionApiClient
import app.network.headers.RequestHeaders
import app.network.headers.RequestType

class SubscriptionUpdateCall(private val plan: Subscription?) : SubscriptionApiClient() {

    override fun getHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        // Sends the inverse of autoRenew: a stored true sends "false", while a null plan or flag
        // sends "true".
        val reversed = (plan?.autoRenew ?: false).not()
        headers["sCode"] = plan?.scode ?: ""
        headers["partnerKey"] = plan?.partnerKey ?: ""
        headers["productKey"] = plan?.productKey ?: ""
        headers["supplierOfferCode"] = plan?.supplierOfferCode ?: ""
        headers["autoRenew"] = reversed.toString()
        // A missing entitlementId or trial flag is sent as the text "null" rather than as empty.
        headers["entitlementId"] = plan?.entitlementId.toString()
        headers["underTrialPeriod"] = plan?.underTrialPeriod.toString()
        headers["offerEndDate"] = plan?.offerEndDate ?: ""
        headers["nextBillDate"] = (plan?.nextBillDate ?: "")
        return headers
    }

    override fun getBody(): Map<String, String> {
        val requestHeaders = RequestHeaders(RequestType.WELSAVO_PUT)
        return requestHeaders.headers
    }

    override fun getSubscriptionKey(): String {
        return "welsavo";
    }
}
