/*
 * Models one SIM that Gson fills field by field through the no-argument constructor. The nested
 * plan, contract and usage objects stay null when their key is absent.
 */
package app.sim.plans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Sim {

    @Expose
    @SerializedName("activationStatus")
    var activationStatus: String? = null

    @Expose
    @SerializedName("mobileNumber")
    var mobileNumber: String? = null

    /**
     * Typed Any, so Gson stores whatever JSON value appears here, such as a string, number, map or
     * list, and callers must check its type.
     */
    @Expose
    @SerializedName("mobileFriendlyName")
    var mobileFriendlyName: Any? = null

    @Expose
    @SerializedName("rvsid")
    var rvsid: String? = null

    @Expose
    @SerializedName("billStartDate")
    var billStartDate: String? = null

    @Expose
    @SerializedName("billEndDate")
    var billEndDate: String? = null

    @Expose
    @SerializedName("nextBillDate")
    var nextBillDate: String? = null

    @Expose
    @SerializedName("planDetails")
    open var planDetails: PlanDetails? = null

    @Expose
    @SerializedName("contract")
    open var contract: Contract? = null

    @Expose
    @SerializedName("usageDetails")
    open var usageDetails: UsageDetails? = null
}
