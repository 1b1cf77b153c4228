/*
 * Turns a billing-usage JSON response into one usage summary per SIM and hands the list to a
 * SimListView. parseUsageResponse checks whether the bundle entry is an array or a single object
 * and deserializes it with Gson. buildUsageRecords then calls processUsageDetails for each usable
 * entry and adds error records for the rest. For data, calls and messages, processUsageDetails
 * picks either the bundle-period allowance or the cross-bundle total. It works out remaining, used
 * and percentage values plus the days until the next bill, then applyBundleCallPlan adds plan
 * totals. Most failures are sent as tracking events through reportError and set errorOccurred on
 * the record instead of stopping the run.
 */
package app.hub.callbacks

import app.solranor.AppUtils
import app.billing.presenter.BasePresenter
import app.billing.presenter.contract.ErrorListener
import app.billing.presenter.contract.PresenterMarker
import app.billing.usage.BillingAssetAndBundle
import app.billing.usage.BillingAssetAndBundleList
import app.billing.usage.BundleDiscountAllowancePeriod
import app.billing.usage.BundleDiscountAllowancePeriodList
import app.billing.usage.ProcessedUsageData
import app.billing.usage.TotalUnbilledUsageTotals
import app.network.errors.ApiError
import app.network.headers.RequestType
import app.tracking.BaseTracker
import app.tracking.ErrorEvent
import app.tracking.TrackingType
import com.android.volley.Request
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Presenter whose listener receives either showSimList with the built records or showEmptyState
 * when nothing can be shown.
 */
class UsageProcessor(val listener: SimListView) : BasePresenter(), PresenterMarker, ErrorListener {
    /**
     * Any API error replaces the list with the empty state, whatever the error holds.
     */
    override fun onError(networkErrorResponse: ApiError) {
        listener.showEmptyState()
    }

    /**
     * Request failures also show the empty state; none of the parameters change that outcome.
     */
    override fun onRequestFailed(errorTitle: String, errorMessage: String, request: Request<*>, requestType: RequestType, canCastError: Boolean, extra: String?) {
        listener.showEmptyState()
    }

    val logTag: String? = UsageProcessor::class.simpleName
    /**
     * Passed as the second formatBytes argument for used and total data values, while remaining
     * data values pass 0 instead.
     */
    val upScaleFactor = 1

    /**
     * Looks only at periods whose bundleType is exactly "BundleCallPlan" and writes the matching
     * viewPlan total onto usageDetail. A later matching period overwrites an earlier one. A null
     * list or null summationAttributeName throws, and the catch below swallows it without
     * reporting, so fields set before the failure stay and later periods are skipped.
     */
    fun applyBundleCallPlan(bundleDiscountAllowancePeriod: List<BundleDiscountAllowancePeriod>?, usageDetail: ProcessedUsageData) {
        try {
            for (item in bundleDiscountAllowancePeriod!!) {
                if (item.bundleType == "BundleCallPlan") {
                    if (item.summationAttributeName!!.contains("bytesDownloaded")) {
                        usageDetail.viewPlanTotalAllowanceData = AppUtils.formatBytes(item.totalAllowance.toString().toDouble(), upScaleFactor)
                    } else if (item.summationAttributeName!!.contains("callDuration")) {
                        // Call allowances are turned into whole minutes before they are stored as
                        // a Long.
                        usageDetail.viewPlanTotalAllowanceCalls = AppUtils.parseDurationMinutes(item.totalAllowance).toString().toLong()
                    } else if (item.summationAttributeName!!.contains("noOfMessage")) {
                        usageDetail.viewPlanTotalAllowanceMessages = item.totalAllowance.toString().toLong()
                    }
                }

            }
        } catch (e: Exception) {
            "Unhandled exception$e"

        }
    }

