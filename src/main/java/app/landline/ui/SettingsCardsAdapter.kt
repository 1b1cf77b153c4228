/*
 * Shows package cards in a RecyclerView and styles each one by isActive. Inactive cards get a grey
 * background and a visible inactive button wired to MoreItemClickListener. Active cards get a
 * white background and a visible manage button wired to SettingsItemClickListener. Both listeners
 * receive this adapter and the bound position. openUrl opens a web view page over whichever
 * fragment currently fills the main container.
 */
package app.landline.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.solranor.ScreenType
import app.model.product.PackageCard
import app.tracking.BaseTracker
import com.bt.btserviceapp.R
import com.bt.btserviceapp.navigation.NavigationActivity

class SettingsCardsAdapter(
    var settingsCards: ArrayList<PackageCard>,
    val activity: NavigationActivity,
    private val context: Context?
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private val tag = SettingsCardsAdapter::class.java.simpleName
    val clickTracker = BaseTracker()

    /**
     * Looks up the card's views once per holder so each bind reuses them, and always makes the
     * subheading visible.
     */
    class SettingsCardViewHolder(val view: CardView) : RecyclerView.ViewHolder(view) {
        val invoiceButton: ImageView = view.findViewById(R.id.img_package_tile)
        val heading: TextView = view.findViewById(R.id.text_package_area_tile_heading)
        val manageButton:TextView = view.findViewById(R.id.btn_manage)
        val inactiveButton:TextView = view.findViewById(R.id.btn_manage_inactive)
        val subHeading:TextView = view.findViewById(R.id.text_package_area_tile_sub_heading)
        val divider:View = view.findViewById(R.id.divider_line)

        init {
            subHeading.visibility = View.VISIBLE
        }
    }

    override fun getItemCount()= settingsCards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SettingsCardViewHolder).apply {
            // context must be non-null, or the !! throws. Each branch sets both buttons'
            // visibility, because recycled holders may still show the other state.
            if (!settingsCards[position].isActive){
                view.setBackgroundColor(context!!.resources.getColor(R.color.grey))
                manageButton.visibility = View.INVISIBLE
                inactiveButton.visibility = View.VISIBLE
                divider.visibility = View.INVISIBLE
                inactiveButton.text=settingsCards[position].ctaText
                inactiveButton.setOnClickListener(MoreItemClickListener(this@SettingsCardsAdapter, position))
            }else {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.white
                    )
                )
                manageButton.visibility = View.VISIBLE
                manageButton.text=settingsCards[position].ctaText
                inactiveButton.visibility = View.INVISIBLE
                manageButton.setOnClickListener(SettingsItemClickListener(this@SettingsCardsAdapter, position))
            }
            heading.text = settingsCards[position].productName
            subHeading.text = settingsCards[position].productDescription
            // Sets the manage button text again in both states, so inactive cards also carry it on
            // their hidden manage button.
            manageButton.text=settingsCards[position].ctaText
        }
    }

    /**
     * The layout root must be a CardView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val card = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.package_area_active_card_generic, parent, false)
        return SettingsCardViewHolder(card as CardView)
    }
    /**
     * A fragment must be present in main_view_container, or the !! throws before the page opens.
     */
    fun openUrl(url: String) {
        val fragment =
                activity.supportFragmentManager.findFragmentById(R.id.main_view_container) as BaseFragment?
        activity.openUrlPage(url, null, fragment!!, ScreenType.WEBVIEW, false, null, null)
    }
}
