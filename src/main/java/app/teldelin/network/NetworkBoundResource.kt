/*
 * Runs one authenticated API request per instance and publishes the outcome as a Resource on
 * LiveData. Construction stores the request type, listener and success callback in the shared
 * NetworkSessionState object, then asks TokenRefresher to check the token. When the token handler
 * calls back, a coroutine on the main dispatcher posts Loading, calls the subclass's
 * getpackageApiData, copies session cookies from the response and posts Success or Error. For the
 * TV package page it also sets AppConfig's customer flag and may append passes to the current
 * broadband page state's notices. NetworkSessionState is one shared object, so a second instance
 * created before the token check finishes replaces the stored state.
 */
package app.teldelin.network

import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import app.auth.session.TokenRefresher
import app.broadband.status.AppSession
import app.common.AppConfig
import app.model.product.NowTvPass
import app.model.product.TVDetails
import app.network.headers.RequestType
import app.products.overview.ProductApiListener
import app.tracking.BaseTracker
import app.tracking.ErrorEvent
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import retrofit2.Response
import java.lang.reflect.Type
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

abstract class NetworkBoundResource<ResultType, Request>(
    private val scope: CoroutineScope,
    private val requestType: RequestType,
    private val productApiListener: ProductApiListener
) {

    /**
     * Every update goes through postValue, so observers receive values on the main thread. Posts
     * that arrive in quick succession may collapse into one, and an observer can then miss the
     * Loading value.
     */
    val result = MutableLiveData<Resource<*>>()

    init {
        try {
            val callback = object : SuccessCallback {
                override fun onSuccess() {
                    // dispatched, not run in place: the token may be ready at once, before the call's own fields are set
                    scope.launch(Dispatchers.Main) {
                        result.postValue(Resource.Loading(null))

                        try {
                            // Exceptions from the subclass call, or from the Response cast just
                            // below, reach the outer catch and are posted as Error "retrofit api
                            // call failed".
                            val retrofitApiResponse = getpackageApiData()
                            val TAG: String = "retrofitApiResponse : $retrofitApiResponse"
                            val apiResponse = retrofitApiResponse as Response<*>
                            NetworkSessionState.extractSessionCookies(response = apiResponse)
                            // Success needs both HTTP 200 and a non-null body. Any other status,
                            // including other 2xx codes such as 204, takes the error branch.
                            if (apiResponse.code() == 200 && apiResponse.body() != null) {
                                val TAG: String = "retrofit RAW reponse body for $requestType is " + apiResponse.body()
                                val TAG1: String = "retrofit reponse body for $requestType is " + apiResponse.body()
                                if (apiResponse.body() != null) {
                                    val retrofitApiResponseAsresource = Resource.Success(apiResponse.body())
                                    val TAG2: String = "retrofitApiResponse as resource: " + retrofitApiResponseAsresource.value
                                    // Only the TV package page gets extra handling. Its body must
                                    // be a TVDetails, or the cast throws and the whole call is
                                    // posted as a failure.
                                    if (requestType === RequestType.PACKAGE_PAGE_TV) {
                                        val tvPakageDetails =
                                            retrofitApiResponseAsresource.value as TVDetails
                                       // Failures while caching passes are swallowed, including a
                                       // null page state caught by requireNonNull or a list that
                                       // is not an ArrayList. The customer flag and the Success
                                       // value are still posted.
                                       try {
                                           if (tvPakageDetails.isNowTvCustomer() == true) {
                                               Objects.requireNonNull(AppSession.getInstance().getCurrentBroadband().pageState)
                                               Objects.requireNonNull(AppSession.getInstance().getCurrentBroadband().pageState)
                                               try {
                                                   cacheDetails(tvPakageDetails)
                                               } catch (ignored: JSONException) { }
                                           }
                                       } catch (ignored: Exception) { }
                                        // The flag is written on every TV page response, true or
                                        // false, so it follows the latest response.
                                        if ((retrofitApiResponseAsresource.value as TVDetails).isNowTvCustomer()) {
                                            AppConfig.isNowTvCustomer = true
                                        } else {
                                            AppConfig.isNowTvCustomer = false
                                        }
                                    }
                                    result.postValue(retrofitApiResponseAsresource)
                                } else {
                                    result.postValue(Resource.Error("retrofit response body empty", null))
                                }
                            } else {
                                // When errorBody() is null, the nullable toString makes the
                                // message the text "null".
                                result.postValue(Resource.Error(apiResponse.errorBody().toString(), apiResponse.errorBody()))
                                val TAG: String = "api response for " + requestType + " returned null with error " + apiResponse.errorBody()
                            }
                        } catch (e: Exception) {
                            val TAG: String = "Error title :" +e.message
                            val TAG1: String = "Error message:" +e.cause
                            result.postValue(Resource.Error("retrofit api call failed", e))
                        }
                    }
                }
            }
            // The state is stored before the token check so that SessionCallbackHandler can reread
            // it for a retry. Setting retryPending to true allows one retry after a refresh error
            // that is not NotAuthenticated.
            NetworkSessionState.requestType = requestType
            NetworkSessionState.retryPending = true
            NetworkSessionState.productApiListener = productApiListener
            NetworkSessionState.callback = callback
            // The response is fetched only after the handler calls onSuccess. It does so both when
            // the token is ready and when the refresh fails.
            TokenRefresher(SessionCallbackHandler(callback, productApiListener)).ensureValidToken()
        } catch (e: NumberFormatException) {
            val TAG: String = "Number format exception :  $e"
            var m = "smsession failed with number Format exception"
            result.postValue(Resource.Error(m, e))
        } catch (e: NullPointerException) {
            val TAG: String = "Null pointer exception :  $e"
            var m = "smsession failed with null poointer exception"
            result.postValue(Resource.Error(m, e))
        } catch (e: Exception) {
            val TAG: String = " Attempt to retrieve API response failed with $e"
         // The tracked name is the request type in lower case with underscores removed, for
         // example PACKAGE_PAGE_TV becomes packagepagetv.
         var s=requestType.toString().lowercase( Locale.getDefault())
            var p=Pattern.compile("_")
            val m = p.matcher(s)
             s=m.replaceAll("")

            val event = ErrorEvent(ErrorEvent.Builder("apigeeerror:$s:unsupportederror"))

                BaseTracker().trackState(event)

            result.postValue(Resource.Error("Attempt to retrieve API response failed with ", e))

        }
    }





    /**
     * Subclasses perform the request here. The result must be a retrofit Response, or the cast in
     * the callback throws and Error is posted.
     */
    @WorkerThread
    abstract suspend fun getpackageApiData(): ResultType

    fun asLiveData() = result


    /**
     * Appends the passes in the TV details to the current broadband page state's notices. It does
     * nothing when the details, their pass section or the pass list is null.
     */
    private fun cacheDetails(tvPakageDetails: TVDetails?) {
        if ( tvPakageDetails!=null && tvPakageDetails.getNowTvDetails() != null) {
             val nowTvPassList = tvPakageDetails.getNowTvDetails()!!.nowTvPasses
                if (nowTvPassList != null) {
                val gson = Gson()
                val type: Type =
                    ResponseListType().type
                cacheNotices(nowTvPassList as ArrayList<NowTvPass?>)
            }

        }
    }

    private fun cacheNotices(nowTvPassList: ArrayList<NowTvPass?>?) {


         // Null entries are dropped. Each call appends again, so repeated responses can leave the
         // same passes in notices more than once.
         AppSession.getInstance().getCurrentBroadband().pageState.notices.addAll(nowTvPassList!!.filterNotNull());

    }
 }
