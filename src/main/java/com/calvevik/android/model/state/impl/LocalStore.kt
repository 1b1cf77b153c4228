/*
 * Persists app settings, identifiers, last known location and auth tokens as key/value pairs in
 * one SharedPreferences file, with every read and write going through SharedPreferencesHelper.
 * Each getter is paired with a put method on the same key constant. Missing keys read back as
 * type-specific defaults: null for strings, -1 for installed version and token expiry, 0 for data
 * used, and false for booleans. The class is open, so subclasses can override individual
 * accessors.
 */
package com.calvevik.android.model.state.impl

import android.content.Context
import android.content.SharedPreferences

import com.calvevik.android.model.state.ILocalStore
import com.calvevik.android.util.SharedPreferencesHelper

open class LocalStore(context: Context) : ILocalStore {

    /**
     * These strings are the stored key names; changing one leaves values already written under the
     * old name unreadable through this class.
     */
    private companion object {

        const val KEY_SAM_KNOWS_STORE = "sam::knows::store"
        const val KEY_HAS_SEEN_TUTORIAL = "has::seen::tutorial"
        const val KEY_AGENT_ID = "agent::id"
        const val KEY_UNIQUE_ID = "unique::id"
        const val KEY_APPLICATION_VERSION_INSTALLED = "application::version::installed"
        const val KEY_INSTALL_COMPLETE = "install::complete"
        const val KEY_LAST_LONGITUDE = "last::known::longitude"
        const val KEY_LAST_LATITUDE = "last::known::latitude"
        const val KEY_LAST_ADDRESS = "last::address"
        const val KEY_DATA_USED = "data_cap_usage"
        const val KEY_ACCESS_TOKEN = "access::token"
        const val KEY_REFRESH_TOKEN = "refresh::token"
        const val KEY_REFRESH_TOKEN_EXPIRY = "refresh::token::expiry"
    }

    /**
     * Opened once at construction with mode 0 (Context.MODE_PRIVATE); every accessor reads and
     * writes this same instance, which is also publicly exposed.
     */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(KEY_SAM_KNOWS_STORE, 0)

    override fun accessToken(): String? {
        return SharedPreferencesHelper.getString(sharedPreferences, KEY_ACCESS_TOKEN, null)
    }

    override fun address(): String? {
        return SharedPreferencesHelper.getString(sharedPreferences, KEY_LAST_ADDRESS, null)
    }

    override fun agentIdentifier(): String? {
        return SharedPreferencesHelper.getString(sharedPreferences, KEY_AGENT_ID, null)
    }

    override fun applicationVersionInstalled(): Int? {
        // -1 is returned when no installed version has been recorded.
        return SharedPreferencesHelper.getInt(sharedPreferences, KEY_APPLICATION_VERSION_INSTALLED, -1)
    }

    override fun dataUsed(): Int? {
        // Reads 0 when nothing has been stored.
        return SharedPreferencesHelper.getInt(sharedPreferences, KEY_DATA_USED, 0)
    }

    override fun hasSeenOnBoarding(): Boolean? {
        return SharedPreferencesHelper.getBoolean(sharedPreferences, KEY_HAS_SEEN_TUTORIAL, false)
    }

    override fun installationComplete(): Boolean? {
        return SharedPreferencesHelper.getBoolean(sharedPreferences, KEY_INSTALL_COMPLETE, false)
    }

    override fun latitude(): String? {
        return SharedPreferencesHelper.getString(sharedPreferences, KEY_LAST_LATITUDE, null)
    }

    override fun longitude(): String? {
        return SharedPreferencesHelper.getString(sharedPreferences, KEY_LAST_LONGITUDE, null)
    }

    override fun putAccessToken(value: String?) {
        SharedPreferencesHelper.putString(sharedPreferences, KEY_ACCESS_TOKEN, value)
    }

    override fun putAddress(value: String?) {
        SharedPreferencesHelper.putString(sharedPreferences, KEY_LAST_ADDRESS, value)
    }

    override fun putAgentIdentifier(value: String?) {
        SharedPreferencesHelper.putString(sharedPreferences, KEY_AGENT_ID, value)
    }

    override fun putApplicationVersionInstalled(value: Int) {
        SharedPreferencesHelper.putInt(sharedPreferences, KEY_APPLICATION_VERSION_INSTALLED, value)
    }

    override fun putDataUsed(value: Int?) {
        // A null value is stored as 0, so it reads back the same as a missing key.
        SharedPreferencesHelper.putInt(sharedPreferences, KEY_DATA_USED, value ?: 0)
    }

    override fun putHasSeenOnBoarding(value: Boolean) {
        SharedPreferencesHelper.putBoolean(sharedPreferences, KEY_HAS_SEEN_TUTORIAL, value)
    }

    override fun putInstallationComplete(value: Boolean?) {
        // A null value is stored as false, which matches the default for a missing key.
        SharedPreferencesHelper.putBoolean(sharedPreferences, KEY_INSTALL_COMPLETE, value ?: false)
    }

    override fun putLatitude(value: String?) {
        SharedPreferencesHelper.putString(sharedPreferences, KEY_LAST_LATITUDE, value)
    }

    override fun putLongitude(value: String?) {
        SharedPreferencesHelper.putString(sharedPreferences, KEY_LAST_LONGITUDE, value)
    }

    override fun putRefreshToken(value: String?) {
        SharedPreferencesHelper.putString(sharedPreferences, KEY_REFRESH_TOKEN, value)
    }

    override fun putRefreshTokenExpiry(value: Long?) {
        // A null expiry is stored as -1, so refreshTokenExpiry cannot distinguish a cleared expiry
        // from one that was never set.
        SharedPreferencesHelper.putLong(sharedPreferences, KEY_REFRESH_TOKEN_EXPIRY, value ?: -1L)
    }

    override fun putUniqueIdentifier(value: String?) {
        SharedPreferencesHelper.putString(sharedPreferences, KEY_UNIQUE_ID, value)
    }

    override fun refreshToken(): String? {
        return SharedPreferencesHelper.getString(sharedPreferences, KEY_REFRESH_TOKEN, null)
    }

    override fun refreshTokenExpiry(): Long? {
        // Returns -1 when no expiry is stored.
        return SharedPreferencesHelper.getLong(sharedPreferences, KEY_REFRESH_TOKEN_EXPIRY, -1L)
    }

    override fun uniqueIdentifier(): String? {
        return SharedPreferencesHelper.getString(sharedPreferences, KEY_UNIQUE_ID, null)
    }
}
