/*
 * Holds four display strings keyed by JSON name, each with a default that stays when its key is
 * absent, since the all-default constructor gives Gson a no-argument constructor; equals, hashCode
 * and toString cover the same four vars.
 */
package app.broadband.landing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HaloMap(@Expose
               @SerializedName("halo_one")
               var  haloOne : String? = "with Halo 1",
               @Expose
               @SerializedName("halo_two")
               var haloTwo:String?= "with Halo 2",
               @Expose @SerializedName("halo_three_entry")
                   var haloThreeEntry:String?= "with Halo 3",
               @Expose @SerializedName("halo_three_premium") var haloThreePremium:String? = "with Halo 3+")
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HaloMap) return false
        if (haloOne != other.haloOne) return false
        if (haloTwo != other.haloTwo) return false
        if (haloThreeEntry != other.haloThreeEntry) return false
        if (haloThreePremium != other.haloThreePremium) return false
        return true
    }

    override fun hashCode(): Int {
        // Null strings hash to 0 through Kotlin's nullable hashCode; with only haloOne set to a
        // string hashing to h, the result is h times 29791, as it passes through three
        // multiply-by-31 steps.
        var result = haloOne.hashCode()
        result = 31 * result + haloTwo.hashCode()
        result = 31 * result + haloThreeEntry.hashCode()
        result = 31 * result + haloThreePremium.hashCode()
        return result
    }

    override fun toString(): String {
        return "HaloMap(haloOne=$haloOne, haloTwo=$haloTwo, haloThreeEntry=$haloThreeEntry, haloThreePremium=$haloThreePremium)"
    }
}
