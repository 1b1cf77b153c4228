package app.gaming.viewmodel

import app.homepage.landing.PackagePageLandingPage
import app.homepage.landing.PackageSection
import app.subscription.state.GamingPasses
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The gaming page's CMS content: its landing page, its top section and the game passes it offers. */
class AddOnsState(val landingPage: PackagePageLandingPage?, val section: PackageSection?, val packageSection: GamingSection?) {

    class GamingSection(@Expose @SerializedName("gaming_passes") private val gamingPasses: List<GamingPasses>? = null) {
        fun getGamingPasses(): List<GamingPasses>? = gamingPasses
    }
}