    /**
     * Adds a fixed prefix to the message and submits a STATE tracking task to the shared executor,
     * so the event is sent asynchronously and this call does not wait for it.
     */
    fun reportError(message: String) {
        val errorEvent = ErrorEvent(ErrorEvent.Builder("rennefen:error:" + message))
        BaseTracker.ExecutorHolder.executor.submit(BaseTracker.TrackingTask(TrackingType.STATE, errorEvent.tag, errorEvent.metaData))
    }

    /**
     * Takes Any because parseUsageResponse passes either a deserialized list or a single bundle. A
     * list yields one record per bundle, and a single bundle yields one record. Any other type
     * fails the cast below and ends up as one "ERROR" record.
     */
    fun buildUsageRecords(billingAssetAndBundleList: Any, nextBillingDate: String, bacNumber: String): ArrayList<ProcessedUsageData> {
        val result = ArrayList<ProcessedUsageData>()

        // Error placeholder that carries only the mobile number and the error flag.
        fun emptyUsage(eventSourceId: String?) = ProcessedUsageData(mobileNumber = eventSourceId, errorOccurred = true)

        try {
            "Mobile Usage  storeUsageDetails $billingAssetAndBundleList"
            if (billingAssetAndBundleList is BillingAssetAndBundleList) {
                // A null bundle array throws into the outer catch, which appends one "ERROR"
                // record after any records already added.
                for (i in billingAssetAndBundleList.billingAssetAndBundles!!) {
                    result.add(
                        if (i.bundleDiscountAllowancePeriodList != null && i.totalUnbilledUsageTotals != null) {
                            processUsageDetails(i.bundleDiscountAllowancePeriodList!!, i.totalUnbilledUsageTotals!!, nextBillingDate, i.unlimitedDataUsage ?: "", bacNumber)
                        } else {
                            // The fallback mobile number is the first period's eventSourceId. If
                            // the period list is missing or empty, the error is reported and the
                            // literal "ERROR" is used as the number.
                            emptyUsage(try {
                                i.bundleDiscountAllowancePeriodList!!.bundleDiscountAllowancePeriods!![0].eventSourceId
                            } catch (e: Exception) {
                                reportError("jsonexception:" + e.message); "ERROR"
                            })
                        }
                    )
                }
            } else {
                billingAssetAndBundleList as BillingAssetAndBundle
                result.add(
                    if (billingAssetAndBundleList.totalUnbilledUsageTotals != null) {
                        processUsageDetails(billingAssetAndBundleList.bundleDiscountAllowancePeriodList!!, billingAssetAndBundleList.totalUnbilledUsageTotals!!, nextBillingDate, billingAssetAndBundleList.unlimitedDataUsage ?: "", bacNumber)
                    } else {
                        emptyUsage(try {
                            billingAssetAndBundleList.bundleDiscountAllowancePeriodList!!.bundleDiscountAllowancePeriods!![0].eventSourceId
                        } catch (e: Exception) {
                            reportError("jsonexception:" + e.message); "ERROR"
                        })
                    }
                )
            }
        } catch (e: Exception) {
            // Reached by cast failures or null bundle arrays. Records built before the failure are
            // kept, and one error record is appended.
            reportError("jsonexception:" + e.message)
            result.add(emptyUsage("ERROR"))
        }
        return result
    }

