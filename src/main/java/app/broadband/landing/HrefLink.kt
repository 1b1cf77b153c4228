/*
 * Carries a single nullable href string, bound from the JSON key href and Java-serializable.
 */
package app.broadband.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HrefLink : Serializable {
    @Expose
    @SerializedName("href")
    var href: String? = null
}
