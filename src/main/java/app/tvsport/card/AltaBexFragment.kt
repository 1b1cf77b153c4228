/*
 * Shows a TV package page whose title and card list come first from CMS content stored under a
 * package key. Once the shared TV package-page request completes, the title is replaced by the
 * product name from the cached TV details. The content key and the reported screen type both
 * follow the same AppConfig flag. Tapping a card's button records an action and opens the card's
 * URL in a web view.
 */
package app.tvsport.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.broadband.status.AppSession
import app.common.AppConfig
import app.homepage.landing.PackageSection
import app.model.product.TVDetails
import app.network.headers.RequestType
import app.solranor.ScreenType
import app.teldelin.TeldeLinSharedViewModel
import app.tracking.ActionEvent
import app.tracking.ErrorEvent
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity
import com.bt.btserviceapp.teldelin.state.LoadState

/**
 * The TV page of the package area (and the TV and sport page): the TV package the package api
 * answered, and the CMS cards of the package.
 */
class AltaBexFragment : BaseFragment() {

    /**
     * CMS item to read: the combined TV and sport package when AppConfig.USER_CLICKED_ON_TV is
     * set, otherwise TV only.
     */
    private val packageName: String
        get() = if (AppConfig.USER_CLICKED_ON_TV) "PKG_BT_TV_AND_SPORT" else "PKG_BT_TV"

    /**
     * Follows the same flag as packageName, so the reported screen matches the content shown.
     */
    override fun getScreen(): ScreenType = if (AppConfig.USER_CLICKED_ON_TV) ScreenType.TV_PAGE_AND_SPORT else ScreenType.TV_PAGE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.tv_and_sport_fragment, container, false)
        val view = binding.root
        // Title and cards come from content ContentManager already holds, so the page fills in
        // before the package request finishes.
        val card = ContentManager.getInstance().findItemByName(packageName)
        view.findViewById<TextView>(R.id.tv_package_title).text = card.title
        view.findViewById<RecyclerView>(R.id.tv_cards_list).apply {
            layoutManager = LinearLayoutManager(context)
            // A missing landing page or main section gives an empty list instead of failing.
            adapter = CardsAdapter(card.productLandingPage?.getMainSection().orEmpty())
        }
        // Records the page state each time the view is created, with a fixed tag whichever package
        // is shown.
        tracker.trackState(ErrorEvent(ErrorEvent.Builder("mybtapp:packageandaddons:tv")))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so this request state is shared across the
        // activity. Observing with viewLifecycleOwner stops updates once this view is destroyed.
        ViewModelProvider(requireActivity()).get(TeldeLinSharedViewModel::class.java)
            .getApiState(RequestType.PACKAGE_PAGE_TV).observe(viewLifecycleOwner, Observer { state ->
                val details = AppSession.getInstance().currentBroadband?.pageState?.cachedPages?.get("TV") as? TVDetails
                // The title changes only when the request is complete and a cached TVDetails has a
                // product name. Any other state, no broadband session, or a cache entry of another
                // type leaves the CMS title as it is.
                if (state == LoadState.COMPLETE && details?.productName != null) {
                    view.findViewById<TextView>(R.id.tv_package_title).text = details.productName
                }
            })
    }

    /**
     * Inner so the click handler can reach tracker, requireActivity and the fragment itself.
     */
    private inner class CardsAdapter(private val cards: List<PackageSection>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Every row uses the same generic card layout, so viewType is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.package_area_active_card_generic, parent, false)) {}

        override fun getItemCount() = cards.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            holder.itemView.findViewById<TextView>(R.id.text_package_area_tile_heading).text = card.title
            holder.itemView.findViewById<TextView>(R.id.text_package_area_tile_sub_heading).text = card.description
            val button = holder.itemView.findViewById<TextView>(R.id.btn_manage)
            button.text = card.ctaText
            // Records an action tagged with the card's tracking id, then opens card.actionUrl as a
            // web view page from this fragment.
            button.setOnClickListener {
                tracker.trackAction(ActionEvent(ActionEvent.Builder(card.trackingId)))
                (requireActivity() as NavigationActivity).openUrlPage(card.actionUrl, null, this@AltaBexFragment,
                    ScreenType.WEBVIEW, false, null, null)
            }
        }
    }
}
