/*
 * A result callback with the not-authenticated and failure outcomes that SessionCallback reports.
 */
package app.products.overview

import dialog.actions.ResultCallback

interface ProductApiListener : ResultCallback {
    fun onNotAuthenticated()
    fun onFailure()
}
