/*
 * Binds one row per PackageSection in moreCardlist to a RecyclerView, showing each section's title
 * in an inflated package_more_item layout. The click listener for each row gets this adapter and
 * the position at bind time.
 */
package app.landline.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bt.btserviceapp.R
import app.homepage.landing.PackageSection
import com.bt.btserviceapp.navigation.NavigationActivity
import app.tracking.BaseTracker

/**
 * Landline do more component adaper
 *
 * @param moreCardlist do more cards
 * @param activity activity displaying landline page
 */
internal class LandlineDoMoreAdapter(val moreCardlist: ArrayList<PackageSection>,
                                   val activity: NavigationActivity)
    : RecyclerView.Adapter<ViewHolder>()
{

    val logTag = LandlineDoMoreAdapter::class.java.simpleName
    val tracker = BaseTracker()

    override fun getItemCount(): Int {
        return moreCardlist.size
    }

    /**
     * The cast below holds because onCreateViewHolder only ever returns a MoreViewHolder. Any
     * other holder type would throw ClassCastException here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        //Set the data for this card
        holder as MoreViewHolder
        val settingsCard = moreCardlist[position]
        holder.description.text = settingsCard.title
        // A new listener is set on every bind, so a recycled row carries its current position
        // rather than the one from an earlier bind.
        holder.container.setOnClickListener(MoreCardClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The root of package_more_item must be a LinearLayout or this cast fails. Passing false
        // leaves attaching the view to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.package_more_item, parent, false) as LinearLayout
        return MoreViewHolder(view)
    }

    /**
     * View holder for each item in the adapter
     */
    internal class MoreViewHolder(view: LinearLayout) : ViewHolder(view) {

        @JvmField
        var description: TextView
        var container: LinearLayout

        /**
         * Runs once per holder, not per bind, so the divider is shown on every row, including
         * recycled ones.
         */
        init {
            description = view.findViewById(R.id.text_more_decription)
            container = view
            val divider = view.findViewById<View>(R.id.essential_divider_line)
            divider.visibility = View.VISIBLE
        }
    }
}
