/*
 * Presenter contract for wiring an error screen's three controls.
 */
package app.solranor

interface ErrorPresenter {

    fun bindPullToRefresh()

    fun bindTryAgain()

    fun bindAccountBilling()

}
