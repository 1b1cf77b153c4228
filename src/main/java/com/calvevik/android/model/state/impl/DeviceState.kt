/*
 * Reads hardware, carrier, memory and app package facts on demand from Android system services,
 * Build constants and the JVM runtime, keeping no state beyond the Context. getDeviceInformation
 * gathers manufacturer, model, carrier, country and network codes and OS version into a
 * DeviceEnvironment. getMemoryInformation combines app heap use, system used memory and available
 * memory into a Memory. Memory figures are whole mebibytes, and each call looks up its system
 * service again, so values reflect the moment of the call.
 */
package com.calvevik.android.model.state.impl

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import com.calvevik.android.model.metric.DeviceEnvironment
import com.calvevik.android.model.metric.environment.Memory
import com.calvevik.android.model.state.IDeviceState

import java.util.Locale
import java.util.UUID

class DeviceState(var context: Context) : IDeviceState {
    override fun getAvailableMemory(): Int? {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(info)
        // availMem is in bytes; dividing by 1048576 (1024 × 1024) gives whole mebibytes, rounded
        // down, e.g. 3,221,225,472 bytes → 3072.
        return (info.availMem / 1048576L).toInt()
    }

    override fun getCarrierCode(): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // networkOperator holds the MCC digits followed by the MNC digits of the registered
        // network; getMobileCountryCode and getMobileNetworkCode split this same string.
        return telephonyManager.networkOperator
    }

    override fun getCarrierName(): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkOperatorName
    }

    override fun getDeviceInformation(generateId: Boolean, appName: String?, appId: String?): DeviceEnvironment {
        // Get device information
        val deviceName = this.getDeviceManufacturer()
        val modelName = this.getDeviceModel()
        val carrierName = this.getCarrierName()
        // Missing codes become "0" before reaching DeviceEnvironment; the id is a fresh random
        // UUID on each call when generateId is true and null otherwise.
        val isoCountryCode = this.getIsoCountryCode() ?: "0"
        val mobileCountryCode = this.getMobileCountryCode() ?: "0"
        val mobileNetworkCode = this.getMobileNetworkCode() ?: "0"
        val operatingSystemVersion = this.getOperatingSystemVersion()
        val id = if (generateId) UUID.randomUUID().toString() else null

        return DeviceEnvironment(
            id,
            carrierName,
            isoCountryCode,
            mobileCountryCode,
            mobileNetworkCode,
            operatingSystemVersion,
            deviceName,
            modelName,
            appName,
            appId
        )
    }

    override fun getDeviceManufacturer(): String {
        return Build.MANUFACTURER.capitalize()
    }

    override fun getDeviceModel(): String {
        return Build.MODEL.uppercase()
    }

    override fun getIsoCountryCode(): String {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Uppercased with the default locale, e.g. "gb" → "GB".
        return telephonyManager.networkCountryIso.uppercase(Locale.getDefault())
    }

    override fun getMemoryInformation(): Memory {
        val applicationUsage = getMemoryUsedByApplication()
        val availableMemory = getAvailableMemory()
        // Used memory is system-wide total minus available, while applicationUsage is this
        // process's heap, so the three readings come from different sources taken at slightly
        // different moments.
        val usedMemory = getUsedMemory()
        return Memory(applicationUsage, usedMemory, availableMemory)
    }

    override fun getMemoryUsedByApplication(): Int? {
        return try {
            // Get application used memory
            val runtime = Runtime.getRuntime()
            val freeMemory = runtime.freeMemory()
            // Heap in use by this process is the allocated heap minus its free part, converted to
            // mebibytes; any exception yields -1.
            val memoryUsed = runtime.totalMemory() - freeMemory

            (memoryUsed / 1048576L).toInt()
        } catch (e: Exception) {
            -1
        }
    }

    override fun getMobileCountryCode(): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val code = telephonyManager.networkOperator
        // An empty operator string yields null, which getDeviceInformation replaces with "0".
        if (code.isEmpty()) {
            return null
        }

        // The first three digits are the MCC, e.g. "23415" → "234".
        return code.substring(0, 3)
    }

    override fun getMobileNetworkCode(): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val code = telephonyManager.networkOperator
        if (code.isEmpty()) {
            return null
        }

        // Everything after the MCC is the MNC, e.g. "23415" → "15".
        return code.substring(3)
    }

    override fun getOperatingSystemVersion(): String {
        return "Android " + Build.VERSION.RELEASE
    }

    override fun getTotalMemory(): Int? {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val info = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(info)
        return (info.totalMem / 1048576L).toInt()
    }

    override fun getUsedMemory(): Int? {
        // A null reading counts as 0; e.g. total 4096 and available 3072 give 1024.
        return (getTotalMemory() ?: 0) - (getAvailableMemory() ?: 0)
    }

    override fun getApplicationVersion(): String {
        return try {
            // Any failure while reading the package info yields an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            ""
        }
    }

    override fun getApplicationVersionCode(): Int {
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // API 28 and later read longVersionCode and truncate it to Int; older releases use the
            // deprecated versionCode. Any failure yields -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode.toInt()
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode
            }
        } catch (e: Exception) {
            -1
        }
    }
}
