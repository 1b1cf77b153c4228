/*
 * Describes one Halo sales message as Gson reads it: its text, call to action, phone and tablet
 * images, tracking tags, and a nested HaloSalesDisplayOptions with its flags.
 */
package app.halo.sales

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable because Gson fills absent keys with null and skips Kotlin's null
 * checks, so enabled has three states. With no parameter defaults there is no no-argument
 * constructor, and Gson allocates the object without running this one. Java serialization also
 * needs each field type to be serializable, which holds for serviceMessage when Gson builds it as
 * its default ArrayList.
 */
data class HaloSalesModel(@Expose
                         @SerializedName("uuid") val uuid: String?,
                         @Expose
                         @SerializedName("enabled") val enabled: Boolean?,
                         @Expose
                         @SerializedName("message_name") val messageName: String?,
                         @Expose
                         @SerializedName("sales_message") val salesMessage: String?,
                         @Expose
                         @SerializedName("sales_cta") val salesCta: String?,
                         @Expose
                         @SerializedName("sales_cta_text") val salesCtaText: String?,
                         @Expose
                         @SerializedName("image") val imagePhone: String?,
                         @Expose
                         @SerializedName("image_tablet") val imageTablet : String?,
                         @Expose
                         @SerializedName("service_message") val serviceMessage : List<String>?,
                         @Expose
                         @SerializedName("display_options") val displayOptions : HaloSalesDisplayOptions?,
                         @Expose
                         @SerializedName("omniture_tag_click") val omnitureClick: String?,
                         @Expose
                         @SerializedName("omniture_tag_view") val omnitureView: String?): Serializable
