/*
 * Holds the JSON "href" value of one link, empty by default.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChildLink(@Expose
                     @SerializedName("href")
                     var link: String? = ""


)
