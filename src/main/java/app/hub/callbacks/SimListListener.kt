package app.hub.callbacks

import app.sim.plans.Embedded

//call back for sim list
interface SimListListener {
    /**
     * Fetch callbacks; onLoadingFinished is also called when a token refresh gives up.
     */
    fun onLoadingStarted()
    fun onLoadingFinished()
    fun onErrorResponse(data: Embedded)
    fun onSimListLoaded(data: Embedded)
}
