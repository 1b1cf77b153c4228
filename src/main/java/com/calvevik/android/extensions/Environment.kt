/*
 * Compares two environment snapshots section by section and returns a flat list of changes, each
 * holding a dotted key, the before value and the after value as strings. `Environment.diff` is the
 * entry point. It asks each section type's own `diff` for its entries and appends them in a fixed
 * order. `Telephony.diff` also calls into `CellularNetworkInfo.diff` for its nested cell data.
 * Each section diff is a pure function that builds a fresh local list, so calls share no state and
 * can run in any order.
 */
package com.calvevik.android.extensions

import com.calvevik.android.model.metric.Environment
import com.calvevik.android.model.metric.EnvironmentDelta
import com.calvevik.android.model.metric.environment.CrossTraffic
import com.calvevik.android.model.metric.environment.Dhcp
import com.calvevik.android.model.metric.environment.Location
import com.calvevik.android.model.metric.environment.Memory
import com.calvevik.android.model.metric.environment.Network
import com.calvevik.android.model.metric.environment.Other
import com.calvevik.android.model.metric.environment.Telephony
import com.calvevik.android.model.metric.environment.Wifi
import com.calvevik.android.model.state.CellularNetworkInfo

/**
 * Collects changes from all eight sections. The result order is other, location, telephony (with
 * its cell_info entries), memory, wifi, dhcp, network, cross_traffic. Within each section, entries
 * follow the order of that section's checks. Equal snapshots yield an empty list.
 */
fun Environment.diff(after: Environment): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    // Each section is compared only when the receiver has it. A section missing before but present
    // after adds nothing. A section present before but null after is still diffed, so its non-null
    // fields appear with "null" as the after value.
    this.other?.let { delta.addAll(it.diff(after.other) ?: emptyList()) }
    this.location?.let { delta.addAll(it.diff(after.location) ?: emptyList()) }
    this.telephony?.let { delta.addAll(it.diff(after.telephony) ?: emptyList()) }
    this.memory?.let { delta.addAll(it.diff(after.memory) ?: emptyList()) }
    this.wifi?.let { delta.addAll(it.diff(after.wifi) ?: emptyList()) }
    this.dhcp?.let { delta.addAll(it.diff(after.dhcp) ?: emptyList()) }
    this.network?.let { delta.addAll(it.diff(after.network) ?: emptyList()) }
    this.crossTraffic?.let { delta.addAll(it.diff(after.crossTraffic) ?: emptyList()) }

    // `toList` returns a new read-only copy of the builder list.
    return delta.toList()
}

/**
 * Every section diff follows the same pattern. Each field is compared with `!=`, which means
 * equals, against `after?.field`, and one entry is added per differing field. A null `after` makes
 * every after value null. Fields that are null on both sides add nothing, because null equals
 * null.
 */
fun Other.diff(after: Other?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    // Kotlin's `toString` on a nullable value yields the text "null" for null. So a login flag
    // that is true before, with no `after`, gives the entry ("other.is_logged_in", "true",
    // "null").
    if (this.isLoggedIn != after?.isLoggedIn) {
        delta.add(EnvironmentDelta("other.is_logged_in",
            this.isLoggedIn.toString(), after?.isLoggedIn.toString()))
    }

    return delta.toList()
}

/**
 * Latitude and longitude are checked separately. A move along only one axis produces a single
 * entry, and only a change in both produces two.
 */
fun Location.diff(after: Location?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    if (this.latitude != after?.latitude) {
        delta.add(EnvironmentDelta("location.latitude",
            this.latitude.toString(), after?.latitude.toString()))
    }

    if (this.longitude != after?.longitude) {
        delta.add(EnvironmentDelta("location.longitude",
            this.longitude.toString(), after?.longitude.toString()))
    }

    return delta.toList()
}

/**
 * Gives the connection type and technology entries, then any cell entries. This keeps the
 * telephony.* keys ahead of the cell_info.* keys in the output.
 */
