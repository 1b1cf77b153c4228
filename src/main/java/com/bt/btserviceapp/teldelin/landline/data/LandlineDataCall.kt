/*
 * Fetches one landline's details through the webservice's landline call. The request type yields
 * both the URL and the headers, and the service id is put into the URL. The base class is given
 * the scope, request type and listener, and this class supplies the suspend fetch.
 */
package com.bt.btserviceapp.teldelin.landline.data

import app.model.product.LandLineDetails
import app.network.headers.RequestType
import app.products.overview.ProductApiListener
import app.teldelin.network.NetworkBoundResource
import app.teldelin.network.PackageHeaders
import app.teldelin.network.Resource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Network call to get the details of one landline, by its service id (the phone number).
 */
internal class LandlineDataCall(
    private val repository: Repository,
    private val callRequestType: RequestType,
    private val serviceId: String,
    callScope: CoroutineScope,
    callApiListener: ProductApiListener
) : NetworkBoundResource<Response<LandLineDetails>, Resource<*>>(callScope, callRequestType, callApiListener) {

    override suspend fun getpackageApiData(): Response<LandLineDetails> {
        // Every `{serviceId}` in the built URL is replaced with the service id. A URL without that
        // placeholder goes out unchanged, and the service id is then not sent at all.
        return repository.webservice.getLandlineDetails(
            repository.buildUrl(callRequestType).replace("{serviceId}", serviceId),
            PackageHeaders.buildHeaders(callRequestType))
    }
}
