/*
 * Supplies the network step for TV details by overriding getpackageApiData. It builds the URL and
 * the headers from the request type it was created with. Repository creates this call for
 * PACKAGE_PAGE_TV, and the typed Retrofit response goes back to NetworkBoundResource.
 */
package com.bt.btserviceapp.teldelin.landline.data

import app.network.headers.RequestType
import app.teldelin.network.NetworkBoundResource
import app.teldelin.network.PackageHeaders
import app.teldelin.network.Resource
import app.model.product.TVDetails
import app.products.overview.ProductApiListener
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * Network call to get TV details.
 */
internal class TvDataCall(
    private val repository: Repository,
    private val callRequestType: RequestType,
    private val callScope: CoroutineScope,
    private val callApiListener: ProductApiListener
) : NetworkBoundResource<Response<TVDetails>, Resource<*>>(callScope, callRequestType, callApiListener) {

    /**
     * The {acckey} placeholder in the URL is filled from the current session's product code each
     * time this runs, then resolved through AppConfig.
     */
    override suspend fun getpackageApiData(): Response<TVDetails> {
        return repository.webservice.getTvDetails(
            repository.buildUrl(callRequestType), PackageHeaders.buildHeaders(callRequestType)
        )
    }
}
