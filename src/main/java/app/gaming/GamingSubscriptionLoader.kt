/*
 * Finds the billing account matching the given number in a JSON response and exposes that
 * account's gaming subscriptions, recording in a shared flag whether any were found.
 */
package app.gaming

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

class GamingSubscriptionLoader(private val json: JSONObject?, private val billingAccountNumber: String) {

    companion object {
        /**
         * Shared by all loaders and left unchanged when parsing throws, so after an exception it
         * keeps its earlier value.
         */
        var hasSubscriptions: Boolean = true
    }

    val subscriptions: ArrayList<GamingSubscription> = try {
        val embedded: JSONObject = json!!.getJSONObject("_embedded")
        val billingData: JSONArray = embedded.getJSONArray("billingAccounts")
        var data: GamingSubscriptions? = GamingSubscriptions()

        // Find the billing account matching the given number
        for (i in 0 until billingData.length()) {
            val ba = billingData.getJSONObject(i)
            // The first two characters are dropped and the rest is matched as a substring: for
            // "AB12345", a record numbered "XY12345" matches, and the first match wins.
            val number = billingAccountNumber.substring(2)

            if (ba != null && ba["billingAccountNumber"].toString().contains(number)) {
                data = Gson().fromJson(ba.toString(), GamingSubscriptions::class.java)
                break
            }
        }

        // False when no account matched, since data then keeps its empty default list.
        hasSubscriptions = data?.gamingSubscriptions?.isEmpty() == false
        if (hasSubscriptions) {
            data!!.gamingSubscriptions!!
        } else {
            arrayListOf()
        }
    } catch (ex: Exception) {
        arrayListOf()
    }
}
