package app.teldelin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarira.model.BrariRaDetails
import app.broadband.status.AppSession
import app.broadband.status.PageNavigator
import app.model.product.PackageBase
import app.network.headers.RequestType
import app.products.overview.BroadbandPackageType
import app.products.overview.ConnectionType2
import app.products.overview.ProductApiListener
import app.teldelin.network.Resource
import com.bt.btserviceapp.teldelin.landline.data.Repository
import com.bt.btserviceapp.teldelin.state.LoadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The package pages' state, shared at activity scope: the api state of each package page, loaded one
 * after the other from the current account's queue, and the choices made on the overview.
 */
@HiltViewModel
class TeldeLinSharedViewModel @Inject constructor(val repository: Repository) : ViewModel(), ProductApiListener {

    private val apiStates = mutableMapOf<RequestType, MutableLiveData<LoadState>>()

    var connectionType: ConnectionType2 = ConnectionType2.FIXED_BB
    var broadbandPackageType: BroadbandPackageType = BroadbandPackageType.FIXED_BB_ONLY

    val brariRaDetails = MutableLiveData<BrariRaDetails>()

    fun getApiState(requestType: RequestType): MutableLiveData<LoadState> =
        apiStates.getOrPut(requestType) { MutableLiveData() }

    val fourGApiState: MutableLiveData<LoadState>
        get() = getApiState(RequestType.PACKAGE_PAGE_FOUR_G_BROADBAND)

    /** The digital voice page's api state. */
    val loadState: MutableLiveData<LoadState>
        get() = getApiState(RequestType.PACKAGE_DIGITAL_VOICE)

    /** The product types of the current account that have a package page to load. */
    fun getProductCodesToLoad(): MutableSet<String> {
        val account = AppSession.getInstance().currentBroadband ?: return LinkedHashSet()
        val codes = account.products.filter { it.type != null && PageNavigator.PAGES.containsKey(it.type.name) }
            .mapTo(LinkedHashSet()) { it.type.name }
        // the digital voice product is known by the account's flag, not by a product type
        if (account.expanded) codes.add("DIGITAL_VOICE")
        return codes
    }

    /** Loads the next package page of the current account's queue; each one answered loads the next. */
    fun loadNextPackageApi() {
        val pages = AppSession.getInstance().currentBroadband?.pageState ?: return
        val requestType = pages.pendingPages.poll() ?: return
        pages.pageHistory.add(requestType)
        val state = getApiState(requestType)
        state.value = LoadState.LOADING
        val data = repository.getPackageData(requestType, viewModelScope, this)
        data.observeForever(object : Observer<Resource<*>> {
            override fun onChanged(value: Resource<*>) {
                if (value is Resource.Loading) return
                data.removeObserver(this)
                val details = value.value
                if (value is Resource.Success && details is PackageBase) {
                    val key = PageNavigator.PAGES.entries.first { it.value == requestType }.key
                    pages.cachedPages[key] = details
                    if (details is BrariRaDetails) brariRaDetails.value = details
                    state.value = LoadState.COMPLETE
                } else {
                    state.value = LoadState.ERROR
                }
                loadNextPackageApi()
            }
        })
    }

    override fun onNotAuthenticated() {
        onFailure()
    }

    override fun onFailure() {
        AppSession.getInstance().currentBroadband?.pageState?.pageHistory?.lastOrNull()?.let {
            getApiState(it).postValue(LoadState.ERROR)
        }
    }

    override fun onError(message: String?) {
        onFailure()
    }

    override fun onResult(requestType: RequestType?) {
    }
}
