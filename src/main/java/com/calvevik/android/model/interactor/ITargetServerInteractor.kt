/*
 * Resolves a test server, either without a name or by a caller-given name, or resolves a list of
 * Score entries for a name. Each lookup comes as a CompletableFuture on API 24+, as a blocking
 * Compat call and as a suspend function. Every result type is nullable, so callers must handle a
 * null server or list.
 */
package com.calvevik.android.model.interactor

import android.os.Build
import androidx.annotation.RequiresApi
import com.calvevik.android.model.Score
import com.calvevik.android.model.Server
import java.util.concurrent.CompletableFuture

interface ITargetServerInteractor {

    @RequiresApi(Build.VERSION_CODES.N)
    fun resolveServerAsync(): CompletableFuture<Server?>

    @RequiresApi(Build.VERSION_CODES.N)
    fun resolveServerAsync(serverName: String): CompletableFuture<Server?>

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun resolveServerAsyncCompat(): Server?

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun resolveServerAsyncCompat(serverName: String): Server?

    @RequiresApi(Build.VERSION_CODES.N)
    fun resolveServerListAsync(serverName: String): CompletableFuture<List<Score>?>

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun resolveServerListAsyncCompat(serverName: String): List<Score>?

    suspend fun resolveServer(): Server?

    suspend fun resolveServer(serverName: String): Server?

    suspend fun resolveServerList(serverName: String): List<Score>?
}
