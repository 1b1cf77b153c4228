/*
 * Declares the Retrofit endpoint that updates one subscription's details with a PUT and a
 * string-map body.
 */
package app.model.card

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Path

interface SubscriptionApi {

    /**
     * Both path parts come from the caller, and the headers and JSON body are built on each call
     * from the given maps.
     */
    @PUT("appsmybt/secure/v1/acckey/{acckey}/{subscriptionkey}/updatedetails")
    fun updateDetails(@Path("acckey") accKey: String, @Path("subscriptionkey") subscriptionKey: String, @HeaderMap headers: Map<String, String>, @Body body: Map<String, String>): Call<ResponseBody>
}
