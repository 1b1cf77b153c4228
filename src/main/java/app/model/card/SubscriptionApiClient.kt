/*
 * Builds one Retrofit client for SubscriptionApi per instance and prepares update calls with it,
 * leaving subclasses to supply the subscription key, headers and body.
 */
package app.model.card

import app.broadband.status.AppSession
import android.os.Handler
import android.os.Looper
import app.common.AppConfig
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class SubscriptionApiClient {

    /**
     * A slash is appended to the resolved address because Retrofit requires a base URL ending in
     * "/" so that relative endpoint paths resolve under it.
     */
    private val subscriptionApi: SubscriptionApi = Retrofit.Builder()
        .baseUrl(AppConfig.resolve("https://api.telecom.example") + "/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // answers come on the main thread, as Retrofit gives them on Android
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .build().create(SubscriptionApi::class.java)

    /**
     * Returns a Call that has not run yet, so the caller must enqueue or execute it. The account
     * key is read from AppSession's current broadband product each time this is called.
     */
    fun updateSubscription(): Call<ResponseBody> {
        val accKey: String = AppSession.getInstance().getCurrentBroadband().productCode
        return subscriptionApi.updateDetails(accKey, getSubscriptionKey(), getHeaders(), getBody())
    }

    abstract fun getSubscriptionKey(): String
    abstract fun getHeaders(): Map<String, String>
    abstract fun getBody(): Map<String, String>
}