fun Telephony.diff(after: Telephony?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    if (this.connectionType != after?.connectionType) {
        delta.add(EnvironmentDelta("telephony.connection_type",
            this.connectionType.toString(), after?.connectionType.toString()))
    }

    if (this.cellularTechnology != after?.cellularTechnology) {
        delta.add(EnvironmentDelta("telephony.cellular_technology",
            this.cellularTechnology.toString(), after?.cellularTechnology.toString()))
    }

    // Cell data is diffed only when the receiver has it. If only `after` has cell info, no
    // cell_info entries appear. If only the receiver has it, `CellularNetworkInfo.diff` gets null
    // and reports each non-null field against "null".
    this.cellularNetworkInfo?.let {
        delta.addAll(it.diff(after?.cellularNetworkInfo) ?: emptyList())
    }

    return delta.toList()
}

/**
 * Uses the "cell_info." prefix rather than "telephony." even though it is reached through
 * `Telephony.diff`. Consumers matching on keys must expect both prefixes from one telephony
 * section.
 */
fun CellularNetworkInfo.diff(after: CellularNetworkInfo?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    if (this.mobileCountryCode != after?.mobileCountryCode) {
        delta.add(EnvironmentDelta("cell_info.mobile_country_code",
            this.mobileCountryCode.toString(), after?.mobileCountryCode.toString()))
    }

    if (this.mobileNetworkCode != after?.mobileNetworkCode) {
        delta.add(EnvironmentDelta("cell_info.mobile_network_code",
            this.mobileNetworkCode.toString(), after?.mobileNetworkCode.toString()))
    }

    if (this.cellIdentity != after?.cellIdentity) {
        delta.add(EnvironmentDelta("cell_info.cell_identity",
            this.cellIdentity.toString(), after?.cellIdentity.toString()))
    }

    if (this.physicalCellIdentity != after?.physicalCellIdentity) {
        delta.add(EnvironmentDelta("cell_info.physical_cell_identity",
            this.physicalCellIdentity.toString(), after?.physicalCellIdentity.toString()))
    }

    if (this.trackingAreaCode != after?.trackingAreaCode) {
        delta.add(EnvironmentDelta("cell_info.tracking_area_code",
            this.trackingAreaCode.toString(), after?.trackingAreaCode.toString()))
    }

    if (this.signalLevel != after?.signalLevel) {
        delta.add(EnvironmentDelta("cell_info.signal_level",
            this.signalLevel.toString(), after?.signalLevel.toString()))
    }

    // Keys are string literals and do not always match field names. Here `signalStrengthDbm` maps
    // to "signal_strength", and later `asuLevel` maps to "asu" and `signalToNoiseRatio` to
    // "received_signal_noise_ratio". Renaming a field leaves its key unchanged unless the literal
    // is edited too.
    if (this.signalStrengthDbm != after?.signalStrengthDbm) {
        delta.add(EnvironmentDelta("cell_info.signal_strength",
            this.signalStrengthDbm.toString(), after?.signalStrengthDbm.toString()))
    }

    if (this.asuLevel != after?.asuLevel) {
        delta.add(EnvironmentDelta("cell_info.asu",
            this.asuLevel.toString(), after?.asuLevel.toString()))
    }

    // Note the reversed wording: `signalReceivedQuality` maps to "received_signal_quality", and on
    // the next check `signalReceivedPower` maps to "received_signal_power".
    if (this.signalReceivedQuality != after?.signalReceivedQuality) {
        delta.add(EnvironmentDelta("cell_info.received_signal_quality",
            this.signalReceivedQuality.toString(), after?.signalReceivedQuality.toString()))
    }

    if (this.signalReceivedPower != after?.signalReceivedPower) {
        delta.add(EnvironmentDelta("cell_info.received_signal_power",
            this.signalReceivedPower.toString(), after?.signalReceivedPower.toString()))
    }

    if (this.signalToNoiseRatio != after?.signalToNoiseRatio) {
        delta.add(EnvironmentDelta("cell_info.received_signal_noise_ratio",
            this.signalToNoiseRatio.toString(), after?.signalToNoiseRatio.toString()))
    }

    if (this.channelQualityIndicator != after?.channelQualityIndicator) {
        delta.add(EnvironmentDelta("cell_info.channel_quality_indicator",
            this.channelQualityIndicator.toString(), after?.channelQualityIndicator.toString()))
    }

    if (this.timingAdvance != after?.timingAdvance) {
        delta.add(EnvironmentDelta("cell_info.timing_advance",
            this.timingAdvance.toString(), after?.timingAdvance.toString()))
    }

    return delta.toList()
}

