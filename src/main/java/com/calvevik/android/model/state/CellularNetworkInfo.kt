/*
 * Holds one snapshot of cellular radio measurements as a flat set of nullable properties, grouped
 * by radio technology. Each property carries a Gson key name, so it can be converted to and from
 * JSON with snake_case keys. Every property is marked @Expose, so none is dropped when Gson is set
 * to skip fields without that annotation. Unset properties stay null, and Gson's default settings
 * leave null properties out of the JSON output. The class also implements Java Serializable, which
 * works because every property type here is a String, Int or Long.
 */
package com.calvevik.android.model.state

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property defaults to null, so a caller passes only the readings its technology provides,
 * for example just networkType and the LTE fields. The var properties (networkType, timingAdvance
 * and the LTE and NR quality, power and noise readings) can be filled in after construction, while
 * the rest are fixed once built; changing them creates a new instance through copy(). As a data
 * class, equals, hashCode and copy cover all constructor properties, so two snapshots with the
 * same readings compare equal.
 */
data class CellularNetworkInfo(

    // General
    @Expose
    @SerializedName("network_type")
    var networkType: String? = null,

    @Expose
    @SerializedName("mobile_country_code")
    val mobileCountryCode: Int? = null,
    @Expose
    @SerializedName("mobile_network_code")
    val mobileNetworkCode: Int? = null,
    @Expose
    @SerializedName("mobile_network_operator")
    val mobileNetworkOperator: Int? = null,
    @Expose
    @SerializedName("absolute_rf_channel_number")
    val absoluteRadioFrequencyChannelNumber: Int? = null,
    @Expose
    @SerializedName("base_station_identity_code")
    val baseStationIdentityCode: Int? = null,
    @Expose
    @SerializedName("cell_identity_id")
    val cellIdentityId: Int? = null,
    @Expose
    @SerializedName("location_area_code")
    val locationAreaCode: Int? = null,
    @Expose
    @SerializedName("asu")
    val asuLevel: Int? = null,
    @Expose
    @SerializedName("signal_strength")
    val signalStrengthDbm: Int? = null,
    @Expose
    @SerializedName("signal_level")
    val signalLevel: Int? = null,

    @Expose
    @SerializedName("timing_advance")
    var timingAdvance: Int? = null,

    // Mainly on LTE and NR
    @Expose
    @SerializedName("bandwidth")
    val bandwidth: Int? = null,
    @Expose
    @SerializedName("cell_identity")
    val cellIdentity: Long? = null,
    @Expose
    @SerializedName("physical_cell_identity")
    val physicalCellIdentity: Int? = null,
    @Expose
    @SerializedName("tracking_area_code")
    val trackingAreaCode: Int? = null,

    // LTE
    @Expose
    @SerializedName("received_signal_quality")
    var signalReceivedQuality: Int? = null,
    @Expose
    @SerializedName("received_signal_power")
    var signalReceivedPower: Int? = null,
    @Expose
    @SerializedName("received_signal_noise_ratio")
    var signalToNoiseRatio: Int? = null,

    // 5G NR
    @Expose
    @SerializedName("received_signal_quality_ss")
    var signalReceivedQualitySS: Int? = null,
    @Expose
    @SerializedName("received_signal_power_ss")
    var signalReceivedPowerSS: Int? = null,
    @Expose
    @SerializedName("received_signal_noise_ratio_ss")
    var signalToNoiseRatioSS: Int? = null,
    @Expose
    @SerializedName("channel_quality_indicator")
    var channelQualityIndicator: Int? = null,
    @Expose
    @SerializedName("latitude")
    val latitude: Int? = null,
    @Expose
    @SerializedName("longitude")
    val longitude: Int? = null,

    // CDMA specifics
    @Expose
    @SerializedName("network_id")
    val networkId: Int? = null,
    @Expose
    @SerializedName("system_id")
    val systemId: Int? = null,
    @Expose
    @SerializedName("cdma_ecio")
    val cdmaEcio: Int? = null,
    @Expose
    @SerializedName("cdma_dbm")
    val cdmaDbm: Int? = null,
    @Expose
    @SerializedName("cdma_level")
    val cdmaLevel: Int? = null,
    @Expose
    @SerializedName("evdo_dbm")
    val evdoDbm: Int? = null,
    @Expose
    @SerializedName("evdo_ecio")
    val evdoEcio: Int? = null,
    @Expose
    @SerializedName("evdo_level")
    val evdoLevel: Int? = null,
    @Expose
    @SerializedName("evdo_snr")
    val evdoSnr: Int? = null,

    // 3G
    @Expose
    @SerializedName("primary_scrambling_code")
    val primaryScramblingCode: Int? = null
) : Serializable
