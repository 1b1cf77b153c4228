/*
 * Groups two optional ChildLink entries, read from the JSON keys "manage" and "activate".
 * LandLineChildProduct holds it under its "_links" key.
 */
package app.model.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *  This class encloses ChildLink as class members
 */
data class ChildProductLinks(
        @Expose
        @SerializedName("manage")
        var manageChildLink: ChildLink?,
        @Expose
        @SerializedName("activate")
        var activeChildLink: ChildLink?) {

    /**
     * Builds the text from each ChildLink's own toString, and prints null for a missing link.
     */
    override fun toString(): String {
        return "ChildProductlinks(" +
                "manageChildLink=$manageChildLink, " +
                "activeChildLink=$activeChildLink)"
    }
}