    /**
     * Entry point for the raw response. A missing list shows the empty state. If
     * billingAssetAndBundle is neither an array nor an object, neither listener method is called.
     * Any exception, including one thrown by showSimList, is reported and shows the empty state.
     */
    fun parseUsageResponse(response: JSONObject) {
        "Mobile Usage  storeUsageDetails$response"
        try {
            if (response.has("billingAssetAndBundleList")) {
                // getJSONObject throws when the value is not an object, which leads to the catch
                // and the empty state.
                val billingList = response.getJSONObject("billingAssetAndBundleList")
                if (billingList.get("billingAssetAndBundle") is JSONArray) {
                    // The array branch deserializes the whole billingAssetAndBundleList object,
                    // while the object branch deserializes only the inner billingAssetAndBundle.
                    listener.showSimList(
                        buildUsageRecords(
                            Gson().fromJson(response.getJSONObject("billingAssetAndBundleList").toString(), BillingAssetAndBundleList::class.java),
                            response.get("nextBillingDate").toString(),
                            response.get("billingAccountNumber").toString()
                        )
                    )
                } else if (billingList.get("billingAssetAndBundle") is JSONObject) {
                    // A missing nextBillingDate or billingAccountNumber makes get throw before the
                    // listener is called, so the empty state is shown instead.
                    listener.showSimList(
                        buildUsageRecords(
                            Gson().fromJson(billingList.getJSONObject("billingAssetAndBundle").toString(), BillingAssetAndBundle::class.java),
                            response.get("nextBillingDate").toString(),
                            response.get("billingAccountNumber").toString()
                        )
                    )
                }
            } else {
                listener.showEmptyState()
            }
        } catch (e: Exception) {
            reportError("jsonexception:" + e.message)
            listener.showEmptyState()
        }
    }

