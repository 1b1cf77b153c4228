/*
 * Loads package data for one request type. Landline requests first pick a phone number from the
 * current broadband's sections. The data is then fetched through the repository, and TV and sport
 * pages also start a side collection. Every result is relayed into the view model.
 */
package app.products.overview

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.billing.overview.ArticleNavigator.isValidPhoneNumber
import app.network.headers.RequestType
import app.broadband.status.AppSession
import app.broadband.status.ServiceSection
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel
import kotlinx.coroutines.launch

internal suspend fun runPackageApiDetail(viewModel: GalveDexViewModel, requestType: RequestType) {
    var landlineNumber = ""
    // Other request types pass an empty landline number.
    if (requestType == RequestType.PACKAGE_PAGE_LANDLINE) {
        val validLandlinesList = ArrayList<ServiceSection>()
        try {

            val landlines = AppSession.getInstance().getCurrentBroadband().sections
            landlines.forEach {
                var isValid: Boolean = !it.title.isNullOrEmpty() && isValidPhoneNumber(
                    it.title!!
                )
                // A section qualifies only if its title is a valid phone number and visible is
                // false.
                if (isValid && !it.visible) {
                    validLandlinesList.add(it)
                } else {
                    // message is built but not reported
                    it.title.plus(" phone number missing or invalid so not added to spinner list")
                }
            }
        } catch (ne: Exception) {
            // numbers collected before the failure are kept
        }
        // Only the first qualifying section is used; if none qualifies, the number is an empty
        // string.
        landlineNumber = validLandlinesList.firstOrNull()?.title?.toString() ?: ""
    }



    val data = viewModel.repository.getPackageData(requestType, viewModel.viewModelScope,viewModel, landlineNumber)
    if (requestType == RequestType.PACKAGE_PAGE_TV ||requestType == RequestType.PACKAGE_PAGE_BT_SPORT  ) {
        // This runs in its own job because the collect below does not return on its own; that job
        // reads discovery details from the same live data.
        viewModel.viewModelScope.launch {
            singleApiCall(data, requestType, viewModel)
        }
    }
    data.asFlow().collect(PackageApiDetailCollector(viewModel, requestType))
}
