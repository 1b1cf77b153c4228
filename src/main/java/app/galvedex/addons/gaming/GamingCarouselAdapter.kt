/*
 * Fills the gaming carousel with one card per GamingPasses entry. Text and image come from the
 * pass; dates and renewal state come from the subscription at the same position in the overview
 * view model's product summary. Each card shows the pass image, its name, a detail sentence with
 * the {endDate} placeholder replaced by a formatted date, and a button wired to
 * ManageSubscriptionClickListener for that position. Both lists must therefore be in the same
 * order, and the summary must be at least as long as products.
 */
package app.galvedex.addons.gaming

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.gaming.viewmodel.AddOnsViewModel
import app.image.loadImage
import app.subscription.state.GamingPasses
import com.bt.btserviceapp.R
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel
import android.widget.ImageView
import android.widget.TextView

class GamingCarouselAdapter(
    val products: List<GamingPasses>?,
    val viewModel: AddOnsViewModel,
    private val productOverviewViewModel: GalveDexViewModel,
    val activity: FragmentActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        val pageParams: Map<String, String> = mapOf("Your Products" to "")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.gaming_carousel_view,
                parent, false
            ) as CardView
        return CarouselViewHolder(view)
    }

    override fun getItemCount(): Int {
        // products must be non-null once the adapter is attached, because a null list throws here.
        return products!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val carouselViewHolder = holder as CarouselViewHolder

        if (products!!.isNotEmpty()) {
            // Throws if the live data has no value yet or has fewer entries than products.
            val gamingSubscription = productOverviewViewModel.productSummaryLiveData.value?.get(position)!!
            // A subscription in contract shows its offer end date; otherwise it shows its next
            // bill date, and both go through AddOnsViewModel.formatDate.
            val formattedDate: String =
                if (gamingSubscription.inContract)
                    viewModel.formatDate(gamingSubscription.offerEndDate)
                else
                    viewModel.formatDate(gamingSubscription.nextBillDate)
            val auto = gamingSubscription.autoRenew
            carouselViewHolder.card.findViewById<ImageView>(R.id.img_gaming_carousel).loadImage(products[position].heroImage.toString())
            carouselViewHolder.card.findViewById<TextView>(R.id.gaming_carousel_header).text = products[position].displayName
            // Auto-renewing subscriptions use activeText and others use cancelledText, and
            // whichever one is chosen must be non-null.
            if (auto)
                carouselViewHolder.card.findViewById<TextView>(R.id.gaming_carousel_detail).text =
                    products[position].activeText!!.replace("{endDate}", formattedDate)
            else
                carouselViewHolder.card.findViewById<TextView>(R.id.gaming_carousel_detail).text =
                    products[position].cancelledText!!.replace("{endDate}", formattedDate)
            // The button always shows the active CTA text, whether or not the subscription
            // auto-renews.
            carouselViewHolder.card.findViewById<TextView>(R.id.btn_cta).text =
                products[position].activeCtaText
            carouselViewHolder.card.findViewById<View>(R.id.gaming_icon).visibility = View.GONE
            carouselViewHolder.card.findViewById<TextView>(R.id.btn_cta).setOnClickListener(
                ManageSubscriptionClickListener(
                    this,
                    position,
                    gamingSubscription
                )
            )

        }
    }

    /**
     * The holder only wraps the card, so every bind looks up its child views again by id.
     */
    internal class CarouselViewHolder(val card: CardView) :
        RecyclerView.ViewHolder(card)
}
