/*
 * Keeps one in-memory copy each of the broadband, 4G broadband and landline product details,
 * refreshed from network responses or restored from saved JSON. onResponse compares the response's
 * Last-Modified header with the stamp held in the matching detail. Only when no stamp is held or
 * the server copy is newer does it pass the body to a parse method. Each parse method cuts its
 * section out of the body, replaces the detail through Gson and saves the same JSON in the default
 * preferences under a key for that type. getPropertyName then reads names from whichever broadband
 * detail the flag selects.
 */
package app.property.detail

import app.billing.presenter.contract.ErrorListener
import app.billing.presenter.contract.PresenterMarker
import app.billing.presenter.contract.ResponseListener
import app.image.logD
import app.image.logE
import app.network.BaseApiRequest
import app.network.errors.ApiError
import app.network.headers.RequestType
import com.android.volley.Request
import com.bt.btserviceapp.inLife.BTServiceApp
import com.google.gson.Gson
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject

/**
 * This manages all of the property/product information
 */
private const val TAG = "PropertyManager"

object PropertyManager : ResponseListener<String>, ErrorListener, PresenterMarker {

    /**
     * Each field starts as an empty detail with an empty stamp, so lookups give the default names
     * and the first response carrying a Last-Modified header is accepted.
     */
    var broadbandDetail: BroadbandPropertyDetail = BroadbandPropertyDetail()
    var fourGBroadbandDetail: FourGbroadbandPropertyDetail = FourGbroadbandPropertyDetail()
    var landlineDetail: LandlinePropertyDetail = LandlinePropertyDetail()

    override fun onResponse(
        response: String,
        request: Request<*>,
        requestType: RequestType
    ) {
        logD(TAG, "response: $response")

        // The header is read from the response headers captured on the request, so a response
        // without Last-Modified is ignored and changes nothing.
        val apiRequest = request as BaseApiRequest
        if (apiRequest.responseHeaders.containsKey("Last-Modified")) {
            logD(TAG, "responseHeaders: ${apiRequest.responseHeaders}")
            logD(TAG, "Remote last updated: ${apiRequest.responseHeaders["Last-Modified"]}")

            val remoteLastUpdated = apiRequest.responseHeaders["Last-Modified"] ?: ""
            var localLastUpdated = ""

            // Request types other than the three property files keep an empty local stamp; the
            // flag is then set, but the parse step has no branch for them.
            when (requestType) {
                RequestType.PROPERTY_FILE_REQUEST_BB -> {
                    localLastUpdated = broadbandDetail.getLastUpdated()
                }
                RequestType.PROPERTY_FILE_REQUEST_4G_BB -> {
                    localLastUpdated = fourGBroadbandDetail.getLastUpdated()
                }
                RequestType.PROPERTY_FILE_REQUEST_LANDLINE -> {
                    localLastUpdated = landlineDetail.getLastUpdated()
                }
                else -> {}
            }

            logD(TAG, "Local last updated: $localLastUpdated")

            // Only replace the stored details when none exist or the server copy is newer
            var bShouldUpdate = localLastUpdated.isEmpty()
            // Parsing an empty or malformed stamp throws IllegalArgumentException, which is
            // swallowed. An empty local stamp has already set the flag, while an unparseable
            // remote stamp against a valid local one leaves it false.
            try {

                // The UK locale fixes English day and month abbreviations. GMT is matched as
                // literal text, not read as a zone, so both stamps are parsed in the same default
                // zone and still compare correctly.
                val dtf = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withLocale(Locale.UK)

                val localLastUpdatedDateTime = DateTime(dtf.parseMillis(localLastUpdated))
                val remoteLastUpdatedDateTime = DateTime(dtf.parseMillis(remoteLastUpdated))

                // Equal stamps do not count as newer, so a file resent unchanged is skipped.
                if (remoteLastUpdatedDateTime.isAfter(localLastUpdatedDateTime)) {
                    bShouldUpdate = true
                }
            } catch (e: IllegalArgumentException) {
            }

            if (bShouldUpdate) {
                // A failure while building or converting the JSON happens before the field is
                // assigned, so it is only logged and the previous detail and saved copy remain.
                try {
                    when (requestType) {
                        RequestType.PROPERTY_FILE_REQUEST_BB -> parseBroadband(response, remoteLastUpdated)
                        RequestType.PROPERTY_FILE_REQUEST_4G_BB -> parseFourGBroadband(response, remoteLastUpdated)
                        RequestType.PROPERTY_FILE_REQUEST_LANDLINE -> parseLandline(response, remoteLastUpdated)
                        else -> {}
                    }
                } catch(e: Exception) {
                    logE(TAG, "There was an error parsing the response from the server ${e.message}")
                } catch (e: Error) {
                    logE(TAG, "There was an error parsing the response from the server ${e.message}")
                }
            }
        }
    }

