package com.bt.btserviceapp.teldelin.landline.data

import androidx.lifecycle.MutableLiveData
import com.bt.btserviceapp.content.ContentManager
import app.network.headers.RequestType
import app.teldelin.network.PackageHeaders
import app.teldelin.network.Resource
import app.products.overview.ProductApiListener
import app.broadband.status.AppSession
import app.common.AppConfig
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Provides repo methods for fetching configuration data for the package landline page.
 */
open class Repository @Inject constructor(val webservice: WebService) {

    /**
     * Gets the url for the specified request type from ContentManager and inserts account key.
     */
    fun buildUrl(requestType: RequestType): String {
        // The endpoint template for each request type comes from content-managed config.
        val packageUrl = ContentManager.getInstance().getApiEndpoint(requestType)
        Logger().i("package url for $requestType from cms is $packageUrl")

        //Replace account key placeholder with account key from appsession and return url
        val userPackageUrl = packageUrl.replace("{acckey}", AppSession.getInstance().currentBroadband.productCode.toString())
        Logger().i("package url for $requestType with user acount number is $userPackageUrl")
        return AppConfig.resolve(userPackageUrl)
    }

    /**
     * Gets data for a package request type, for a specified service id.
     * @param requestType the request type to make api call for
     * @param scope coroutine scope
     * @param productApiListener product api listener for monitoring and logging api call success or failure
     * @param serviceId string representing service id. Only required for landline details request
     */
    fun getPackageData(
        requestType: RequestType,
        scope: CoroutineScope,
        productApiListener: ProductApiListener,
        serviceId: String = ""
    ): MutableLiveData<Resource<*>> {
        // These headers are built only for the log line. Each call class builds its own.
        Logger().i("retrofit request for $requestType with headers " +
                PackageHeaders.buildHeaders(requestType))
        // Picks the call class for the request type. Only the landline calls use serviceId, which
        // defaults to empty for the others.
        return when (requestType) {
            RequestType.PACKAGE_OVERVIEW -> return PackageDataCall(
                this@Repository, requestType, scope, productApiListener
            ).asLiveData()

            RequestType.PACKAGE_PAGE_LANDLINE -> return LandlineDataCall(
                this@Repository, requestType, serviceId, scope, productApiListener
            ).asLiveData()

            // Broadband, 4G broadband and digital voice share one call class.
            RequestType.PACKAGE_PAGE_BROADBAND, RequestType.PACKAGE_PAGE_FOUR_G_BROADBAND, RequestType.PACKAGE_DIGITAL_VOICE -> ProductDataCall(
                this@Repository, requestType, scope, productApiListener
            ).asLiveData()

            RequestType.PACKAGE_PAGE_BT_SPORT -> SportDataCall(
                this@Repository, requestType, scope, productApiListener
            ).asLiveData()

            RequestType.PACKAGE_PAGE_TV -> TvDataCall(
                this@Repository, requestType, scope, productApiListener
            ).asLiveData()

            // The migration overview uses its own call class, whose headers stay fixed to
            // PACKAGE_OVERVIEW.
            RequestType.PACKAGE_OVERVIEW_MIGRATION -> PackageOverAreaCall(
                this@Repository, requestType, scope, productApiListener
            ).asLiveData()

            else -> { LandlineDataCall(
                this@Repository, requestType, serviceId, scope, productApiListener
            ).asLiveData()
            }
        }
    }
}
