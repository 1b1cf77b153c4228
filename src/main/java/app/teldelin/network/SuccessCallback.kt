/*
 * Single-method callback that SessionCallbackHandler invokes to start the pending request.
 */
package app.teldelin.network

interface SuccessCallback  {
    fun onSuccess()
}
