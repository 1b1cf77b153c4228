/*
 * Loads ISP information through the ApiClient service and wraps the HTTP outcome in a Result.
 * fetchIspInfo does the work. The async variant runs it as a CompletableFuture in GlobalScope, and
 * the Compat variant blocks the caller on the IO dispatcher. Only the latest request is kept in
 * deferred.
 */
package com.calvevik.android.model.interactor.impl

import android.os.Build
import androidx.annotation.RequiresApi
import com.calvevik.android.model.dto.Result
import com.calvevik.android.model.dto.response.IspResponse
import com.calvevik.android.model.interactor.IIspInteractor
import com.calvevik.android.network.client.ApiClient
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.future.future
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.util.concurrent.CompletableFuture

class IspInteractor(
    private val client: ApiClient
) : IIspInteractor {

    /**
     * Holds the in-flight request so the next fetch can cancel it.
     */
    var deferred: Deferred<Response<IspResponse>>? = null

    @RequiresApi(Build.VERSION_CODES.N)
    override fun fetchIspInfoAsync(): CompletableFuture<Result<IspResponse>> =
        GlobalScope.future {
            fetchIspInfo()
        }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun fetchIspInfoAsyncCompat(): Result<IspResponse> =
        runBlocking(Dispatchers.IO) {
            fetchIspInfo()
        }

    override suspend fun fetchIspInfo(): Result<IspResponse> =
        try {
            // A still-active earlier request is cancelled; its own awaiting caller then gets a
            // CancellationException, which the catch turns into Result.Exception.
            deferred
                ?.also {
                    if (it.isActive && deferred?.isCancelled == false) it.cancel()
                }
            deferred = client.getService().loadIspInfoAsync()

            // A non-2xx reply, e.g. 404, becomes Result.Error with that code and message; both are
            // null when no response was obtained.
            deferred
                ?.await()
                .let { response ->
                    if (response != null && response.isSuccessful) {
                        Result.Success(response.body()!!)
                    } else {
                        Result.Error(
                            statusCode = response?.code(),
                            message = response?.message()
                        )
                    }
                }
        } catch (exception: Exception) {
            Result.Exception(exception)
        }

}
