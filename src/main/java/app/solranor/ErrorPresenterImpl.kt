/*
 * Forwards each bind call directly to the matching setup method on the ErrorView it was given.
 */
package app.solranor

class ErrorPresenterImpl(private val view: ErrorView): ErrorPresenter {

    override fun bindAccountBilling() {
        view.setupAccountBillingButton()
    }

    override fun bindTryAgain() {
        view.setupTryAgainButton()
    }

    override fun bindPullToRefresh() {
        view.setupPullToRefresh()
    }
}
