/*
 * Carries a purchased flag and status, scode and partnerKey strings. Each is declared non-null and
 * read from the JSON key of the same name.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Discovery(
        @Expose
        @SerializedName("purchased")
        var purchased: Boolean,

        @Expose
        @SerializedName("status")
        var status: String,

        @Expose
        @SerializedName("scode")
        var scode: String,

        @Expose
        @SerializedName("partnerKey")
        var partnerKey: String) {

    /**
     * Prints all four fields on one line, in declaration order.
     */
    override fun toString(): String {
        return "Discovery(purchased=$purchased, status=$status, scode=$scode, partnerkey=$partnerKey)"
    }
}
