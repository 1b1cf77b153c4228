/*
 * Reads the "marketing_preferences" object from the app config and parses it with Gson into a
 * MarketingPreferencesData once, when the service is built. The landing page and configure-setting
 * page are then exposed as fields beside the parsed config.
 */
package app.marketing.prefs

import app.marketing.preferences.ConfigureSettingPage
import app.marketing.preferences.LandingPage
import app.marketing.preferences.MarketingPreferencesData
import com.bt.btserviceapp.content.ContentManager
import com.google.gson.Gson
import java.util.Objects

open class MarketingPreferencesService {
    val primarySection : LandingPage?
    val secondarySection : ConfigureSettingPage?
    val config : MarketingPreferencesData?

    init {
        //config
        val contentManager = Objects.requireNonNull(ContentManager.getInstance())
        // Any exception while reading or parsing is caught and leaves config null, and so both
        // sections too, which is why readers reach them only through safe calls.
        config = try {
            val marketingPreferences = ContentManager.appConfig.optJSONObject("marketing_preferences")
            Gson().fromJson(marketingPreferences.toString(), MarketingPreferencesData::class.java)
        } catch(ex : Exception) {
            null
        }
        primarySection = if (config == null) null else config.landingPage
        secondarySection = if (config == null) null else config.configureSettingPage
    }

}