    /**
     * Turns {"json": {jsonTag: {"product_name": {...}}}} into {"product_name": {...},
     * "last_modified": stamp}, the shape the detail classes map. The stored stamp therefore always
     * comes from the header. Any missing level throws a JSONException.
     */
    private fun buildPropertyJson(response: String, jsonTag: String, lastUpdated: String):String {
        val jsonObject = JSONObject(response)
        val jsonResponse = jsonObject.getJSONObject("json")
        val propertyObject = jsonResponse.getJSONObject(jsonTag)
        val productName = propertyObject.getJSONObject("product_name")

        val returnObject = JSONObject()
        returnObject.put("product_name", productName)
        returnObject.put("last_modified", lastUpdated)

        return returnObject.toString()
    }

    /**
     * True selects the 4G map, false the broadband map; landline names are not read through this
     * method.
     */
    fun getPropertyName(productName:String, is4G: Boolean) : String {
        if (is4G) {
            logD(TAG, "Getting property name for: $productName")
            return fourGBroadbandDetail.getProductName(productName)
        }
        else {
            logD(TAG, "Getting property name for: $productName")
            return broadbandDetail.getProductName(productName)
        }
    }

    /**
     * The saved string is the reduced JSON including its stamp, which is the form restoreDetail
     * reads back.
     */
    private fun parseBroadband(response: String, lastModifiedDate:String) {
        val broadBandJson = buildPropertyJson(response, "broadband", lastModifiedDate)
        broadbandDetail =
            Gson().fromJson(broadBandJson, BroadbandPropertyDetail::class.java)
        val preferences = BTServiceApp.getDefaultPreferences()
        preferences.edit().putString("BB_PROPERTY_FILE", broadBandJson).apply()
    }

    /**
     * Uses the "mobilebroadband" section and its own preference key, so it never overwrites the
     * broadband copy.
     */
    private fun parseFourGBroadband(response: String, lastModifiedDate: String) {
        val fourGBroadBandJson = buildPropertyJson(response, "mobilebroadband", lastModifiedDate)
        fourGBroadbandDetail =
            Gson().fromJson(
                fourGBroadBandJson,
                FourGbroadbandPropertyDetail::class.java
            )
        val preferences = BTServiceApp.getDefaultPreferences()
        preferences.edit().putString("4G_BB_PROPERTY_FILE", fourGBroadBandJson).apply()
    }

    /**
     * Reads the "phone" section; its names are then available through the landline detail's
     * getLandlineName.
     */
    private fun parseLandline(response: String, lastModifiedDate:String) {
        val landLineJson = buildPropertyJson(response, "phone", lastModifiedDate)
        landlineDetail =
            Gson().fromJson(landLineJson, LandlinePropertyDetail::class.java)
        val preferences = BTServiceApp.getDefaultPreferences()
        preferences.edit().putString("LANDLINE_PROPERTY_FILE", landLineJson).apply()
    }


    /**
     * jsonTag takes the same section names the parse methods use, and an unknown tag changes
     * nothing. No stamp comparison is made, so calling this after a newer network update replaces
     * that data with the saved copy.
     */
    fun restoreDetail(responseJson:String, jsonTag: String) {
        try {
            when(jsonTag) {
                "broadband" -> {
                    broadbandDetail =
                        Gson().fromJson(responseJson, BroadbandPropertyDetail::class.java)
                }
                "mobilebroadband" -> {
                    fourGBroadbandDetail =
                        Gson().fromJson(responseJson, FourGbroadbandPropertyDetail::class.java)
                }
                "phone" -> {
                    landlineDetail =
                        Gson().fromJson(responseJson, LandlinePropertyDetail::class.java)
                }
            }
        } catch(e: Exception) {
            logE(TAG, "There was an error parsing the JSON file ${e.message}")
        }
    }

    /**
     * Failures are only logged; the details and their stamps stay as they were, and the next
     * successful response is compared against them.
     */
    override fun onRequestFailed(
        errorTitle: String,
        errorMessage: String,
        request: Request<*>,
        requestType: RequestType,
        shouldNotRetry: Boolean,
        mandatoryRealm: String?
    ) {
        logE(TAG, "Error for $requestType")
    }

    override fun onError(networkErrorResponse: ApiError) {
    }

}
