/*
 * Gson model for the ocean package block: URLs for bolt-ons and fire webviews, a hero image, the
 * card list and the main sections. When the object is built by the constructor, the URL fields
 * default to empty strings and the header to "Your add-ons".
 */
package app.ocean.model

import app.homepage.landing.PackageSection
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OceanPackage(
    @SerializedName("ocean_bolt_ons_url")
    @Expose
    val boltOnsUrl: String? = "",
    @SerializedName("ocean_fire_url")
    @Expose
    val fireUrl: String? = "",
    @SerializedName("android_fire_webview_url")
    @Expose
    val androidFireUrl: String? = "",
    @SerializedName("ocean_hero_image")
    @Expose
    val heroImage: String? = null,
    @SerializedName("ocean_cards")
    @Expose
    val oceanCards: List<OceanCard?>? = null,
    @SerializedName("ocean_add-ons-header-text")
    @Expose
    val oceanAddOnHeaderText: String? = "Your add-ons",
    @SerializedName("main_section")
    @Expose
    var mainSection: List<PackageSection> = listOf()
)
