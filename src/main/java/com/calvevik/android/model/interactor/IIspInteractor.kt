/*
 * Fetches ISP details in three call styles: a CompletableFuture on API 24+, a blocking Compat
 * call, and a suspend function. Each one yields a Result wrapper.
 */
package com.calvevik.android.model.interactor

import android.os.Build
import androidx.annotation.RequiresApi
import com.calvevik.android.model.dto.Result
import com.calvevik.android.model.dto.response.IspResponse
import java.util.concurrent.CompletableFuture

interface IIspInteractor {

    @RequiresApi(Build.VERSION_CODES.N)
    fun fetchIspInfoAsync(): CompletableFuture<Result<IspResponse>>

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun fetchIspInfoAsyncCompat(): Result<IspResponse>

    suspend fun fetchIspInfo(): Result<IspResponse>
}
