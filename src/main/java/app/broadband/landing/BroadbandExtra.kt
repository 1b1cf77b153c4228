/*
 * Describes one broadband extra parsed from JSON. Only its name and active flag can be read from
 * outside.
 */
package app.broadband.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BroadbandExtra {
    @Expose
    @SerializedName("extraName")
    var extraName: String = ""

    @Expose
    @SerializedName("_links")
    private var links: InnerLinks? = null

    @Expose
    @SerializedName("active")
    private var active: Boolean = false

    @Expose
    @SerializedName("isOn")
    private var isOn: Boolean = false

    /**
     * Read-only view of the private active flag. isOn has no accessor.
     */
    val isActive: Boolean
        get() = active

}
