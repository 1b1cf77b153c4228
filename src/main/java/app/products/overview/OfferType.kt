/*
 * Three kinds of offer, held as constants with no extra data.
 */
package app.products.overview

enum class OfferType {
    GENERIC_OFFER,
    WELSAVO,
    REFER_A_FRIEND
}
