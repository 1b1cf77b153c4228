package app.model.card

import app.broadband.status.AppSession
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class SubscriptionApiClient {

    private val subscriptionApi: SubscriptionApi = Retrofit.Builder()
        .baseUrl("https://api.telecom.example")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(SubscriptionApi::class.java)

    fun updateSubscription(): Call<ResponseBody> {
        val accKey: String = AppSession.getUser().getActiveAccount().getmAccountKey()
        return subscriptionApi.updateDetails(accKey, subscriptionKey, headers, body)
    }

    abstract val subscriptionKey: String
    abstract val headers: Map<String, String>
    abstract val body: HashMap<String, String>
}
