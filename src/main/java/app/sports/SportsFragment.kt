/*
 * The sport page of the package area. onCreate gets a fragment-scoped SportsViewModel and gives it
 * the activity-scoped TeldeLinSharedViewModel as its products listener. onCreateView inflates the
 * data-bound layout and wires up a horizontal carousel, a vertical card list and swipe-to-refresh.
 * onViewCreated attaches one observer per LiveData, records a tracking state and starts the first
 * load. The observers and the refresh listener are handed this fragment, and its public helpers
 * act on sportView's progress animation, refresh spinner, card list, error page and featured tile.
 */
package app.sports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.SportsBinding
import app.help.HelpArticlesFragment
import app.homepage.landing.PackageSection
import app.solranor.ScreenType
import app.sports.request.SportsApiCall
import app.teldelin.TeldeLinSharedViewModel
import app.teldelin.network.Resource
import com.airbnb.lottie.LottieAnimationView
import com.bt.btserviceapp.R
import com.bt.btserviceapp.navigation.NavigationActivity
import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel
import kotlinx.coroutines.launch

/**
 * The sport page of the package area: the sport package's cards, the discovery carousel and the featured offer.
 */
class SportsFragment : HiltFragment() {

    /**
     * These are set in onCreate and onCreateView. Calling any helper below before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SportsViewModel
    lateinit var sportView: View
    lateinit var carouselAdapter: CarouselAdapter
    lateinit var moreAdapter: MoreAdapter

    @JvmField
    var landlineResponse: Resource<*>? = null

    @JvmField
    val pageName = "mybtapp:packageandaddons:sport"

    @JvmField
    val screenName = "products:errorpage"

    companion object {
        const val SPORTS_KEY = 0
    }

    override fun getScreen(): ScreenType = ScreenType.SPORTS_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SportsViewModel::class.java)
        // This comes from the activity's ViewModelProvider, so it is the same instance the
        // activity's other fragments get, and it outlives this fragment.
        viewModel.productsApiListener = ViewModelProvider(requireActivity()).get(TeldeLinSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SportsBinding>(inflater, R.layout.fragment_package_sports_screen, container, false)
        // Tying the binding to the view's lifecycle stops bound LiveData touching the layout once
        // the view is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSportsViewModel(viewModel)
        sportView = binding.root
        carouselAdapter = CarouselAdapter(this)
        sportView.findViewById<RecyclerView>(R.id.sports_carousel_list).apply {
            // The carousel scrolls horizontally; the card list below uses LinearLayoutManager's
            // default vertical layout.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = carouselAdapter
        }
        moreAdapter = MoreAdapter(this)
        sportView.findViewById<RecyclerView>(R.id.sports_more_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = moreAdapter
        }
        val refresh = sportView.findViewById<SwipeRefreshLayout>(R.id.sportsswiperefresh)
        refresh.setOnRefreshListener(SportsRefreshListener(refresh, this))
        return sportView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered after onCreateView has set sportView and both adapters.
        // Being tied to viewLifecycleOwner, they are removed with the view, so a recreated view
        // doesn't collect duplicates.
        viewModel.loadStateLive.observe(viewLifecycleOwner, SportsStateObserver(this))
        viewModel.sportDataLive.observe(viewLifecycleOwner, SportsUpdateObserver(this))
        viewModel.discoveryCards.observe(viewLifecycleOwner, CarouselCardsObserver(this))
        viewModel.cards.observe(viewLifecycleOwner, MoreCardsObserver(this))
        viewModel.featuredCard.observe(viewLifecycleOwner, SportsOfferObserver(this))
        // the error page's buttons: Try again (activate) and Help (find out more)
        viewModel.activateTrigger.observe(viewLifecycleOwner) { clicked ->
            if (clicked) {
                // The trigger is reset before acting. Otherwise LiveData would deliver the stored
                // true to the observer of a recreated view and reload again.
                viewModel.activateTrigger.value = false
                loadSportsData()
            }
        }
        viewModel.findOutMoreTrigger.observe(viewLifecycleOwner) { clicked ->
            if (clicked) {
                // Same reset as above. The cast below throws unless the host activity is a
                // NavigationActivity.
                viewModel.findOutMoreTrigger.value = false
                (activity as NavigationActivity).showFragment(this, HelpArticlesFragment(), ScreenType.HELP_ARTICLE, null)
            }
        }
        // This records an error-type tracking state under pageName each time the view is created.
        tracker.trackState(app.tracking.ErrorEvent(app.tracking.ErrorEvent.Builder(pageName)))
        // This runs on every view creation, so coming back to the page from the back stack loads
        // the data again.
        loadSportsData()
    }

    /** Asks the package api for the sport details again. */
    fun loadSportsData() {
        // The error page is hidden before the request, so a retry from its Try again button clears
        // it at once.
        sportView.findViewById<View>(R.id.sports_error_page).visibility = View.GONE
        // The call is launched in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed first. viewLifecycleOwner throws when the fragment has no view.
        viewLifecycleOwner.lifecycleScope.launch { SportsApiCall(viewModel).call() }
    }

    fun showProgress() {
        sportView.findViewById<LottieAnimationView>(R.id.sports_progress).visibility = View.VISIBLE
    }

    fun hideProgress() {
        sportView.findViewById<LottieAnimationView>(R.id.sports_progress).visibility = View.GONE
    }

    fun showCardsLoading() {
        // An empty list clears the product cards while new ones load.
        moreAdapter.setItems(emptyList())
    }

    fun updateRefreshState() {
        // This only stops the swipe spinner; nothing here starts it.
        sportView.findViewById<SwipeRefreshLayout>(R.id.sportsswiperefresh).isRefreshing = false
    }

    /** Shows the featured offer card in the page's top tile. */
    fun renderSection(section: PackageSection, view: View) {
        val tile = view.findViewById<TextView>(R.id.text_your_essentials)
        tile.text = section.title
        // Each call replaces the tile's listener, so a tap opens the section given last.
        tile.setOnClickListener(OfferClickListener(this, section))
    }
}
