package com.calvevik.android.model.state

import com.calvevik.android.model.metric.DeviceEnvironment
import com.calvevik.android.model.metric.environment.Memory

/**
 * Memory values are megabytes as Int and may be null. Used memory is Total minus Available, so
 * 4096 - 1024 = 3072. getIsoCountryCode is non-null, unlike the carrier and network codes, so
 * implementations must always return a string. In getDeviceInformation, appName and appId default
 * to null and may be omitted.
 */
interface IDeviceState {

    /**
     * Retrieves the Device's Manufacturer.
     *
     * @return The Device's Manufacturer.
     */
    fun getDeviceManufacturer(): String

    /**
     * Retrieves the Device's Model.
     *
     * @return The Device's Model.
     */
    fun getDeviceModel(): String

    /**
     * Retrieves the Android Operating System Version.
     *
     * @return The Android Operating System Version.
     */
    fun getOperatingSystemVersion(): String

    /**
     * Retrieves the application version.
     *
     * @return Retrieves the application version.
     */
    fun getApplicationVersion(): String

    /**
     * Retrieves the integer representation of the application version.
     *
     * @return Retrieves the integer representation of the application version.
     */
    fun getApplicationVersionCode(): Int

    /**
     * Retrieves the Mobile Country Code.
     *
     * @return The Mobile Country Code.
     */
    fun getMobileCountryCode(): String?

    /**
     * Retrieves the Mobile Network Code.
     *
     * @return The Mobile Network Code.
     */
    fun getMobileNetworkCode(): String?

    /**
     * Retrieves the Carrier Code.
     *
     * @return The Carrier Code.
     */
    fun getCarrierCode(): String?

    /**
     * Retrieves the Carrier Name.
     *
     * @return The Carrier Name.
     */
    fun getCarrierName(): String?

    /**
     * Retrieves the ISO Country Code.
     *
     * @return The ISO Country Code.
     */
    fun getIsoCountryCode(): String

    /**
     * Get the [Memory] information for the device.
     *
     * @return The Memory information
     */
    fun getMemoryInformation(): Memory

    /**
     * Retrieve the memory used by the application in megabytes.
     *
     * @return The memory used by the application in megabytes.
     */
    fun getMemoryUsedByApplication(): Int?

    /**
     * Retrieve the total memory available on the device in megabytes.
     *
     * @return The total memory available on the device in megabytes.
     */
    fun getTotalMemory(): Int?

    /**
     * Retrieve the memory available on the device in megabytes.
     *
     * @return The memory available on the device in megabytes.
     */
    fun getAvailableMemory(): Int?

    /**
     * Retrieve the amount of memory used on the device in megabytes.
     *
     * (Used is calculated as Total - Available.)
     *
     * @return The amount of memory used on the device in megabytes.
     */
    fun getUsedMemory(): Int?

    /**
     * Get the device information.
     *
     * @param includePersonalData Whether to include data that can identify you.
     * @param manufacturer The device's manufacturer.
     * @param model The device's model.
     * @return The [DeviceEnvironment] containing device environment state.
     */
    fun getDeviceInformation(
        generateId: Boolean,
        appName: String? = null,
        appId: String? = null
    ): DeviceEnvironment

}
