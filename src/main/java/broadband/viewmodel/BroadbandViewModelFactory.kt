/*
 * Builds a BroadBandViewModel from the repository for any requested class; the unchecked cast
 * assumes only BroadBandViewModel is requested.
 */
package broadband.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.broadband.repository.BroadbandRepository
import app.error.page.BroadBandViewModel

class BroadbandViewModelFactory(val broadbandService: BroadbandRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BroadBandViewModel(broadbandService) as T
    }
}
