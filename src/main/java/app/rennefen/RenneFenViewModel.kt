/*
 * Loads mobile usage either for the whole account or for a single service and publishes the result
 * through LiveData. Each load method starts a worker thread, builds a UsageProcessor around a
 * SimListView listener and queues a request with ApiRequestManager. The listener either posts
 * error data or caches the list and hands it to updateBillingUI. updateBillingUI picks the entry
 * for the selected number, else an error entry, else starts a reload for the user's role. The
 * loading flag, and usageMode and usageDataCache in the companion, carry state between these
 * calls.
 */
package app.rennefen

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.broadband.status.AccountRole
import app.broadband.status.AppSession
import app.billing.usage.ProcessedUsageData
import app.common.AppConfig
import app.hub.callbacks.JsonResponseCallback
import app.hub.callbacks.RetryingResponseCallback
import app.hub.callbacks.SimListView
import app.hub.callbacks.UsageProcessor
import app.network.ApiRequestManager
import app.network.headers.RequestHeaders
import app.network.headers.RequestType
import com.bt.btserviceapp.content.ContentManager
import org.json.JSONObject

class RenneFenViewModel : ViewModel() {
	private val tag = RenneFenViewModel::class.qualifiedName
	enum class UsageMode {
		ACCOUNT,
		SERVICE
	}

	/**
	 * Set inside the worker thread and cleared by either listener callback; while it is true, both
	 * load methods return without starting a request.
	 */
	var loading = false
	val usageLiveData = MutableLiveData<ProcessedUsageData?>()
	val selectedUsageLiveData = MutableLiveData<ProcessedUsageData>()
	val phoneNumberLiveData = MutableLiveData<String?>()

	fun loadAccountUsage() {
		if (loading) {
			return
		}

		// Recorded so updateBillingUI can tell whether the last load matches the user's role.
		usageMode = UsageMode.ACCOUNT.ordinal

		object : Thread() {
			override fun run() {
				loading = true
				val simListViewListener = object : SimListView {
					override fun showEmptyState() {
						Log.d(tag, "updateBillingUI usageLiveData.postValue(null) loading false")

						loading = false
						val usageData = ProcessedUsageData(errorMsgAPI = "Error in API", errorOccurred = true)
						usageLiveData.postValue(usageData)
					}

					override fun showSimList(usageDataList: ArrayList<ProcessedUsageData>) {
						Log.d(tag, "Mobile Usage SharedViewModel updateBillingUI done")

						loading = false
						// The companion cache is shared by every instance of this view model.
						usageDataCache = usageDataList
						updateBillingUI(usageDataList, AppConfig.selectedNumber)
					}
				}

				val processor = UsageProcessor(simListViewListener)
				val requestType: RequestType = RequestType.UNBILLED_ASSET_BUNDLE
				val requestHeaders = RequestHeaders(requestType)
				val logRequestTag: String = processor.logTag + "_" + requestType
				val url = ContentManager.getInstance()
						.getBillPresenterEndpoint("get_unbilled_asset_bundle")

				// An empty endpoint skips the network and reports the error state at once, which
				// posts error data and clears loading.
				if(url == "") {
					processor.listener.showEmptyState()
				} else {
					val query = url.replace("{from_date}", AppSession.getInstance().currentBroadband.productCode)

					ApiRequestManager.getInstance().addRequestWithParams(
							0, query, requestHeaders.headers,
							JsonResponseCallback(processor),
							processor, processor, null,
							logRequestTag, requestType, JSONObject::class.java
					)
				}
			}
		}.start()
	}

