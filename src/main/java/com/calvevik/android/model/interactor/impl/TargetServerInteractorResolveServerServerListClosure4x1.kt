package com.calvevik.android.model.interactor.impl

import com.calvevik.android.model.Server
import kotlinx.coroutines.CoroutineScope

class TargetServerInteractorResolveServerServerListClosure4x1(
    private val interactor: TargetServerInteractor,
    private val url: String?
) : suspend (CoroutineScope) -> List<Server>? {

    /**
     * Loads the bundled server list when no URL is given, otherwise fetches it from the URL.
     */
    override suspend fun invoke(scope: CoroutineScope): List<Server>? = if (url.isNullOrEmpty()) {
        // Both a null and an empty URL fall back to the bundled file. This is null without a
        // context.
        interactor.context?.let { interactor.loadFromFile(it) }
    } else {
        // url is non-null and non-empty in this branch.
        interactor.loadFromNetwork(url)
    }
}
