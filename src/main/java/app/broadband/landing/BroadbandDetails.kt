/*
 * Holds broadband product details mapped from JSON, with each property bound to the key named in
 * its SerializedName annotation. The repository reads an instance from the session's cached pages
 * under a broadband key, and builds an all-default one when nothing is cached there.
 */
package app.broadband.landing

import app.model.product.PackageBase
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so BroadbandDetails() gives an empty record with
 * empty names and codes, no extras or links, and showBtPlus true. Speed strings default to "0",
 * except normalUploadSpeedMax, which starts as "". The speeds are strings, so any numeric use must
 * parse them.
 */
open class BroadbandDetails(
    @Expose
    @SerializedName("productName")
    var productName: String? = "",

    @Expose
    @SerializedName("productFamily")
    var productFamily: String? = "",

    @Expose
    @SerializedName("scode")
    var scode: String? = "",

    @Expose
    @SerializedName("activeProducts")
    var activeProducts: List<*> = emptyList<Any>(),

    @Expose
    @SerializedName("showBtPlus")
    var showBtPlus: Boolean? = true,

    @Expose
    @SerializedName("whwPresent")
    var whwPresent: Boolean = false,

    @Expose
    @SerializedName("extras")
    var extras: List<BroadbandExtra> = emptyList(),

    @Expose
    @SerializedName("_links")
    var links: InnerLinks? = null,

    @Expose
    @SerializedName("advertisingSpeed")
    var advertisingSpeed: String = "0",

    @Expose
    @SerializedName("normalDownloadSpeedMin")
    val normalDownloadSpeedMin: String = "0",

    @Expose
    @SerializedName("normalDownloadSpeedMax")
    val normalDownloadSpeedMax: String? = "0",

    @Expose
    @SerializedName("normalUploadSpeedMin")
    val normalUploadSpeedMin: String = "0",

    @Expose
    @SerializedName("normalUploadSpeedMax")
    val normalUploadSpeedMax: String? = "",

    @Expose
    @SerializedName("oneId")
    val oneId: String? = "0",

    @Expose
    @SerializedName("isCodeOfPracticeTwoCustomer")
    val isCodeOfPracticeTwoCustomer: Boolean? = false,

    @Expose
    @SerializedName("contractEndDate")
    val contractEndDate: String? = "",

    @Expose
    @SerializedName("contractDaysRemaining")
    val contractDaysRemaining: String? = "",

    @Expose
    @SerializedName("contractType")
    val contractType: String? = "",

    @Expose
    @SerializedName("showSimActivationBanner")
    val showSimActivationBanner: Boolean? = false,

    @Expose
    @SerializedName("hasColleagueOffer")
    val hasColleagueOffer: Boolean? = false
) : PackageBase()