	fun loadServiceUsage() {
		if (loading) {
			return
		}

		usageMode = UsageMode.SERVICE.ordinal

		object : Thread() {
			override fun run() {
				loading = true
				val simListViewListener = object : SimListView {
					override fun showEmptyState() {
						Log.d(tag, "updateBillingUI usageLiveData.postValue(null) loading false")

						loading = false
						val usageData = ProcessedUsageData(errorMsgAPI = "Error in API", errorOccurred = true)
						usageLiveData.postValue(usageData)
					}

					override fun showSimList(usageDataList: ArrayList<ProcessedUsageData>) {
						Log.d(tag, "Mobile Usage SharedViewModel updateBillingUI done")

						loading = false
						usageDataCache = usageDataList
						updateBillingUI(usageDataList, AppConfig.selectedNumber)

					}
				}
				val processor = UsageProcessor(simListViewListener)
				val requestType: RequestType = RequestType.UNBILLED_ASSET_BUNDLE
				val requestHeaders = RequestHeaders(requestType)
				val logRequestTag: String = processor.logTag + "_" + requestType
				var url = ContentManager.getInstance()
						.getBillPresenterEndpoint("get_unbilled_asset_bundle")

				if(url == "") {
					processor.listener.showEmptyState()
				} else {
					// The service path rewrites the product query parameter to serviceId and fills
					// the billing account key placeholder with the selected number; it uses
					// RetryingResponseCallback, where the account path uses JsonResponseCallback.
					url = url.replace("?product=account key", "?product=serviceId")

					val mobileNumberUsageModule = AppConfig.selectedNumber

					ApiRequestManager.getInstance().addRequestWithParams(
							0,
							url.replace("{billing_account_key}", mobileNumberUsageModule),
							requestHeaders.headers,
							RetryingResponseCallback(processor),
							processor,
							processor,
							null,
							logRequestTag,
							requestType,
							JSONObject::class.java
					)
				}
			}
		}.start()
	}

	fun publishMobileNumber(selectedPhoneNumber: String?) {
		Log.d(tag, "Mobile Usage SharedViewModel publishMobileNumber selectedPhoneNumber " + selectedPhoneNumber + "  CurrentUser.accountRole " + AppSession.getInstance().currentBroadband.role)
		// Account roles publish AppConfig.selectedNumber rather than the argument; service roles
		// reload service usage; other roles publish nothing.
		if (selectedPhoneNumber == null || selectedPhoneNumber == "") {
			phoneNumberLiveData.setValue("")
			return
		}

		when (AppSession.getInstance().currentBroadband.role) {
			AccountRole.ACCOUNT_USER, AccountRole.ACCOUNT_MANAGER, AccountRole.ACCOUNT_HOLDER -> phoneNumberLiveData.setValue(AppConfig.selectedNumber)
			AccountRole.SERVICE_MANAGER, AccountRole.SERVICE_USER -> loadServiceUsage()
			else -> {
			}
		}
	}

	fun updateBillingUI(usageDataList: List<ProcessedUsageData>, msisdn: String?) {
		Log.d(tag, "Mobile Usage SharedViewModel updateBillingUI" + msisdn)
		// A null or empty number clears usageLiveData and skips both the search and any reload.
		if (msisdn == null || msisdn == "") {
			usageLiveData.setValue(null)
			return
		}

		for (usageData in usageDataList) {
			// Substring match: the first entry whose mobileNumber contains msisdn is published to
			// both LiveData objects.
			if (usageData.mobileNumber?.contains(msisdn) == true) {
				usageLiveData.setValue(usageData)
				selectedUsageLiveData.setValue(usageData)
				return
			}
		}

		if (usageDataList.size > 0) {
			// Maps the role to a mode ordinal: account roles give 0, service roles give 1, other
			// roles give 0. An error entry is published only when the last load used that mode,
			// for example ACCOUNT_HOLDER after loadAccountUsage.
			val idx = when (AppSession.getInstance().currentBroadband.role) {
				AccountRole.ACCOUNT_USER, AccountRole.ACCOUNT_MANAGER, AccountRole.ACCOUNT_HOLDER -> UsageMode.ACCOUNT.ordinal
				AccountRole.SERVICE_MANAGER, AccountRole.SERVICE_USER -> UsageMode.SERVICE.ordinal
				else -> 0
			}

			if (usageMode == idx) {
				for (usageData in usageDataList) {
					if (usageData.errorOccurred) {
						usageLiveData.setValue(usageData)
						return
					}
				}
			}
		}

		// With no match and no error entry, usage is reloaded for the role, and the results come
		// back into this method through showSimList.
		if (AppSession.getInstance().currentBroadband.role == AccountRole.SERVICE_USER
				|| AppSession.getInstance().currentBroadband.role == AccountRole.SERVICE_MANAGER
		) {
			loadServiceUsage()
		} else {
			loadAccountUsage()
		}
	}

	companion object {
		/**
		 * Shared by all instances; it holds the ordinal of the most recently requested UsageMode.
		 */
		var usageMode: Int = UsageMode.ACCOUNT.ordinal
		var usageDataCache = ArrayList<ProcessedUsageData>()
	}
}
