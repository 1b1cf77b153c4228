/*
 * Holds nullable flags for a Halo sales message, each read by Gson from its own JSON key, so a
 * missing key gives null rather than false.
 */
package app.halo.sales

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable is required because HaloSalesModel, itself Serializable, keeps this type as a
 * field, and Java serialization of the model fails on any field type that cannot be serialized.
 */
data class HaloSalesDisplayOptions(@Expose
                              @SerializedName("show_for_copperbb") val showForCopperBB: Boolean?,
                              @Expose
                              @SerializedName("show_for_fibrebb") val showForfibreBB : Boolean?,
                              @Expose
                              @SerializedName("show_for_mobile") val showForMobile : Boolean?,
                              @Expose
                              @SerializedName("show_for_noHalo") val showForNoHalo : Boolean?,
                              @Expose
                              @SerializedName("show_for_halo1") val showForHaloOne : Boolean?,
                              @Expose
                              @SerializedName("show_for_halo2") val showForHaloTwo : Boolean?,
                              @Expose
                              @SerializedName("show_for_cw") val showForCW : Boolean?): Serializable
