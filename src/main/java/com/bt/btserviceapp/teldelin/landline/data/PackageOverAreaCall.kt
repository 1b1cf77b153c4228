/*
 * Fetches package overview data for the migration request type, which is the type Repository maps
 * to this class. The URL is built from the request type passed in, but the headers are always
 * built for PACKAGE_OVERVIEW. The raw Retrofit response goes back to the NetworkBoundResource
 * base.
 */
package com.bt.btserviceapp.teldelin.landline.data

import app.network.headers.RequestType
import app.teldelin.network.NetworkBoundResource
import app.teldelin.network.PackageHeaders
import app.teldelin.network.Resource
import app.products.overview.ProductApiListener
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class PackageOverAreaCall(
    private val repository: Repository,
    private val callRequestType: RequestType,
    private val callScope: CoroutineScope,
    private val callApiListener: ProductApiListener
) : NetworkBoundResource<Response<out Any?>, Resource<*>>(callScope, callRequestType, callApiListener) {

    override suspend fun getpackageApiData(): Response<out Any?> {
        return repository.webservice.getPackageApiData(
            repository.buildUrl(callRequestType), PackageHeaders.buildHeaders(
                RequestType.PACKAGE_OVERVIEW
            )
        )
    }
}
