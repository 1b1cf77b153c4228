/*
 * Shows a screen of product cards inside a navigation activity and keeps it in step with data held
 * by an activity-scoped shared view model. In onAttach the fragment hands the shared view model's
 * details LiveData to its own view model, and in onCreate it hands over the shared load state.
 * onViewCreated then observes five LiveData sources. Most of them only ask the view model to
 * recompute UI state, and the extra-card list is pushed into a grid RecyclerView adapter.
 * Pull-to-refresh resets the view model's counters, updates the current broadband's page state and
 * asks the activity to load the next package API.
 */
package app.brarira

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.solranor.ScreenType
import app.base.BaseFragment
import app.broadband.status.AppSession
import app.solranor.AppUtils
import app.databinding.ListLoadingBinding
import app.brarira.model.BrariRaDetails
import app.brarira.viewmodel.BrariRaViewModel
import app.brarira.common.Card
import app.teldelin.TeldeLinSharedViewModel
import com.bt.btserviceapp.teldelin.state.LoadState
import app.tracking.AnalyticsTracker
import app.tracking.ErrorEvent
import com.airbnb.lottie.LottieAnimationView
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.inLife.BTServiceApp
import com.bt.btserviceapp.navigation.NavigationActivity

class BrariRaFragment : BaseFragment() {

    private lateinit var brariRaView: View
    private lateinit var binding: ListLoadingBinding

    /**
     * Scoped to this fragment, so it lives across view recreation but not across fragments; the
     * shared data arrives separately through teldeLinSharedViewModel.
     */
    val viewModel: BrariRaViewModel by viewModels()

    override fun getScreen(): ScreenType = ScreenType.DIGITAL_VOICE

