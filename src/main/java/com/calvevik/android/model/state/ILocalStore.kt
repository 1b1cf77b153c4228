package com.calvevik.android.model.state

/**
 * Persists identity, tokens, location and flags. Every getter is nullable, so callers must handle
 * a value that was never stored. Most setters accept null, but putHasSeenOnBoarding and
 * putApplicationVersionInstalled do not. Latitude and longitude are kept as strings, so callers
 * convert them to numbers themselves. refreshTokenExpiry is a Long whose unit is set by whoever
 * writes it.
 */
interface ILocalStore {

    /**
     * Get the unique identifier generated for the user.
     */
    fun uniqueIdentifier(): String?

    /**
     * Store the unique identifier generated.
     *
     * @param identifier the unique identifier
     */
    fun putUniqueIdentifier(identifier: String?)


    /**
     * Get the agent identifier.
     */
    fun agentIdentifier(): String?

    /**
     * Store the agent identifier.
     *
     * @param identifier the agent identifier
     */
    fun putAgentIdentifier(identifier: String?)


    /**
     * Get the access token.
     */
    fun accessToken(): String?

    /**
     * Store the access token.
     *
     * @param token the access token
     */
    fun putAccessToken(token: String?)


    /**
     * Get the refresh token.
     */
    fun refreshToken(): String?

    /**
     * Store the refresh token.
     *
     * @param token the refresh token
     */
    fun putRefreshToken(token: String?)


    /**
     * Get the refresh token expiry.
     */
    fun refreshTokenExpiry(): Long?

    /**
     * Store the refresh token expiry.
     *
     * @param token the refresh token expiry
     */
    fun putRefreshTokenExpiry(token: Long?)


    /**
     * Get the latitude.
     */
    fun latitude(): String?

    /**
     * Store the latitude.
     *
     * @param latitude the latitude
     */
    fun putLatitude(latitude: String?)


    /**
     * Get the longitude.
     */
    fun longitude(): String?

    /**
     * Store the longitude.
     *
     * @param longitude the longitude
     */
    fun putLongitude(longitude: String?)


    /**
     * Get the address.
     */
    fun address(): String?

    /**
     * Store the address.
     *
     * @param address the address
     */
    fun putAddress(address: String?)


    /**
     * Get whether the user has seen the on boarding.
     */
    fun hasSeenOnBoarding(): Boolean?

    /**
     * Store whether or not the user has seen the on boarding.
     *
     * @param hasSeen value
     */
    fun putHasSeenOnBoarding(hasSeen: Boolean)


    /**
     * Extract the [Settings.installationCompleted] from store.
     *
     * @return the value is cached
     */
    fun installationComplete(): Boolean?

    /**
     * Store the [Settings.installationCompleted] value.
     *
     * @param complete - network installation complete or not
     */
    fun putInstallationComplete(complete: Boolean?)

    /**
     * Extract the [Settings.dataUsed] from store.
     *
     * @return the value if it is cached and exists
     */
    fun dataUsed(): Int?

    /**
     * Store the [Settings.dataUsed] value.
     *
     * @param dataUsed - how much data used in this session
     */
    fun putDataUsed(dataUsed: Int?)


    /**
     * Extract the [Settings.applicationVersionInstalled] from store.
     *
     * @return the value is cached
     */
    fun applicationVersionInstalled(): Int?

    /**
     * Store the [Settings.applicationVersionInstalled] value.
     *
     * @param applicationVersionInstalled application version
     */
    fun putApplicationVersionInstalled(applicationVersionInstalled: Int)
}
