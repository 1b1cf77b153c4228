/*
 * Gson wrapper for an account's offers array; it stays an empty list when the key is absent.
 */
package app.gaming

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GamingSubscriptions(
    @Expose @SerializedName("offers") val gamingSubscriptions: ArrayList<GamingSubscription>? = arrayListOf()
)
