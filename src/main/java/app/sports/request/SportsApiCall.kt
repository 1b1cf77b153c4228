/*
 * Fetches the sport package page through the repository and relays each Resource from the returned
 * LiveData into the view model.
 */
package app.sports.request

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.network.headers.RequestType
import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel

class SportsApiCall(val viewModel: SportsViewModel) {

    /**
     * Suspends until the calling coroutine is cancelled, because a flow from LiveData.asFlow never
     * completes on its own.
     */
    suspend fun call() {
        viewModel.repository.getPackageData(
            RequestType.PACKAGE_PAGE_BT_SPORT,
            viewModel.viewModelScope,
            viewModel.productsApiListener
        )
            .asFlow().collect(ResourceCollector(viewModel))

    }
}
