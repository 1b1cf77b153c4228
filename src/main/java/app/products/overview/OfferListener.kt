/*
 * Callback for a tapped Offer; OffersAdapter passes it to each card's binding.
 */
package app.products.overview

interface OfferListener {
    fun onOfferClicked(offer: Offer)
}
