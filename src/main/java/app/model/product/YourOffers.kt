/*
 * Pairs the "product_toggle" object with the "offercards" list of Offer cards, and both may be
 * null.
 */
package app.model.product

import app.products.overview.Offer
import com.google.gson.annotations.SerializedName

data class YourOffers(
        @SerializedName("product_toggle")
        var productToggle: TogglesObject?,

        @SerializedName("offercards")
        var offerCards: List<Offer>?) {
    /**
     * Labels the fields toggleObject and yourOffersCards, not by their property names.
     */
    override fun toString(): String {
        return "YourOffers(toggleObject=$productToggle, yourOffersCards=$offerCards)"
    }
}
