/*
 * Flow collector that forwards each emitted resource to the view model's live data for its request
 * type; if no live data is registered for that type, the value is dropped.
 */
package app.products.overview

import app.network.headers.RequestType
import app.teldelin.network.Resource
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class PackageApiDetailCollector(private val viewModel: GalveDexViewModel,private val requestType: RequestType) : FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        viewModel.productLiveDataByType[requestType]?.postValue(value)
    }

}
