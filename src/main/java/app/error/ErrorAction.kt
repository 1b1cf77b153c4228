/*
 * Next step offered on a speed test error screen, chosen by ErrorPresenter.
 */
package app.error

enum class ErrorAction{
    SPEEDTEST_AGAIN,
    TROUBLESHOOT,
    RESTART,
    HOME
}
