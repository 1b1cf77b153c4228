/*
 * Suspend lambda used while processing a server list: it pings its one captured server through the
 * interactor and returns the server with its ping lines.
 */
package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Server
import kotlinx.coroutines.CoroutineScope

class TargetServerInteractorProcessServerListInlinedForEachLambda1(
    private val server: Server,
    private val interactor: TargetServerInteractor,
    private val items: List<Any?>
) : suspend (CoroutineScope) -> Pair<Server, List<String>?> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Server, List<String>?> = interactor.pingHost(server)
}
