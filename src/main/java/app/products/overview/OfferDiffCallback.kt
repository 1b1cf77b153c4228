/*
 * Tells ListAdapter how to compare offers: identity uses full data-class equality, contents only
 * the title.
 */
package app.products.overview

import androidx.recyclerview.widget.DiffUtil

class OfferDiffCallback : DiffUtil.ItemCallback<Offer>() {

    override fun areItemsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Offer, newItem: Offer): Boolean {
        return oldItem.offerTitle == newItem.offerTitle
    }
}
