/*
 * Wraps the single "self" entry of a landline's "_links" object.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LandLineLinks(@Expose
                         @SerializedName("self")
                         var self: Self?)
