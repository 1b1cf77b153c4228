/*
 * Maps a three-string status object from JSON and compares instances by all three values.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NetflixStatus {
    @SerializedName("status")
    @Expose
    lateinit var status: String

    @SerializedName("scode")
    @Expose
    lateinit var scode: String

    @SerializedName("partnerKey")
    @Expose
    private lateinit var partnerKey: String

    override fun equals(other: Any?): Boolean {
        if(this === other) { return true}
        if(other!is NetflixStatus) { return false }
        if(this.status!=other.status) { return false }
        if(this.scode!=other.scode) { return false }
        if(this.partnerKey!=other.partnerKey) { return false }
        return true
    }
override fun hashCode(): Int {
    var result = status.hashCode()
    result = 31 * result + scode.hashCode()
    result = 31 * result + partnerKey.hashCode()
    return result
}
override fun toString(): String {
    return "Netflix(status=$status, sCode=$scode, partnerkey=$partnerKey)"
}
}
