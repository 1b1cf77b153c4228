/*
 * Shows BroadbandItem entries as RecyclerView rows built from BaseContentBinding.
 * onCreateViewHolder inflates a row into the nested holder, and onBindViewHolder gives that row
 * this adapter and the item at its position, then flushes the binding.
 */
package app.broadband.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.broadband.landing.BroadbandItem
import app.databinding.BaseContentBinding
import app.error.page.BroadBandViewModel

class SecuritySettingsAdapter(
    var securitySettingsList: List<BroadbandItem>,
    private val context: Context,
    val viewModel: BroadBandViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = SecuritySettingsAdapter::class.java.simpleName
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun getItemCount() = securitySettingsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only source of holders here and always
        // builds this type.
        val viewHolder = holder as SecuritySettingsViewHolder
        val setting = securitySettingsList[position]
        // The layout's viewModel variable receives this adapter instance.
        viewHolder.binding.viewModel = this@SecuritySettingsAdapter
        viewHolder.binding.sportModel = setting

        // Applies the bindings immediately, so a recycled row does not keep showing the previous
        // item until the next frame.
        viewHolder.binding.executePendingBindings()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SecuritySettingsViewHolder(
          BaseContentBinding.inflate(
              inflater,
              parent,
              false
          )
        )
    }

    class SecuritySettingsViewHolder: RecyclerView.ViewHolder {
        var binding: BaseContentBinding

        constructor(binding: BaseContentBinding) : super(binding.getRoot()) {
            this.binding = binding
        }

    }

}
