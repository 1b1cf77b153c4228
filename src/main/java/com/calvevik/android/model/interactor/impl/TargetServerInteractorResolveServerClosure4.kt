/*
 * Resolves a single server as a suspend function of a coroutine scope. The caller reads the result
 * from the shared AtomicReference after invoke returns.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Server
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TargetServerInteractorResolveServerClosure4(
    private val interactor: TargetServerInteractor,
    private val url: String,
    private val server: AtomicReference<Server?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The server list is loaded on the IO dispatcher, then processed into a single server
        val resolved = scope.async(Dispatchers.IO, block = TargetServerInteractorResolveServerServerListClosure4x1(interactor, url))

        // await suspends until the IO job finishes. A null list becomes empty, so processServer
        // always runs and the reference is always set, even when nothing was resolved.
        server.set(interactor.processServer(resolved.await() ?: emptyList()))
    }
}
