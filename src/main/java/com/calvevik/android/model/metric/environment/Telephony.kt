/*
 * Describes SIM and cellular operator details for Gson to map to snake_case JSON, with an optional
 * nested cell-signal record.
 */
package com.calvevik.android.model.metric.environment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvevik.android.model.state.CellularNetworkInfo
import java.io.Serializable

/**
 * cellularNetworkInfo is a var that defaults to null, so it can be attached after construction.
 * Its JSON key is cell_signal, and serializing a non-null value needs CellularNetworkInfo to be
 * Serializable as well.
 */
data class Telephony(
    @Expose @SerializedName("connection_type") val connectionType: String?,
    @Expose @SerializedName("cellular_technology") val cellularTechnology: String?,
    @Expose @SerializedName("sim_country_code") val simCountryCode: String?,
    @Expose @SerializedName("sim_network_code") val simNetworkCode: String?,
    @Expose @SerializedName("sim_operator_name") val simOperatorName: String?,
    @Expose @SerializedName("cellular_country_code") val cellularCountryCode: String?,
    @Expose @SerializedName("cellular_network_code") val cellularNetworkCode: String?,
    @Expose @SerializedName("cellular_operator_name") val cellularOperatorName: String?,
    @Expose @SerializedName("cell_signal") var cellularNetworkInfo: CellularNetworkInfo? = null
) : Serializable
