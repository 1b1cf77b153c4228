/*
 * Wraps a Metrics payload with version, agent, panel and anonymisation fields for serialization
 * with Gson.
 */
package com.calvevik.android.model.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calvevik.android.model.metric.Metrics

data class SubmitMetricsRequest(
    @Expose @SerializedName("version") val version: Int?,
    @Expose @SerializedName("agentId") val agentId: String?,
    @Expose @SerializedName("panelId") val panelId: String?,
    @Expose @SerializedName("anonymised") val anonymised: Boolean?,
    @Expose @SerializedName("source") val source: String? = null,
    @Expose @SerializedName("data") val data: Metrics?
)
