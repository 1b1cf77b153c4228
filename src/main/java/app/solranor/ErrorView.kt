/*
 * View side of the error screen: installs its three controls.
 */
package app.solranor

interface ErrorView {
    fun setupPullToRefresh()
    fun setupTryAgainButton()
    fun setupAccountBillingButton()
}
