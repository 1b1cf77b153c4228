/*
 * Describes one entry of the landing page's offcom_section list: product name, priority, a URL,
 * nested speed, email and tracking-tag text, and a button label, all as nullable vars filled by
 * Gson. The four nested classes only hold strings, each defaulting to "" when its key is absent,
 * while the outer fields default to null. equals and hashCode cover the eight outer fields in the
 * same order.
 */
package app.broadband.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfcomDetails {
    @Expose
    @SerializedName("product_name")
    var productName: String? = null
    /**
     * priority is a boxed Int?, so equals compares its value and a missing key leaves it null
     * rather than 0.
     */
    @Expose
    @SerializedName("priority")
    var priority: Int? = null
    @Expose
    @SerializedName("active_url")
    var activeUrl: String? = null
    @Expose
    @SerializedName("available_speed")
    var availableSpeed: AvailableSpeed? = null
    /**
     * The JSON key is spelled guranteed_speed here and inside GuaranteedSpeed, so it must stay
     * that way to keep binding.
     */
    @Expose
    @SerializedName("guranteed_speed")
    var guaranteedSpeed: GuaranteedSpeed? = null
    @Expose
    @SerializedName("email")
    var email: EmailInfo? = null
    @Expose
    @SerializedName("omniture_tags")
    var omnitureTags: OmnitureTags? = null
    @Expose
    @SerializedName("send_email_button_text")
    var sendEmailButtonText: String? = null
    class AvailableSpeed {
        @Expose
        @SerializedName("title")
        var title: String? = ""
        @Expose
        @SerializedName("available_download")
        var availableDownload: String? = ""
        @Expose
        @SerializedName("available_upload")
        var availableUpload: String? = ""
    }

    class GuaranteedSpeed {
        @Expose
        @SerializedName("title")
        var title: String? = ""
        @Expose
        @SerializedName("guranteed_speed")
        var guaranteedSpeed: String? = ""
    }

    class EmailInfo {
        @Expose
        @SerializedName("title")
        var title: String? = ""
        @Expose
        @SerializedName("subtitle")
        var subtitle: String? = ""
        @Expose
        @SerializedName("success_msg")
        var successMsg: String? = ""
        @Expose
        @SerializedName("error_msg")
        var errorMsg: String? = ""
    }

    class OmnitureTags {
        @Expose
        @SerializedName("view_expanded")
        var viewExpanded: String? = ""
        @Expose
        @SerializedName("view_closed")
        var viewClosed: String? = ""
        @Expose
        @SerializedName("email_sent")
        var emailSent: String? = ""
        @Expose
        @SerializedName("email_failure")
        var emailFailure: String? = ""
        @Expose
        @SerializedName("email_success")
        var emailSuccess: String? = ""
    }

    /**
     * The nested classes do not override equals, so availableSpeed, guaranteedSpeed, email and
     * omnitureTags match only when both sides hold the same instance or null; two separately
     * parsed entries with the same text therefore differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfcomDetails) return false
        if (productName != other.productName) return false
        if (priority != other.priority) return false
        if (activeUrl != other.activeUrl) return false
        if (availableSpeed != other.availableSpeed) return false
        if (guaranteedSpeed != other.guaranteedSpeed) return false
        if (email != other.email) return false
        if (omnitureTags != other.omnitureTags) return false
        if (sendEmailButtonText != other.sendEmailButtonText) return false
        return true
    }

    /**
     * productName uses Kotlin's nullable hashCode, giving 0 for null like the ?: 0 terms; the
     * nested objects contribute identity hashes, in line with their identity equals.
     */
    override fun hashCode(): Int {
        var result = productName.hashCode()
        result = 31 * result + (priority?.hashCode() ?: 0)
        result = 31 * result + (activeUrl?.hashCode() ?: 0)
        result = 31 * result + (availableSpeed?.hashCode() ?: 0)
        result = 31 * result + (guaranteedSpeed?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (omnitureTags?.hashCode() ?: 0)
        result = 31 * result + (sendEmailButtonText?.hashCode() ?: 0)
        return result
    }

    /**
     * Several labels here use the JSON key names, such as product_name, rather than the property
     * names.
     */
    override fun toString(): String {
        return "OfcomDetails(product_name=$productName, priority=$priority, active_url=$activeUrl, available_speed=$availableSpeed, guranteed_speed=$guaranteedSpeed, email=$email, omniTuretag=$omnitureTags, sendEmailText=$sendEmailButtonText)"
    }
}
