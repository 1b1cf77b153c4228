/*
 * Offer data mapped from JSON keys through @SerializedName. Because every parameter has a default,
 * the class has a no-argument constructor, so fields absent from the JSON keep an empty string or
 * a priority of 0.
 */
package app.products.overview

import com.google.gson.annotations.SerializedName

data class Offer(
    @SerializedName("offer_type")
    val offerType: String = "",
    @SerializedName("header")
    val offerTitle: String = "",
    @SerializedName("subheader")
    val offerSubTitle: String = "",
    @SerializedName("omniture")
    val omnitureTag: String = "",
    @SerializedName("cta")
    val offerCta: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("fire_url")
    val fireUrl: String = "",
    @SerializedName("image_url")
    val offerImageUrl: String = "",
    @SerializedName("product_priority")
    val productPriority: Int = 0)
