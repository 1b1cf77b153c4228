/*
 * Maps a JSON self link object that holds one href string.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductSelfLink(
    @Expose
    @SerializedName("self") private var self: Link? = null
) : Serializable {

    /**
     * As an inner class, each Link keeps a reference to its enclosing ProductSelfLink.
     */
    inner class Link : Serializable {
        @Expose
        @SerializedName("href")
        private var href:String? = null
    }
}
