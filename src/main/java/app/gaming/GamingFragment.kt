/*
 * Shows the gaming section of the products screen. On attach it gets a fragment-scoped add-ons
 * view model and an activity-scoped GalveDexViewModel. On view creation it records an analytics
 * state, binds the layout and reads the gaming passes. It also reloads products when an
 * activity-scoped AddOnsViewModel reports a saved purchase. onAttach must run before onCreateView,
 * because the latter uses both lateinit view models.
 */
package app.gaming

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.solranor.ScreenType
import app.databinding.CallToActionBinding
import app.subscription.state.GamingPasses
import app.gaming.viewmodel.AddOnsAnalyticsParams
import app.gaming.viewmodel.AddOnsViewModel
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.R
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel

class GamingFragment : BaseFragment() {

    companion object {
        /**
         * Kept in the companion, so one map is shared by every instance and passed unchanged to
         * each tracking call.
         */
        val analyticsParams = mutableMapOf<String, String>(
            Pair("Your Products", "")
        )
    }

    override fun getScreen(): ScreenType {
        return ScreenType.GAMING_PAGE
    }

    lateinit var viewModel: AddOnsViewModel
    lateinit var productOverviewViewModel: GalveDexViewModel

    private lateinit var binding: CallToActionBinding
    lateinit var root: View

    private lateinit var adapter: RecyclerView.Adapter<*>
    private lateinit var layoutManager: RecyclerView.LayoutManager
    lateinit var items: List<GamingPasses>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so it is a different instance from the activity-scoped
        // AddOnsViewModel obtained in onCreateView.
        viewModel = ViewModelProvider(this).get(AddOnsViewModel::class.java)
        productOverviewViewModel = ViewModelProvider(requireActivity()).get(GalveDexViewModel::class.java)
        viewModel.analyticsParams = AddOnsAnalyticsParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        AnalyticsTracker.trackConfiguredState(
            "myexampleapp:yourproducts:gaming",
            analyticsParams
        )

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gaming_screen, container, false)
        binding.model = viewModel
        root = binding.root

        // Falls back to an empty list when the page state has no package section.
        items = viewModel.getPageState().packageSection?.getGamingPasses() ?: emptyList()

        productOverviewViewModel.productSummaryLiveData.observe(viewLifecycleOwner, AddOnsObserver(this))
        // a change saved in the manage-subscription pop-up: the pop-up closes and the packages are loaded again
        val popup = ViewModelProvider(requireActivity()).get(AddOnsViewModel::class.java)
        // purchaseSuccess is reset to false before the reload, so a true value delivered again,
        // such as to a recreated view, does not start a second reload.
        popup.purchaseSuccess.observe(viewLifecycleOwner) { saved ->
            if (saved) {
                popup.purchaseSuccess.value = false
                popup.switchState.value = true
                productOverviewViewModel.loadProducts()
            }
        }
        return root
    }
}
