/*
 * Shows BroadbandItem entries as RecyclerView rows built from BaseDetailBinding. Each row is bound
 * to the shared BroadBandViewModel and to its own item. Holders come only from onCreateViewHolder,
 * so onBindViewHolder can cast them and refill the binding for whichever position is being shown.
 */
package app.broadband.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.broadband.landing.BroadbandItem
import app.databinding.BaseDetailBinding
import app.error.page.BroadBandViewModel

class SettingsAdapter(
    var settingsList: List<BroadbandItem>,
    private val context: Context,
    private val viewModel: BroadBandViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val TAG = SettingsAdapter::class.java.simpleName
    /**
     * Reads settingsList on each call, but reassigning the list does not notify the RecyclerView
     * from here.
     */
    override fun getItemCount(): Int {
        return settingsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SettingsViewHolder
        val setting = settingsList[position]
        // Every row receives the same viewModel instance that was passed to the constructor.
        viewHolder.binding.detail = viewModel
        viewHolder.binding.item = setting

        viewHolder.binding.executePendingBindings()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SettingsViewHolder(
            BaseDetailBinding.inflate(inflater, parent, false)
        )
    }

    class SettingsViewHolder: RecyclerView.ViewHolder {

        var binding: BaseDetailBinding

        constructor(binding: BaseDetailBinding): super(binding.root) {
            this.binding = binding
        }
    }
}
