/*
 * Loads the server list on the IO dispatcher, waits for it, and stores the server chosen by
 * processServer in the shared AtomicReference for the caller to read.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.concurrent.atomic.AtomicReference

class TargetServerInteractorResolveServerClosure2(
    private val interactor: TargetServerInteractor,
    private val server: AtomicReference<Server?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val serverList: Deferred<List<Server>?> = scope.async(Dispatchers.IO) {
            ResolveServerServerListOperation(interactor).execute()
        }

        // Suspends until loading finishes; a null list, as when the interactor has no context,
        // becomes an empty list before processServer.
        val listOfServers = serverList.await()

        // Find and retrieve closest server
        server.set(interactor.processServer(listOfServers ?: emptyList()))
    }
}
