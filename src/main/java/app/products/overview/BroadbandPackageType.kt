/*
 * Four broadband package states; the dialog compares their names with an argument string.
 */
package app.products.overview

enum class BroadbandPackageType {
    FOUR_G_HOME_BROADBAND_ONLY,
    BOTH_FIXED_BB_AND_FOUR_G,
    NO_BROADBAND_PACKAGE,
    FIXED_BB_ONLY
}