/**
 * Compares three memory figures independently. A shift of usage between figures can produce up to
 * three entries from one snapshot pair.
 */
fun Memory.diff(after: Memory?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    if (this.appUsed != after?.appUsed) {
        delta.add(EnvironmentDelta("memory.app_used",
            this.appUsed.toString(), after?.appUsed.toString()))
    }

    if (this.deviceUsed != after?.deviceUsed) {
        delta.add(EnvironmentDelta("memory.device_used",
            this.deviceUsed.toString(), after?.deviceUsed.toString()))
    }

    if (this.deviceFree != after?.deviceFree) {
        delta.add(EnvironmentDelta("memory.device_free",
            this.deviceFree.toString(), after?.deviceFree.toString()))
    }

    return delta.toList()
}

/**
 * Each differing wifi field adds one "wifi.*" entry. For example, if rssi prints as -60 before and
 * -72 after, the entry is ("wifi.rssi", "-60", "-72").
 */
fun Wifi.diff(after: Wifi?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    if (this.frequency != after?.frequency) {
        delta.add(EnvironmentDelta("wifi.frequency",
            this.frequency.toString(), after?.frequency.toString()))
    }

    if (this.hiddenSsid != after?.hiddenSsid) {
        delta.add(EnvironmentDelta("wifi.hidden_ssid",
            this.hiddenSsid.toString(), after?.hiddenSsid.toString()))
    }

    if (this.linkSpeed != after?.linkSpeed) {
        delta.add(EnvironmentDelta("wifi.link_speed",
            this.linkSpeed.toString(), after?.linkSpeed.toString()))
    }

    if (this.networkId != after?.networkId) {
        delta.add(EnvironmentDelta("wifi.network_id",
            this.networkId.toString(), after?.networkId.toString()))
    }

    if (this.rssi != after?.rssi) {
        delta.add(EnvironmentDelta("wifi.rssi",
            this.rssi.toString(), after?.rssi.toString()))
    }

    // The SSID is compared by value with equals. Its text is copied as printed, so an SSID that
    // differs only in case still counts as a change.
    if (this.ssid != after?.ssid) {
        delta.add(EnvironmentDelta("wifi.ssid",
            this.ssid.toString(), after?.ssid.toString()))
    }

    if (this.supplicantState != after?.supplicantState) {
        delta.add(EnvironmentDelta("wifi.supplicant_state",
            this.supplicantState.toString(), after?.supplicantState.toString()))
    }

    return delta.toList()
}

/**
 * Each DHCP field is compared on its own. Changing only the second DNS server adds just
 * "dhcp.dns2", and any difference in lease duration adds "dhcp.lease_duration".
 */
fun Dhcp.diff(after: Dhcp?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    if (this.dns1 != after?.dns1) {
        delta.add(EnvironmentDelta("dhcp.dns1",
            this.dns1.toString(), after?.dns1.toString()))
    }

    if (this.dns2 != after?.dns2) {
        delta.add(EnvironmentDelta("dhcp.dns2",
            this.dns2.toString(), after?.dns2.toString()))
    }

    if (this.gateway != after?.gateway) {
        delta.add(EnvironmentDelta("dhcp.gateway",
            this.gateway.toString(), after?.gateway.toString()))
    }

    if (this.ipAddress != after?.ipAddress) {
        delta.add(EnvironmentDelta("dhcp.ip_address",
            this.ipAddress.toString(), after?.ipAddress.toString()))
    }

    if (this.leaseDuration != after?.leaseDuration) {
        delta.add(EnvironmentDelta("dhcp.lease_duration",
            this.leaseDuration.toString(), after?.leaseDuration.toString()))
    }

    if (this.netmask != after?.netmask) {
        delta.add(EnvironmentDelta("dhcp.netmask",
            this.netmask.toString(), after?.netmask.toString()))
    }

    if (this.serverAddress != after?.serverAddress) {
        delta.add(EnvironmentDelta("dhcp.server_address",
            this.serverAddress.toString(), after?.serverAddress.toString()))
    }

    return delta.toList()
}


