/*
 * Shows a list of BroadbandItem rows, each inflated from ContentBinding and bound to its item as
 * info and to the one shared view model as status.
 */
package app.broadband.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.broadband.landing.BroadbandItem
import app.databinding.ContentBinding
import app.error.page.BroadBandViewModel

/**
 * doMorelist can be reassigned; a new list appears only after the adapter is notified of the
 * change.
 */
class MoreItemsAdapter(var doMorelist : List<BroadbandItem>, val context: Context, val viewModel: BroadBandViewModel) : RecyclerView.Adapter<MoreItemsAdapter.MoreItemViewHolder>(){

    val inflater : LayoutInflater = LayoutInflater.from(context)

    val TAG = javaClass::class.simpleName

    class MoreItemViewHolder(var binding: ContentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return doMorelist.size
    }

    override fun onBindViewHolder(holder: MoreItemViewHolder, position: Int) {
        val item = doMorelist[position]
        holder.binding.status = viewModel
        holder.binding.info = item
        // Applies the bindings at once so a recycled row never shows the previous item's values.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreItemViewHolder {
        val binding = ContentBinding.inflate(inflater, parent, false)
        return MoreItemViewHolder(binding)

    }

}
