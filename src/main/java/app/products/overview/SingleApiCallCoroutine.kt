/*
 * Collects the given live data as a flow into a SingleApiCallCollector; a LiveData flow does not
 * complete on its own, so this suspends until the caller is cancelled.
 */
package app.products.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.network.headers.RequestType
import app.teldelin.network.Resource
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel

internal suspend fun singleApiCall(
    data: MutableLiveData<Resource<*>>,
    requestType: RequestType,
    viewModel: GalveDexViewModel
) = data.asFlow().collect(SingleApiCallCollector(requestType, viewModel))
