package app.error

import android.annotation.SuppressLint
import android.app.Activity
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.broadband.status.AppSession
import app.broadband.status.LineInfo
import app.common.AppConfig
import app.dialogs.speedtest.SpeedTestController
import app.hub.reboot.SpeedTestView
import app.network.wifi.WifiNetworkState
import app.solranor.AppUtils
import app.tracking.BaseTracker
import app.tracking.ErrorEvent
import app.tracking.Tracker2
import com.amazonaws.amplify.generated.graphql.ExchangeTokensQuery
import com.amazonaws.amplify.generated.graphql.OnSpeedTestChangesSubscription
import com.amazonaws.amplify.generated.graphql.TriggerSpeedTestMutation
import com.amazonaws.amplify.generated.graphql.type.ClientName
import com.amazonaws.amplify.generated.graphql.type.CreateSpeedTestInput
import com.amazonaws.amplify.generated.graphql.type.HubTestType
import com.amazonaws.amplify.generated.graphql.type.MobileServiceHeader
import com.amazonaws.amplify.generated.graphql.type.Status
import com.amazonaws.amplify.generated.graphql.type.TokensInput
import com.amazonaws.amplify.generated.graphql.type.Trigger
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.bt.btserviceapp.inLife.BTServiceApp
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * The AWS speed test: exchanges the user's token for AppSync credentials (and learns whether the customer is at
 * home and the hub supported), subscribes to the line's speed test, triggers the hub's test, and once the hub has
 * reported runs the device's own test. Errors reach the screen as "MB-..." result messages.
 */
class SpeedTestViewModel : ViewModel() {
    @JvmField val resultMessages = MutableLiveData<String?>()
    val progressMessages = MutableLiveData<String>()
    var analytics: Tracker2 = BaseTracker()
    @JvmField var resultData: LineInfo? = null
    lateinit var callbacks: SpeedTestView
    @JvmField var activity: Activity? = null
    @JvmField var speedTestTask: AwsSpeedTestTask? = null
    var tokens: ExchangeTokensQuery.ExchangeTokens? = null
    var appSyncClient: AWSAppSyncClient? = null
    @JvmField var subscriptionCall: AppSyncSubscriptionCall<OnSpeedTestChangesSubscription.Data>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val APPSYNC_URL = "https://appsync.example/graphql"
    }

    private fun line(): String = AppSession.getInstance().currentBroadband.accountNumber

    /** Subscribes to the line's speed test changes, then triggers the test on the hub. */
    fun hubInfoTask() {
        val client = AWSAppSyncClient.builder().context(BTServiceApp.getAppContext())
            .serverUrl(AppConfig.resolve(APPSYNC_URL)).credentialsProvider(TokenCredentialsProvider(tokens!!)).build()
        appSyncClient = client
        val subscription = client.subscribe(OnSpeedTestChangesSubscription(line()))
        subscriptionCall = subscription
        subscription.execute(object : AppSyncSubscriptionCall.Callback<OnSpeedTestChangesSubscription.Data> {
            override fun onResponse(response: Response<OnSpeedTestChangesSubscription.Data>) {
                onSpeedTestChanged(response.data()?.onSpeedTestChanges)
            }

            override fun onFailure(e: ApolloException) {
                resultMessages.postValue("MB-Subscription-Failure")
            }

            override fun onCompleted() {}
        })
        val input = CreateSpeedTestInput(line(), HubTestType.TCPSpeedTestMT, Input.fromNullable(Trigger.GRAPH_QL_API), "Android")
        client.mutate(TriggerSpeedTestMutation(input)).enqueue(TriggerSpeedTestCallback(this))
    }

    /** A change the hub reported: its results, then the device's test (at home) or the results alone. */
    fun onSpeedTestChanged(change: OnSpeedTestChangesSubscription.OnSpeedTestChanges?) {
        change?.status?.let { progressMessages.postValue("AWS speed test $it") }
        when (change?.status) {
            Status.SUCCESS -> {
                subscriptionCall?.cancel()
                val result = change.TCPTestResult
                resultData!!.jitter = result?.down?.speedMbps ?: -1.0
                resultData!!.pingTime = result?.up?.speedMbps ?: -1.0
                mainHandler.post {
                    if (resultData!!.locationMatch == LineInfo.LocationMatch.AT_HOME) {
                        SpeedTestController.startSpeedTest(SpeedResultListener(this))
                    } else {
                        callbacks.onCustomerNotAtHome()
                    }
                }
            }
            Status.ERROR -> {
                subscriptionCall?.cancel()
                resultMessages.postValue("MB-Subscription-${change.hubError?.type ?: "OTHER"}")
            }
            else -> {}
        }
    }

    /** Exchanges the user's token for the AppSync credentials, then lets the screen go on to the hub's test. */
    @SuppressLint("StaticFieldLeak")
    inner class AwsSpeedTestTask(val networkState: WifiNetworkState, val view: SpeedTestView) :
        AsyncTask<String, Void, Response<ExchangeTokensQuery.Data>?>() {

        override fun doInBackground(vararg params: String?): Response<ExchangeTokensQuery.Data>? {
            resultData = AppSession.getInstance().currentBroadband.lineInfo ?: LineInfo()
            val header = MobileServiceHeader("Example App", AppUtils.getInstallationId(),
                AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss"), "ExchangeTokens")
            val input = TokensInput(header, Input.fromNullable(AppUtils.getInstallationId()), Input.fromNullable(networkState.ipAddress),
                Input.fromNullable(resultData!!.serialNumber), ClientName.MyBT,
                BTServiceApp.getSecurityStatus().oAuthToken.accessToken, line())
            val client = AWSAppSyncClient.builder().context(BTServiceApp.getAppContext()).serverUrl(AppConfig.resolve(APPSYNC_URL)).build()
            val answer = AtomicReference<Response<ExchangeTokensQuery.Data>?>()
            val done = CountDownLatch(1)
            client.query(ExchangeTokensQuery(input)).enqueue(object : GraphQLCall.Callback<ExchangeTokensQuery.Data>() {
                override fun onResponse(response: Response<ExchangeTokensQuery.Data>) {
                    answer.set(response)
                    done.countDown()
                }

                override fun onFailure(e: ApolloException) {
                    analytics.trackState(ErrorEvent(ErrorEvent.Builder("speedtest:awserrors:unexpectederror:triggeredby:exchangetokens:${e.message}")))
                    done.countDown()
                }
            })
            done.await()
            return answer.get()
        }

        override fun onPostExecute(response: Response<ExchangeTokensQuery.Data>?) {
            val exchanged = response?.data()?.exchangeTokens
            when {
                response == null -> resultMessages.value = "MB-ExchangeToken-Failure"
                response.hasErrors() ->
                    resultMessages.value = "MB-ExchangeToken-${response.errors()[0].customAttributes()["errorType"] ?: response.errors()[0].message()}"
                exchanged == null || exchanged.hubSupported == false -> resultMessages.value = "MB-ExchangeToken-Failure"
                else -> {
                    tokens = exchanged
                    resultData!!.locationMatch = if (exchanged.customerAtHome == true) LineInfo.LocationMatch.AT_HOME else LineInfo.LocationMatch.MISMATCH
                    view.onLoadingComplete()
                }
            }
        }
    }
}
