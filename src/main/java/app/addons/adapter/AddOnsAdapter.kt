/*
 * Shows add-on allowances as cards in a RecyclerView and leaves out every add-on whose
 * productSubType is "traveldatapass", ignoring case. getItemCount and onBindViewHolder each
 * rebuild the same filtered view of plans, so a bound position always indexes that filtered list.
 * Each card gets a readable allowance label built from productSubType and totalAllowance, a
 * refresh text and the expiry date. The expiry date goes into a single-line or a two-line field
 * depending on whether one card or several are shown.
 */
package app.addons.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.solranor.AppUtils
import app.mobile.usage.viewmodel.RenneFenViewModel
import app.sim.plans.Addon
import com.bt.btserviceapp.R
import java.text.DecimalFormat

class AddOnsAdapter(private val plans:List<Addon>?,
                    private var expiryDate:String?,
                    private var viewModel: RenneFenViewModel
): androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * plans must be non-null or the !! throws. The loop only checks whether any travel pass is
     * present; if so, the result counts the non-travel entries. For example, 3 plans with one
     * travel pass give 2, and with no travel pass the result is plans.size.
     */
    override fun getItemCount(): Int {
        if(plans!!.isNotEmpty()){
            for(a in plans){
                if(a.productSubType.equals("traveldatapass",true)){
                    return plans.count { !it.productSubType.equals("traveldatapass",true) }
                }
            }
            return plans.size
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AddOnsViewHolder).apply {
            val shown = plans!!.filter { !it.productSubType.equals("traveldatapass",true) }
            // shown has exactly getItemCount() entries, so position is in range, and the subtype
            // check after filtering always passes.
            if(shown.isNotEmpty() && !shown[position].productSubType.equals("traveldatapass",true)){
                val planTextView = itemView.findViewById<TextView>(R.id.addOnsPlanName)
                val viewModelPos = viewModel

                /* API Constants */
                val capData = "Data"
                val capMessage = "Message"
                val capCalls = "Calls"

                val productSubType = shown[position].productSubType
                val totalAllowance = shown[position].totalAllowance
                var allowance = ""
                // Any failure, such as a null or non-numeric totalAllowance, is swallowed, and the
                // label keeps whatever was set before it, possibly "".
                try {
                    when {
                        productSubType.equals(capData,true) -> {
                            // The raw value is divided by 1024 for the MB figure and by 1,048,576
                            // for the GB figure. For example, 2097152 gives gb 2.0 and "2GB data".
                            // Values of 9999999999 or more read "Unlimited data", and values under
                            // 1024 match no branch and read " data".
                            val dataAllowanceTotal = totalAllowance!!.toLong()
                            val mb = totalAllowance.toDouble() / 1024
                            val gb = totalAllowance.toDouble() / (1024 * 1024)
                            val dec = DecimalFormat("0")

                            when {
                                dataAllowanceTotal >= 9999999999 -> {
                                    allowance = "Unlimited"
                                }
                                gb >= 1 -> {
                                    allowance = dec.format(gb) + "GB"
                                }
                                mb >= 1 -> {
                                    allowance = dec.format(mb)
                                    // Every "512" substring becomes "500", so 524288 gives mb 512
                                    // and "500MB".
                                    allowance = allowance.replace("512", "500") + "MB"
                                }
                            }
                            allowance = "$allowance data"
                        }
                        productSubType.equals(capMessage,true) -> {
                            val messageAllowanceTotal = totalAllowance!!.toLong()
                            allowance = if (messageAllowanceTotal >= 9999999999)
                                "Unlimited Texts"
                            else
                                "$messageAllowanceTotal Texts"
                        }
                        productSubType.equals(capCalls,true) -> {
                            val allowanceCall = AppUtils.parseDurationMinutes(totalAllowance)
                            // Long division makes the threshold 1666666, so parsed minutes at or
                            // above that read "Unlimited Minutes".
                            allowance = if (allowanceCall >= (9999999999 / 6000))
                                "Unlimited Minutes"
                            else
                                "$allowanceCall Minutes"
                        }
                        productSubType.equals("extraspeed",true)->{
                            // String concatenation turns a null account or name into the text
                            // "null".
                            allowance=""+viewModelPos.mobileService.account?.extraSpeedAddonName
                        }
                    }
                }catch (e:Exception){}
                planTextView.text=allowance
                val refresh=itemView.findViewById<TextView>(R.id.addOnsRefresh)
                refresh.text=card.context.getString(R.string.addOnsRefresh)
                // itemCount is the filtered count: one card fills the single-line expiry field and
                // hides the two-line one, and several cards do the reverse.
                if (itemCount == 1) {
                    itemView.findViewById<TextView>(R.id.expiryDateSingleLine).text = expiryDate
                    itemView.findViewById<TextView>(R.id.expiryDate).visibility = View.GONE
                } else {
                    itemView.findViewById<TextView>(R.id.expiryDate).text = expiryDate
                    itemView.findViewById<TextView>(R.id.expiryDateSingleLine).visibility = View.GONE
                }
            }
        }
    }

    /**
     * The tile layout's root must be a CardView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val card = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.add_ons_tile_view, parent, false)
        return AddOnsViewHolder(card as CardView)
    }
    /**
     * Exposes the card so binding can reach its context for string lookups.
     */
    class AddOnsViewHolder(val card: CardView): androidx.recyclerview.widget.RecyclerView.ViewHolder(card)
}