        /**
         * Builds one SIM record in stages: mobile number, a check that both lists are present,
         * index lookup, then data, calls, messages and billing date. Failures in the first three
         * stages return an error record at once. Later failures only set isDataError and leave
         * defaults or partial values, so a record can be half filled.
         */
        fun processUsageDetails(
            bundleDiscountAllowancePeriodListDataFlow: BundleDiscountAllowancePeriodList,
            totalUnbilledUsageTotalsDataFlow: TotalUnbilledUsageTotals,
            nextBillingDate: String,
            unlimitedDataUsage: String,
            billingAccountNumber: String
        ): ProcessedUsageData {

            // A null or empty period list returns a record with an empty mobile number instead of
            // a null one.
            val eventSourceIdd: String? = try {
                bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![0].eventSourceId
            } catch (e: Exception) {
                reportError("jsonexception:maincheck")
                return ProcessedUsageData(mobileNumber = "", errorOccurred = true)
            }

            // Both the period list and the cross-bundle usage list must be non-null and non-empty.
            // Otherwise an error record with the mobile number is returned.
            val crossBundleTotalUsage = try {
                if (totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects != null &&
                    bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods != null &&
                    bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!!.size != 0 &&
                    totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages != null &&
                    totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!!.size != 0
                ) {
                    "Mobile Usage  usageDataProcessing crossBundle $totalUnbilledUsageTotalsDataFlow" + "    usageDetails.bundleDiscountAllowancePeriod  " + bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods
                    totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!!
                } else {
                    reportError("jsonexception:maincheck")
                    return ProcessedUsageData(mobileNumber = eventSourceIdd, errorOccurred = true)
                }
            } catch (exception: Exception) {
                reportError("jsonexception:maincheck")
                return ProcessedUsageData(mobileNumber = eventSourceIdd, errorOccurred = true)
            }

            // Positions used when a type is not found in the lists
            var crossDataIndex = 2
            var crossCallsIndex = 1
            var crossMessagesIndex = 0
            var periodDataIndex = 2
            var periodCallsIndex = 1
            var periodMessagesIndex = 0

            // Shared by all later stages. Any of them can set it, and it becomes errorOccurred on
            // the result.
            var isDataError = false
            var totalData: String? = null
            var remainingData: String? = null
            var usedData = ""
            var showDataPdct = 0
            var isCrossBundleData = false
            try {
                // Uses a substring match on type, so a type containing "Data" counts as data even
                // if it also contains "Calls". The last match for each kind wins. A null type
                // throws into the catch at the end of this block and returns an error record.
                crossBundleTotalUsage.forEachIndexed { index, item ->
                    if (item.type!!.contains("Data")) {
                        crossDataIndex = index
                    } else if (item.type!!.contains("Calls")) {
                        crossCallsIndex = index
                    } else if (item.type!!.contains("Messages")) {
                        crossMessagesIndex = index
                    }
                }

                // The same search runs over the period list using discountCode. If a kind is
                // missing and the list is shorter than the default index, a later lookup throws
                // IndexOutOfBounds and the record comes back as an error.
                bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!!.forEachIndexed { index, dataConsumptionPeriod ->
                    if (dataConsumptionPeriod.discountCode!!.contains("Data")) {
                        periodDataIndex = index
                    } else if (dataConsumptionPeriod.discountCode!!.contains("Calls")) {
                        periodCallsIndex = index
                    } else if (dataConsumptionPeriod.discountCode!!.contains("Messages")) {
                        periodMessagesIndex = index
                    }
                }

                // Missing totals count as "0". A tie picks the period allowance. For example,
                // cross 5000 against period 10000 uses the period values and sets
                // isCrossBundleData to false.
                if ((totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossDataIndex].totalAllowance ?: "0").toDouble() <= (bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodDataIndex].totalAllowance ?: "0").toDouble()) {
                    totalData = bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodDataIndex].totalAllowance
                    remainingData = AppUtils.formatBytes((bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodDataIndex].remainingAllowance ?: "0").toDouble(), 0)
                    try {
                        // Both values are parsed as Long, so a decimal string such as "10.5"
                        // throws. The percentage then drops to 0 and the error flag is set, but
                        // the other data fields are still filled.
                        showDataPdct = AppUtils.percentageOf(
                            (bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodDataIndex].remainingAllowance ?: "0").toLong(),
                            (totalData ?: "0").toLong()
                        ).toInt()
                    } catch (e2: Exception) {
                        reportError("processing:data:" + e2.message);
                        showDataPdct = 0
                        isDataError = true
                    }
                    // Used data is formatted with upScaleFactor, whereas remaining data above used
                    // 0.
                    usedData = AppUtils.formatBytes((bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodDataIndex].usedAllowance ?: "0").toDouble(), upScaleFactor)
                    isCrossBundleData = false
                } else {
                    // Used only when the cross-bundle total is strictly larger than the period
                    // total.
                    totalData = totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossDataIndex].totalAllowance
                    remainingData = AppUtils.formatBytes((totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossDataIndex].remainingAllowance ?: "0").toDouble(), 0)
                    try {
                        showDataPdct = AppUtils.percentageOf(
                            (totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossDataIndex].remainingAllowance ?: "0").toLong(),
                            (totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossDataIndex].totalAllowance ?: "0").toLong()
                        ).toInt()
                    } catch (e22: Exception) {
                        reportError("processing:data:" + e22.message);
                        isDataError = true
                        showDataPdct = 0
                    }
                    usedData = AppUtils.formatBytes((totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossDataIndex].usedAllowance ?: "0").toDouble(), upScaleFactor)
                    isCrossBundleData = true
                }
            } catch (exception5: Exception) {
                reportError("jsonexception:maincheck")
                return ProcessedUsageData(mobileNumber = eventSourceIdd, errorOccurred = true)
            }

            // The raw total is formatted for display. If parsing fails, the text becomes "" while
            // totalData keeps the raw string for the count further down.
            var totalDataSmsGb: String = totalData ?: "0"
            totalDataSmsGb = try {
                AppUtils.formatBytes(totalDataSmsGb.toDouble(), upScaleFactor)
            } catch (e2: Exception) {
                e2.toString(); reportError("processing:data:" + e2.message); isDataError = true; ""
            }
            val isUnlimitedData: Boolean = try {
                // Only the exact value "Y" marks the data as unlimited.
                unlimitedDataUsage == "Y"
            } catch (e2: Exception) {
                e2.toString(); reportError("processing:data:" + e2.message); isDataError = true; false
            }

            var remainingConsumedDuration: String? = ""
            var totalConsumedDuration: String? = ""
            var usedConsumedDuration = ""

            var isCrossBundleCall = false
            try {
                // Both allowances are compared in whole minutes. Here only a strictly larger
                // cross-bundle total wins, so for 300 against 300 the period values are used, the
                // same tie rule as for data and messages.
                val crossBundleCallMinutes = AppUtils.parseDurationMinutes(totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossCallsIndex].totalAllowance).toInt()

                if (crossBundleCallMinutes > AppUtils.parseDurationMinutes(bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodCallsIndex].totalAllowance).toInt()) {
                    isCrossBundleCall = true
                    remainingConsumedDuration = "" + AppUtils.parseDurationMinutes(totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossCallsIndex].remainingAllowance)
                    // Keeps the raw allowance text, which is turned into minutes separately
                    // further down.
                    totalConsumedDuration = totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossCallsIndex].totalAllowance
                    usedConsumedDuration = "" + AppUtils.parseDurationMinutes(totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossCallsIndex].usedAllowance)
                } else {
                    totalConsumedDuration = bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodCallsIndex].totalAllowance
                    remainingConsumedDuration = "" + AppUtils.parseDurationMinutes(bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodCallsIndex].remainingAllowance)

                    usedConsumedDuration = "" + AppUtils.parseDurationMinutes(bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodCallsIndex].usedAllowance)
                }
            } catch (e2: Exception) {
                e2.toString()
                reportError("processing:calls:" + e2.message)
                isDataError = true
                // Values assigned before the failure stay, and only the used duration is cleared.
                usedConsumedDuration = ""
            }

            val totalCallsMinutes: Long = try {
                // If parsing fails, the total becomes 0 while totalConsumedDuration keeps its
                // text.
                AppUtils.parseDurationMinutes(totalConsumedDuration).toInt().toLong()
            } catch (e2: Exception) {
                e2.toString(); reportError("processing:calls:" + e2.message); isDataError = true; 0L
            }
            val remainingCallsText = remainingConsumedDuration ?: "0"
            var remainingCalls: Long = 0
            var showCallPdct = 0

            try {
                // A remaining value that is not an integer leaves remainingCalls at 0.
                remainingCalls = remainingCallsText.toLong()
            } catch (e2: Exception) {
                run {
                    e2.toString()
                    reportError("processing:calls:" + e2.message)
                    isDataError = true
                }
            }

            try {
                showCallPdct = AppUtils.percentageOf(remainingCalls, totalCallsMinutes).toInt()
            } catch (e2: Exception) {
                e2.toString()
                reportError("processing:calls:" + e2.message)
                isDataError = true
            }

            var remainingSms: String? = ""
            var totalSms: String? = ""
            var usedSms = ""

            var isCrossBundleMessage = false
            try {
                // Missing totals count as "0", and a tie picks the period values, as for data.
                val crossBundleSmsTotal = (totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossMessagesIndex].totalAllowance ?: "0").toDouble()
                val periodSmsTotal = (bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodMessagesIndex].totalAllowance ?: "0").toDouble()
                if (crossBundleSmsTotal <= periodSmsTotal) {
                    totalSms = bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodMessagesIndex].totalAllowance
                    remainingSms = bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodMessagesIndex].remainingAllowance
                    // A null usedAllowance throws after total and remaining are already set. The
                    // catch then clears only usedSms.
                    usedSms = bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods!![periodMessagesIndex].usedAllowance!!
                } else {
                    isCrossBundleMessage = true
                    remainingSms = totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossMessagesIndex].remainingAllowance
                    totalSms = totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossMessagesIndex].totalAllowance
                    usedSms = totalUnbilledUsageTotalsDataFlow.crossBundleTotalUsageObjects!!.crossBundleTotalUsages!![crossMessagesIndex].usedAllowance!!
                }
            } catch (e: Exception) {
                e.toString()
                reportError("processing:messages:" + e.message);
                usedSms = ""
                isDataError = true;
            }

            val remainingSmsText = remainingSms ?: "0"
            var showSmsPdct = 0
            try {
                // Both counts must be integer strings. Otherwise the percentage stays 0 and the
                // error flag is set.
                val remainingValue = remainingSmsText.toLong()
                val totalValue = (totalSms ?: "0").toLong()
                showSmsPdct = AppUtils.percentageOf(remainingValue, totalValue).toInt()
            } catch (e: Exception) {
                reportError("processing:messages:" + e.message);
                showSmsPdct = 0
                isDataError = true
            }

            var billingDate = ""
            var daysLeftMinutes = 0L
            try {
                // When used data formats to exactly "0MB", remaining data shows the formatted
                // total instead of the formatted remaining value.
                if (usedData == "0MB") {
                    remainingData = totalDataSmsGb
                }
                // The date is read in the device's default time zone. A parse failure leaves
                // daysLeftMinutes at 0 and the date text empty.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK)

                val date = Calendar.getInstance().time
                val myCal = Calendar.getInstance()
                myCal.time = simpleDateFormat.parse(nextBillingDate)
                val date2 = myCal.time
                val billDate = date.time
                // Despite the name, the value holds whole days. Kotlin division truncates toward
                // zero, and the increment below rounds positive gaps up. For example, 129,600,000
                // ms (1.5 days) gives 1, the leftover 43,200,000 is greater than 0, so the result
                // is 2. A past date gives a negative remainder, so -1.5 days stays at -1.
                var minutePdctCount = date2.time - billDate
                val millisPerDay: Long = 86400000
                daysLeftMinutes = minutePdctCount / millisPerDay
                if ((date2.time - date.time) % millisPerDay > 0) {
                    daysLeftMinutes++
                }
                var billDateString = "/"
                // Built as day/month/year without zero padding. Calendar.MONTH is zero-based,
                // hence the +1: day 5 in March gives "5/3/" followed by the year.
                billingDate = (myCal.get(Calendar.DAY_OF_MONTH).toString() + billDateString.toString() + (myCal.get(Calendar.MONTH) + 1).toString()) + billDateString.toString() + myCal.get(Calendar.YEAR).toString()
            } catch (e2: Exception) {
                reportError("jsonexception:" + e2.message)
                isDataError = true
                billingDate = ""
            }

            // Raw totals are parsed as Double and then truncated, so "1048576.0" becomes 1048576.
            // Null or non-numeric text gives 0.
            val totalSmsCount = (totalSms ?: "0").toDoubleOrNull()?.toLong() ?: 0L
            val totalDataCount = (totalData ?: "0").toDoubleOrNull()?.toLong() ?: 0L
            // totalDataGB holds the formatted text, while totalAllowanceDataKB holds the raw
            // numeric total of the same allowance.
            var usageDetail = ProcessedUsageData(
                nextBillingDate = billingDate,
                billingAccountNumber = billingAccountNumber,
                mobileNumber = eventSourceIdd,
                daysLeft = daysLeftMinutes.toString(),
                usedDataGB = usedData,
                usedCallDuration = usedConsumedDuration,
                usedMessages = usedSms,
                remianingDataGB = remainingData,
                remainingCallsMins = remainingConsumedDuration,
                remainingMessages = remainingSms,
                totalDataGB = totalDataSmsGb,
                progressData = showDataPdct,
                progressCallDuration = showCallPdct,
                progressMessages = showSmsPdct,
                totalDataAddon = isCrossBundleData,
                totalCallAddon = isCrossBundleCall,
                totalMessagesAddon = isCrossBundleMessage,
                totalAllowanceDataKB = totalDataCount,
                totalAllowanceCallsMins = totalCallsMinutes,
                totalAllowanceMessages = totalSmsCount,
                errorOccurred = isDataError
            )
            // Runs last on the finished record to fill the viewPlan totals. Its failures are
            // swallowed and never change errorOccurred.
            applyBundleCallPlan(bundleDiscountAllowancePeriodListDataFlow.bundleDiscountAllowancePeriods, usageDetail)
            return usageDetail
        }


}
