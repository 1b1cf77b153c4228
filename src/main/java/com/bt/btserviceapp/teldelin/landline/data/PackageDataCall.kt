/*
 * Fetches the package overview with the URL and headers that its request type yields. The body is
 * typed `Any`, so its shape is left to whoever reads the response.
 */
package com.bt.btserviceapp.teldelin.landline.data

import app.network.headers.RequestType
import app.products.overview.ProductApiListener
import app.teldelin.network.NetworkBoundResource
import app.teldelin.network.PackageHeaders
import app.teldelin.network.Resource
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Network call to get the package overview.
 */
internal class PackageDataCall(
    private val repository: Repository,
    private val callRequestType: RequestType,
    callScope: CoroutineScope,
    callApiListener: ProductApiListener
) : NetworkBoundResource<Response<Any>, Resource<*>>(callScope, callRequestType, callApiListener) {

    override suspend fun getpackageApiData(): Response<Any> {
        // Unlike the landline call, the built URL is sent as it is, with no placeholder filled in.
        return repository.webservice.getPackageApiData(
            repository.buildUrl(callRequestType), PackageHeaders.buildHeaders(callRequestType))
    }
}
