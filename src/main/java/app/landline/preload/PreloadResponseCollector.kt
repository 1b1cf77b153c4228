/*
 * Receives Resource states from the landline fetch and records the outcome in
 * viewModel.detailsCache. Success stores the details, error blanks an existing entry, and loading
 * only logs.
 */
package app.landline.preload

import android.util.Log
import app.broadband.status.ServiceSection
import app.model.product.LandLineDetails
import app.teldelin.network.Resource
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel
import kotlinx.coroutines.flow.FlowCollector

class PreloadResponseCollector(private val viewModel: LandlineViewModel,private val request:ServiceSection): FlowCollector<Resource<*>> {

    override suspend fun emit(value: Resource<*>) {
        when(value){
            is Resource.Success ->{
                // The key is the returned phoneNumber, not request.title, so the log below reads
                // the title key and shows the stored entry only when the two strings match.
                viewModel.detailsCache[(value.value as LandLineDetails).phoneNumber.toString()] = value.value
                Log.d(viewModel.tag, "pre loaded api response for pstn ${request.title} returned successfully... datacache for ${request.title} : ${viewModel.detailsCache[request.title]}")
            }
            is Resource.Error ->{
                Log.d(viewModel.tag, "pre loaded api response for pstn ${request.title} returned error... error message ${request.title} ${value.message}")
                // Looks up the entry under the title; if one exists, null is stored under that
                // entry's phone number, which keeps the key but drops the details. With no entry
                // under the title, nothing changes.
                viewModel.detailsCache[request.title]?.let { viewModel.detailsCache.put(it.phoneNumber.toString(), null) }
            }
            is Resource.Loading -> {
                Log.d(viewModel.tag, "pre loading api call of pstn for the first time ${request.title} response was loading... ")
            }
        }
    }

}
