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
import kotlinx.android.synthetic.main.gaming_carousel_view.view.*

class GamingCarouselAdapter(
    private val products: List<GamingPasses>?,
    private val viewModel: AddOnsViewModel,
    private val productOverviewViewModel: GalveDexViewModel,
    private val activity: FragmentActivity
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
        return products!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val carouselViewHolder = holder as CarouselViewHolder

        if (products!!.isNotEmpty()) {
            val gamingSubscription = productOverviewViewModel.productSummaryLiveData.value?.get(position)!!
            val formattedDate: String =
                if (gamingSubscription.isUnderTrialPeriod)
                    viewModel.formatDate(gamingSubscription.offerEndDate)
                else
                    viewModel.formatDate(gamingSubscription.nextBillDate)
            val auto = gamingSubscription.isAutoRenew
            carouselViewHolder.card.img_gaming_carousel.loadImage(products[position].heroImage.toString())
            carouselViewHolder.card.gaming_carousel_header.text = products[position].displayName
            if (auto)
                carouselViewHolder.card.gaming_carousel_detail.text =
                    products[position].activeText!!.replace("{endDate}", formattedDate)
            else
                carouselViewHolder.card.gaming_carousel_detail.text =
                    products[position].cancelledText!!.replace("{endDate}", formattedDate)
            carouselViewHolder.card.btn_cta.text =
                products[position].activeCtaText
            carouselViewHolder.card.gaming_icon.visibility = View.GONE
            carouselViewHolder.card.btn_cta.setOnClickListener(
                ManageSubscriptionClickListener(
                    this,
                    position,
                    gamingSubscription
                )
            )

        }
    }

    internal class CarouselViewHolder(val card: CardView) :
        RecyclerView.ViewHolder(card)
}
