/*
 * Two connection kinds: 4G and fixed broadband.
 */
package app.products.overview

enum class ConnectionType2 {
    FOUR_G,
    FIXED_BB
}
