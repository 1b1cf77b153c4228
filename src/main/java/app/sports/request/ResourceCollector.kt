/*
 * Pushes each Resource that a flow emits into the view model's source.
 */
package app.sports.request

import app.teldelin.network.Resource
import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel
import kotlinx.coroutines.flow.FlowCollector

class ResourceCollector(val viewModel: SportsViewModel) : FlowCollector<Resource<*>> {
    override suspend fun emit(value: Resource<*>) {
        // postValue lets this run off the main thread, but posts made in quick succession can
        // merge into one.
        viewModel.source.postValue(value)
    }
}