/**
 * Compares nine network fields, including three related connection flags: `isAvailable`,
 * `isConnected` and `isConnectedOrConnecting`. One transition can change several of these at once
 * and so add several entries.
 */
fun Network.diff(after: Network?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    if (this.state != after?.state) {
        delta.add(EnvironmentDelta("network.state",
            this.state.toString(), after?.state.toString()))
    }

    if (this.subtype != after?.subtype) {
        delta.add(EnvironmentDelta("network.subtype",
            this.subtype.toString(), after?.subtype.toString()))
    }

    if (this.subtypeName != after?.subtypeName) {
        delta.add(EnvironmentDelta("network.subtype_name",
            this.subtypeName.toString(), after?.subtypeName.toString()))
    }

    if (this.type != after?.type) {
        delta.add(EnvironmentDelta("network.type",
            this.type.toString(), after?.type.toString()))
    }

    if (this.isAvailable != after?.isAvailable) {
        delta.add(EnvironmentDelta("network.is_available",
            this.isAvailable.toString(), after?.isAvailable.toString()))
    }

    if (this.isConnected != after?.isConnected) {
        delta.add(EnvironmentDelta("network.is_connected",
            this.isConnected.toString(), after?.isConnected.toString()))
    }

    // Reported separately from `isConnected`. A transition can flip one flag without the other,
    // and only the flipped one is reported.
    if (this.isConnectedOrConnecting != after?.isConnectedOrConnecting) {
        delta.add(EnvironmentDelta("network.is_connected_or_connecting",
            this.isConnectedOrConnecting.toString(), after?.isConnectedOrConnecting.toString()))
    }

    if (this.isFailover != after?.isFailover) {
        delta.add(EnvironmentDelta("network.is_failover",
            this.isFailover.toString(), after?.isFailover.toString()))
    }

    if (this.isRoaming != after?.isRoaming) {
        delta.add(EnvironmentDelta("network.is_roaming",
            this.isRoaming.toString(), after?.isRoaming.toString()))
    }

    return delta.toList()
}

/**
 * Compares the average and peak rates for each direction. A change in one of the four values adds
 * exactly one "cross_traffic.*" entry.
 */
fun CrossTraffic.diff(after: CrossTraffic?): List<EnvironmentDelta> {
    val delta = mutableListOf<EnvironmentDelta>()

    // Any difference counts, however small. Averages that differ only slightly still produce an
    // entry, since no tolerance is applied.
    if (this.rxAvgBps != after?.rxAvgBps) {
        delta.add(EnvironmentDelta("cross_traffic.rx_avg_bps",
            this.rxAvgBps.toString(), after?.rxAvgBps.toString()))
    }

    if (this.txAvgBps != after?.txAvgBps) {
        delta.add(EnvironmentDelta("cross_traffic.tx_avg_bps",
            this.txAvgBps.toString(), after?.txAvgBps.toString()))
    }

    if (this.rxPeakBps != after?.rxPeakBps) {
        delta.add(EnvironmentDelta("cross_traffic.rx_peak_bps",
            this.rxPeakBps.toString(), after?.rxPeakBps.toString()))
    }

    if (this.txPeakBps != after?.txPeakBps) {
        delta.add(EnvironmentDelta("cross_traffic.tx_peak_bps",
            this.txPeakBps.toString(), after?.txPeakBps.toString()))
    }

    // The list holds up to four entries, in the order rx average, tx average, rx peak, tx peak.
    return delta.toList()
}
