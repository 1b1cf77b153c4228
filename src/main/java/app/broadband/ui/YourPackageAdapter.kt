/*
 * Shows BroadbandItem entries as RecyclerView rows inflated from BroadbandItemBinding.
 * onCreateViewHolder wraps each inflated binding in the nested holder. onBindViewHolder then
 * stores this adapter and the item at the position into that binding before flushing it.
 */
package app.broadband.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.broadband.landing.BroadbandItem
import app.databinding.BroadbandItemBinding

class YourPackageAdapter(
    var yourPackageList: List<BroadbandItem>,
    val parentActivity: Activity,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = YourPackageAdapter::class.java.simpleName
    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun getItemCount(): Int {

        return yourPackageList.size

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as YourPackageViewHolder
        val pakke = yourPackageList[position]
        // The layout's viewModel variable receives this adapter, so layout expressions can reach
        // its public members such as parentActivity and the list.
        viewHolder.binding.viewModel = this
        viewHolder.binding.broadBandItem = pakke
        viewHolder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return YourPackageViewHolder(
            BroadbandItemBinding.inflate(
                inflater,
                parent, false
            )
        )
    }

    class YourPackageViewHolder : RecyclerView.ViewHolder {
        var binding: BroadbandItemBinding

        constructor(binding: BroadbandItemBinding) : super(binding.getRoot()) {
            this.binding = binding
        }

    }

}
