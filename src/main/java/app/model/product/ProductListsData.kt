/*
 * Groups the product page sections parsed from one JSON response, each under its own key, and
 * supports Java serialization through Serializable. A section whose key is absent is left null.
 */
package app.model.product

import app.homepage.landing.HomeEssentials
import app.ocean.model.OceanPackage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * homeEssentials is the only parameter without a default, so code that builds this class directly
 * must pass it, and Kotlin generates no no-argument constructor.
 */
data class ProductListsData(
    @Expose @SerializedName("my_package_cards")
    var yourPackage: List<YourPackage>? = null,
    @Expose @SerializedName("PKG_BT_OCEAN")
    var oceanPackage: OceanPackage? = null,
    @Expose @SerializedName("package_overview_labels")
    var packageOverviewLabels: PackageOverViewLabels? = null,
    @Expose @SerializedName("product_extras")
    var yourExtras: List<YourExtras>? =null,
    @Expose @SerializedName("your_offers")
    var yourOffers: YourOffers? = null,
    @Expose @SerializedName("product_essentials_cards")
    var yourEssentials: List<YourEssential>? = null,
    @Expose @SerializedName("home_essentials")
    var homeEssentials: HomeEssentials?,
    @Expose @SerializedName("try_before_you_buy")
    var tryBeforeYouBuy: TryBeforeYouBuy? = null
): Serializable