    private val TAG = BrariRaFragment::class.java.simpleName
    override fun onCreate(savedInstanceState: Bundle?) {

        // Needs teldeLinSharedViewModel, which onAttach sets; Android calls onAttach before
        // onCreate, so the lateinit is initialised by this point.
        viewModel.packageCache = teldeLinSharedViewModel.loadState

        AnalyticsTracker.trackConfiguredState(BrariRaConstants.PACKAGE_AREA, BrariRaConstants.analyticsContext)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.digital_voice_frag, container, false)
        // Without a lifecycle owner, LiveData bound in the layout would never push updates into
        // the views.
        binding.lifecycleOwner = this
        binding.item = viewModel
         // Kept in a field because onViewCreated and its helpers look views up from this root
         // rather than from the view parameter.
         brariRaView = binding.root  // this is the root for next re-use
        return brariRaView

    }

    /**
     * Activity-scoped, so every fragment of the same activity that asks the same provider gets the
     * same instance and its data.
     */
    lateinit var teldeLinSharedViewModel: TeldeLinSharedViewModel
    override fun onAttach(context: Context) {

        teldeLinSharedViewModel = ViewModelProvider(requireActivity()).get(TeldeLinSharedViewModel::class.java)

        val brariRaApiResponseLiveData = teldeLinSharedViewModel.brariRaDetails

        // Replaces the view model's LiveData reference with the shared one, so observers
        // registered later in onViewCreated watch the shared stream.
        viewModel.brariRaApiResponseLiveData=brariRaApiResponseLiveData

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        brariRaView.findViewById<LottieAnimationView>(R.id.digital_voice_progress).playAnimation()

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on the next onViewCreated. LiveData delivers nothing until that
        // owner is started, so listAdapter, assigned below, exists before ExtrasCardsObserver
        // first runs.
        viewModel.extraCards.observe(viewLifecycleOwner, ExtrasCardsObserver(this))
        viewModel.brariRaApiResponseLiveData.observe(viewLifecycleOwner, ApiResponseObserver(this))
        viewModel.eventState.observe(viewLifecycleOwner, ErrorEventObserver(this))
        viewModel.packageCache.observe(viewLifecycleOwner, StatusObserver(this))
        viewModel.productLookup.observe(viewLifecycleOwner, LandlineNumbersObserver(this))

        brariRaPullToRefresh = brariRaView.findViewById(R.id.brariRaSwipeRefresh)
        brariRaPullToRefresh.setOnRefreshListener(SwipeRefreshListener(this))

        extrasCardContainer = view?.findViewById(R.id.extras_card_container) as RecyclerView
        val isTablet = AppUtils.isTablet(requireActivity())
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // One column on phones and two on tablets; orientation only changes the horizontal
        // spacing.
        var spanCount = 1
        if (isTablet) {
            spanCount = 2
        }
        // Starts empty; cards arrive through showExtraCardAdapter. It must be assigned before the
        // next call, which reads listAdapter.
        listAdapter = CardListAdapter(activity as NavigationActivity, requireContext(), emptyList())
        initializeRecyclerViewWithLayoutAndSpacing(extrasCardContainer, spanCount, isTablet, isLandscape)
        // Digital voice product description label set from content service.
        view.findViewById<TextView>(R.id.digital_voice_product_desc_lbl).apply {
            // A value from the content service takes priority; the bundled string resource is used
            // when the service has none.
            text = ContentManager.getInstance().getStringOrDefault("digital_voice_product_desc",
                BTServiceApp.getInstance().resources.getString(R.string.digital_voice_product_desc))
        }

        //tracking digital voice for packages extras
        tracker.trackState(ErrorEvent(ErrorEvent.Builder(viewModel.brariRaTitle)))
        super.onViewCreated(view, savedInstanceState)
    }

    /*
    Observer for Landline numbers
     */
    class LandlineNumbersObserver(val fragment: BrariRaFragment): Observer<List<String>>{
        override fun onChanged(it: List<String>) {
            // An empty number list is ignored, so only a non-empty lookup triggers recomputation.
            if(it.isNotEmpty()) {
                fragment.viewModel.handleUIEventInViewModel()
            }
        }

    }

    /*
    Observer for Packagecache
     */
    class StatusObserver(val fragment: BrariRaFragment): Observer<LoadState>{
        override fun onChanged(it: LoadState) {
            fragment.viewModel.handleUIEventInViewModel()
        }

    }

    /*
    Observer for event state
     */
    class ErrorEventObserver(val fragment: BrariRaFragment): Observer<String>{
        override fun onChanged(it: String) {
            // The emitted string itself is not forwarded; every new event runs the availability
            // check with the host activity.
            fragment.viewModel.checkExtraBrariRaAvailableOrNot(it.let { fragment.requireActivity() })
        }

    }

    /*
    Observer for extra cards
     */
    class ExtrasCardsObserver(val fragment: BrariRaFragment): Observer<List<Card>>{
        override fun onChanged(it: List<Card>) {
            // Ignores the emitted list and rereads viewModel.extraCards.value, which is the same
            // data.
            fragment.showExtraCardAdapter()
        }

    }

    /*
    Observer for Api Response
     */
    class ApiResponseObserver(val fragment: BrariRaFragment): Observer<BrariRaDetails>{
        override fun onChanged(it: BrariRaDetails) {
            fragment.viewModel.handleUIEventInViewModel()
        }

    }

    /**
     * Sets up the recycler view's grid layout, adapter and card spacing.
     */
    private fun initializeRecyclerViewWithLayoutAndSpacing(
        recyclerView: RecyclerView,
        spanCount: Int,
        is_tablet: Boolean,
        isLandscape: Boolean,
    ) {

        with(recyclerView) {
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            val spacing = resources.getDimensionPixelOffset(R.dimen.grid_vertical_spacing)
            // Wider horizontal gaps are used only when the device is a tablet held in landscape.
            val horizontalSpacingId =
                if (is_tablet && isLandscape) R.dimen.grid_horizontal_landscape_mode_spacing
                else R.dimen.grid_horizontal_spacing
            val horizontalSpacing = resources.getDimensionPixelOffset(horizontalSpacingId)
            adapter = listAdapter
            // Decorations add up, so each call to this method stacks one more spacing decoration
            // on the same RecyclerView.
            addItemDecoration(
                CardSpacingDecoration(spacing, horizontalSpacing)
            )
        }
    }

    class CardSpacingDecoration(
        private val spacing: Int,
        private val horizontalSpacing: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Each item gets the full horizontal spacing on both sides but only half the vertical
            // spacing above and below. For example, spacing 16 and horizontalSpacing 12 give 8 + 8
            // = 16 px between rows and 12 + 12 = 24 px between columns.
            outRect.left = horizontalSpacing
            outRect.right = horizontalSpacing
            outRect.bottom = spacing / 2
            outRect.top = spacing / 2
        }
    }

    fun refreshBrariRa() {
        // The spinner is stopped at once instead of when loading finishes.
        brariRaPullToRefresh.isRefreshing = false
        viewModel.resetCounters()
        val nta= requireActivity() as NavigationActivity
        val broadband = AppSession.getInstance().getCurrentBroadband()
        val productCodes: MutableSet<String> = nta.getProductCodesToLoad()
        // update the current broadband's products, then load the next package api
        broadband.pageState.update(productCodes)
        nta.loadNextPackageApi()
    }

    fun showExtraCardAdapter() {
        // A null value is treated as no cards, and the whole list is then redrawn because no
        // change ranges are tracked.
        listAdapter.setCards(viewModel.extraCards.value ?: emptyList())
        listAdapter.notifyDataSetChanged()
    }

    class CardListAdapter(
        private val activity: NavigationActivity,
        context: Context,
        private var cards: List<Card>,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun setCards(cards: List<Card>) {
            this.cards = cards
        }

        override fun getItemCount(): Int {
            return cards.size
        }

        /**
         * Returns 1 for extra cards and 0 otherwise, but onCreateViewHolder ignores viewType, so
         * both kinds inflate the same layout.
         */
        override fun getItemViewType(position: Int): Int {
            return if (cards[position].isExtra) 1 else 0
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val holder = viewHolder as CardViewHolder
            val card = cards[position]

            // The layout has two call-to-action buttons. The one not in use is made INVISIBLE, so
            // it keeps its space. The if expression returns the last button in its branch, which
            // the trailing apply makes visible again.
            val callToActionBtn = if (activity.resources.getBoolean(R.bool.isTablet)) {
                holder.itemView.findViewById<Button>(R.id.call_to_action)
                    .apply { this.visibility = View.INVISIBLE }
                holder.itemView.findViewById<Button>(R.id.call_to_action_tablet_ls)
                    .apply { this.visibility = View.VISIBLE }
            } else {
                holder.itemView.findViewById<Button>(R.id.call_to_action_tablet_ls)
                    .apply { this.visibility = View.INVISIBLE }
                holder.itemView.findViewById<Button>(R.id.call_to_action)
                    .apply { this.visibility = View.VISIBLE }
            }.apply { visibility = View.VISIBLE }

            holder.titleView.text = card.title
            // Extra cards read the extra* text fields, and other cards read the plain ones.
            holder.descriptionView.text =
                if (card.isExtra) card.extraDescription else card.description
            callToActionBtn.text =
                if (card.isExtra) card.extraButtonText else card.buttonText

            // Only non-extra cards are restyled here. Each context inside these apply blocks is
            // the receiving view's own context, because the adapter's constructor context is not a
            // property.
            if (!card.isExtra) {
                val extraCard = holder.itemView.findViewById<ConstraintLayout>(R.id.extra_card)
                extraCard.apply {
                    setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.grey
                        )
                    )
                }
                holder.titleView.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.brownish_grey
                        )
                    )
                }
                holder.descriptionView.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            holder.titleView.context,
                            R.color.brownish_grey
                        )
                    )
                }
                callToActionBtn.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.bt_package_pink
                        )
                    )
                    setBackgroundResource(R.drawable.pkg_tv_red_border_button_white_background)
                }
                // Non-extra cards hide the highlight strip.
                val cardHighLight = holder.itemView.findViewById<View>(R.id.card_highlight)
                cardHighLight.visibility = View.GONE
            }

            // A new listener is attached on every bind, so a recycled holder always acts on the
            // card it currently shows.
            callToActionBtn.setOnClickListener(
                CardClickListener(
                    card,
                    activity
                )
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            return CardViewHolder(layoutInflater, parent)
        }

        /**
         * Caches only the title and description views; the buttons and other views are looked up
         * on every bind.
         */
        class CardViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
            RecyclerView.ViewHolder(
                layoutInflater.inflate(R.layout.generic_extras_card, parent, false)
            ) {
            val titleView: TextView = itemView.findViewById(R.id.card_title)
            val descriptionView: TextView = itemView.findViewById(R.id.card_description)
        }
    }

    private lateinit var brariRaPullToRefresh: SwipeRefreshLayout
    private lateinit var listAdapter: CardListAdapter
    private lateinit var extrasCardContainer: RecyclerView

    companion object {
        const val INITIAL_INDEX = 0
    }
}
