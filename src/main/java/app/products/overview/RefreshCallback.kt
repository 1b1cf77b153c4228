/*
 * Reloads the packages when the dismiss dialog's confirm action fires.
 */
package app.products.overview

import app.subscription.dialog.DismissListener

class RefreshCallback(private val overview: GalveDexFragment) : DismissListener {
    override fun onConfirm() {
        overview.viewModel.loadPackages()
    }
}
