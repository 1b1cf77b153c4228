/*
 * Starts the landline fetch for the section's title and hands every emitted Resource to
 * PreloadResponseCollector, suspending while collection runs.
 */
package app.landline.preload

import androidx.lifecycle.asFlow
import app.broadband.status.ServiceSection
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel

suspend fun preloadAllApisCoroutine(viewModel: LandlineViewModel,request: ServiceSection) {
    viewModel.fetchLandlineData(request.title.toString()).asFlow().collect(PreloadResponseCollector(viewModel,request))
}
