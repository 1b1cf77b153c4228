package app.landline.ui

import androidx.lifecycle.Observer
import app.teldelin.network.Resource
import app.model.product.LandLineDetails

/**
 * Listen for a change in service id. When detected, prepare and initiate
 * a new network request for that service id (or uses cached details).
 *
 * @param fragment the landline details fragment
 */
class ServiceIdObserver(private val fragment: LandlineFragment) : Observer<String> {

    override fun onChanged(serviceId: String) {
        LandlineFragment.logger.i("service id has been changed to $serviceId")
        // Acts only when the shared model has no pending product requests, or when this model is
        // already loading.
        if (!fragment.sharedViewModel.hasPendingProductRequests || fragment.viewModel.loading) {
            // A cached entry is posted straight away with no network call. The cast throws if the
            // cached value is not LandLineDetails.
            if (fragment.viewModel.detailsCache[serviceId] != null) {

                //Details are in the cache, so use those
                fragment.viewModel.apiRequest.postValue(
                    Resource.Success(fragment.viewModel.detailsCache[serviceId] as LandLineDetails))
            } else {

                //Details are not in the cache, so make a new request to get data
                if (serviceId != fragment.viewModel.selectedCode) {
                    fragment.viewModel.requestDetails(serviceId)
                    fragment.viewModel.selectedCode = serviceId
                }
            }
        }
    }
}
