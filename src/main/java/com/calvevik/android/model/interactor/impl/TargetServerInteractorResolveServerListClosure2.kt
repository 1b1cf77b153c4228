/*
 * Builds a score list as a suspend function of a coroutine scope. It loads raw data on the IO
 * dispatcher, from a file or the network, processes it through the interactor, and publishes the
 * result in a shared AtomicReference.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Score
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TargetServerInteractorResolveServerListClosure2(
    private val interactor: TargetServerInteractor,
    private val url: String?,
    private val servers: AtomicReference<List<Score>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a URL the list comes from the local file, otherwise from the network
        val resolved = scope.async(Dispatchers.IO) {
            // An empty string counts as no URL.
            if (url.isNullOrEmpty()) {
                // Without a context, the async block yields null, which is handled below as an
                // empty list.
                val context = interactor.context ?: return@async null
                interactor.loadFromFile(context)
            } else {
                interactor.loadFromNetwork(url)
            }
        }

        // processServerList may return null, which is stored as null. Otherwise null entries are
        // dropped before the list is published.
        servers.set(interactor.processServerList(resolved.await() ?: emptyList())?.filterNotNull())
    }
}
