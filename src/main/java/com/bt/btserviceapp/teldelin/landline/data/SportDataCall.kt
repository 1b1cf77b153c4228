/*
 * Supplies the network step for sports details by overriding getpackageApiData. The URL comes from
 * Repository.buildUrl and the headers from PackageHeaders, both for the same request type.
 * Repository creates this call for the sport page request type and returns it as LiveData.
 */
package com.bt.btserviceapp.teldelin.landline.data

import app.network.headers.RequestType
import app.teldelin.network.NetworkBoundResource
import app.teldelin.network.PackageHeaders
import app.teldelin.network.Resource
import app.model.product.SportsDetails
import app.products.overview.ProductApiListener
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Network call to get sports details.
 */
internal class SportDataCall(
    private val repository: Repository,
    private val callRequestType: RequestType,
    private val callScope: CoroutineScope, private val callApiListener: ProductApiListener
) : NetworkBoundResource<Response<SportsDetails>, Resource<*>>(callScope, callRequestType, callApiListener) {

    /**
     * buildUrl reads the broadband product code from the app session when this runs, so the
     * account key in the URL follows the session at request time.
     */
    override suspend fun getpackageApiData(): Response<SportsDetails> {
        return repository.webservice.getSportsDetails(
            repository.buildUrl(callRequestType), PackageHeaders.buildHeaders(callRequestType))
    }
}
