/*
 * Holds one device's identity and carrier details as a flat record of nullable strings, each
 * mapped by Gson to a fixed snake_case JSON key.
 */
package com.calvevik.android.model.metric

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Any absent key becomes null, and test_mode is kept as text rather than a boolean.
 */
data class DeviceEnvironment(
    @SerializedName("id") @Expose val id: String?,
    @SerializedName("carrier_name") @Expose val carrierName: String?,
    @SerializedName("iso_country_code") @Expose val isoCountryCode: String?,
    @SerializedName("mobile_country_code") @Expose val mobileCountryCode: String?,
    @SerializedName("mobile_network_code") @Expose val mobileNetworkCode: String?,
    @SerializedName("operating_system_version") @Expose val operatingSystemVersion: String?,
    @SerializedName("manufacturer") @Expose val manufacturer: String?,
    @SerializedName("model") @Expose val model: String?,
    @SerializedName("custom_data_tag") @Expose val customDataTag: String?,
    @SerializedName("test_mode") @Expose val testMode: String?
)
