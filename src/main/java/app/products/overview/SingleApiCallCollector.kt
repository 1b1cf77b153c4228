/*
 * Flow collector for TV and sport package results that posts each non-null discovery detail to the
 * view model's page state.
 */
package app.products.overview

import app.model.product.SportsDetails
import app.model.product.TVDetails
import app.network.headers.RequestType
import app.teldelin.network.Resource
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SingleApiCallCollector(val requestType: RequestType, val viewModel: GalveDexViewModel) :FlowCollector<Resource<*>> {


    override suspend fun emit(value: Resource<*>) {
        // Any exception, including a failed cast, is caught, so page state stays as it was.
        try {
            // Resources with a null value are skipped; the request type picks the cast, so any
            // type other than TV is read as SportsDetails.
            value.value?.let { detail ->
                if (requestType == RequestType.PACKAGE_PAGE_TV) {
                    ((detail as TVDetails).discoveryPlus)?.let {
                        viewModel.pageStateLiveData.postValue(it)
                    }
                } else {
                    ((detail as SportsDetails).discoveryPlus)?.let {
                        viewModel.pageStateLiveData.postValue(it)
                    }
                }

            }
        } catch (e: Exception) {
            // message is built but not reported
            "exception in api ".plus(e.message)
        }
    }

}
