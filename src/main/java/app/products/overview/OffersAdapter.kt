/*
 * Shows offers in a RecyclerView as data-bound cards from the offers_card layout. Submitted lists
 * are diffed with OfferDiffCallback, so only changed rows rebind. Each bind hands the card its
 * Offer and the shared OfferListener, and the layout's binding expressions use them.
 */
package app.products.overview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlanBinding
import com.bt.btserviceapp.R

class OffersAdapter(private val listener: OfferListener) :
    ListAdapter<Offer, OffersAdapter.OffersViewHolder>(OfferDiffCallback()) {
    /**
     * Keeps the binding, so binding rows only sets variables and never looks views up again.
     */
    class OffersViewHolder(val binding: PlanBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<PlanBinding>(
            inflater, R.layout.offers_card, parent, false
        )
        return OffersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OffersViewHolder, position: Int) {
        val offer = getItem(position)
        val listener = this.listener
        with(holder) {
            binding.planInfo = offer
            binding.priceInfo = listener
            // Applies the new variables at once rather than on the next frame, so a recycled row
            // does not briefly show its previous offer.
            binding.executePendingBindings()
        }
    }
}
