/*
 * Fetches a product's details by picking the webservice call from the request type. Both calls
 * share the URL and headers built from that type, and each returns a response of some
 * `PackageBase` subtype.
 */
package com.bt.btserviceapp.teldelin.landline.data

import app.model.product.PackageBase
import app.network.headers.RequestType
import app.products.overview.ProductApiListener
import app.teldelin.network.NetworkBoundResource
import app.teldelin.network.PackageHeaders
import app.teldelin.network.Resource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Network call to get the details of a broadband, 4G broadband or digital voice product.
 */
internal class ProductDataCall(
    private val repository: Repository,
    private val callRequestType: RequestType,
    callScope: CoroutineScope,
    callApiListener: ProductApiListener
) : NetworkBoundResource<Response<out PackageBase>, Resource<*>>(callScope, callRequestType, callApiListener) {

    override suspend fun getpackageApiData(): Response<out PackageBase> {
        val url = repository.buildUrl(callRequestType)
        val headers = PackageHeaders.buildHeaders(callRequestType)
        // Only the digital voice type has its own endpoint. Every other request type goes to the
        // broadband call.
        return if (callRequestType == RequestType.PACKAGE_DIGITAL_VOICE) {
            repository.webservice.getDigitalVoiceDetails(url, headers)
        } else {
            repository.webservice.getBroadbandDetails(url, headers)
        }
    }
}
