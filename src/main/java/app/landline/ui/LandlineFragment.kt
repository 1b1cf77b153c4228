/*
 * Fragment for a landline's details. It inflates a data-bound layout with two lists (settings
 * cards and more products), a pull-to-refresh and a spinner of the account's phone numbers.
 * Choosing a number writes it to serviceId, which a ServiceIdObserver watches. The view model's
 * line data, cards, products, selected product and click events each go to a dedicated observer.
 * loadData clears the refresh indicator and the cached details for the current number, then sets
 * the same number again so its observer runs once more.
 */
package app.landline.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LandlineFragmentBinding
import app.solranor.ScreenType
import app.teldelin.TeldeLinSharedViewModel
import app.teldelin.network.Resource
import app.tracking.AnalyticsTracker
import app.tracking.BaseTracker
import app.tracking.Tracker2
import com.bt.btserviceapp.R
import com.bt.btserviceapp.customwidgets.CustomSpinner
import com.bt.btserviceapp.navigation.NavigationActivity
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel
import com.bt.btserviceapp.teldelin.landline.data.Logger
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel

/**
 * The landline page of the package area: the chosen phone line's plan and its extras, with the
 * CMS cards for the products the line has or could add.
 */
class LandlineFragment : BaseHiltFragment() {

    lateinit var viewModel: LandlineViewModel
    lateinit var sharedViewModel: GalveDexViewModel
    lateinit var landLineView: View
    lateinit var binding: LandlineFragmentBinding
    internal lateinit var moreAdapter: LandlineDoMoreAdapter
    lateinit var settingsAdapter: SettingsCardsAdapter
    var pendingResponse: Resource<*>? = null
    val appTracker: Tracker2 = BaseTracker()

    /** The service id (phone number) of the line shown. */
    val serviceId = MutableLiveData<String>()

    companion object {
        // These maps live in the companion object, so every instance shares them. trackingData is
        // mutable, so any change to it stays for later instances too.
        val errorParams = hashMapOf("page" to "mybtapp:packageandaddons:landline")
        val logger = Logger()
        val trackingData = mutableMapOf("page" to "mybtapp:packageandaddons:landline")
    }

    override fun getScreen(): ScreenType = ScreenType.LANDLINE_PAGE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The landline view model is scoped to this fragment. GalveDexViewModel and
        // TeldeLinSharedViewModel are scoped to the activity, so other fragments of that activity
        // share them.
        viewModel = ViewModelProvider(this).get(LandlineViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(GalveDexViewModel::class.java)
        viewModel.productsApiListener = ViewModelProvider(requireActivity()).get(TeldeLinSharedViewModel::class.java)
        // Reports the page once each time the fragment is created, not each time its view is
        // recreated.
        AnalyticsTracker.trackConfiguredState("mybtapp:packageandaddons:landline", trackingData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the host is any other activity; both adapters are
        // given this NavigationActivity.
        val activity = requireActivity() as NavigationActivity
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_landline_screen, container, false)
        // Lets LiveData used in the layout's expressions update the views for as long as the view
        // lifecycle lasts.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        landLineView = binding.root
        // Both adapters start with empty lists, and their contents arrive later through the
        // observers.
        settingsAdapter = SettingsCardsAdapter(ArrayList(), activity, context)
        binding.listView.layoutManager = LinearLayoutManager(context)
        binding.listView.adapter = settingsAdapter
        moreAdapter = LandlineDoMoreAdapter(ArrayList(), activity)
        binding.secondaryListView.layoutManager = LinearLayoutManager(context)
        binding.secondaryListView.adapter = moreAdapter
        landLineView.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.landlineswiperefresh)
            .setOnRefreshListener(SwipeRefreshListener(this))

        // The same list backs the spinner and the selection listener, so a selected position maps
        // straight to its number.
        val numbers = viewModel.getPhoneNumbers()
        val spinner = landLineView.findViewById<CustomSpinner>(R.id.landline_dropdownmenu)
        spinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item, numbers)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                serviceId.value = numbers[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        return landLineView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer does nothing, but registering it keeps this LiveData active while the view
        // exists.
        viewModel.apiStatusLive.observe(viewLifecycleOwner, Observer { })
        viewModel.landlineData.observe(viewLifecycleOwner, LandlineDataLogObserver(this))
        viewModel.cards.observe(viewLifecycleOwner, SettingsCardsObserver(this))
        viewModel.products.observe(viewLifecycleOwner, MoreCardsObserver(this))
        viewModel.selectedProduct.observe(viewLifecycleOwner, LandlinePackageObserver(this))
        viewModel.clickEvent.observe(viewLifecycleOwner, ErrorActionObserver(this))
        sharedViewModel.homeEssentialsFlagLiveData.observe(viewLifecycleOwner, PackageSettingsObserver(this))
        serviceId.observe(viewLifecycleOwner, ServiceIdObserver(this))
        // Selects the first number at once, so details start loading without waiting for a spinner
        // callback. With no numbers, nothing is set.
        viewModel.getPhoneNumbers().firstOrNull()?.let { serviceId.value = it }
    }

    /** Loads the shown line's details again. */
    fun loadData() {
        // Stops the pull-to-refresh indicator straight away, not when the reload finishes.
        landLineView.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.landlineswiperefresh)
            .isRefreshing = false
        // Clears selectedCode and drops this number's cached details, so the reload cannot be
        // served from the cache. Setting serviceId to its own value still notifies its observer,
        // because setValue does not compare values.
        viewModel.selectedCode = ""
        serviceId.value?.let { viewModel.detailsCache.remove(it); serviceId.value = it }
    }

    fun retry() {
        // A retry reloads the current line the same way a pull to refresh does.
        loadData()
    }
}
