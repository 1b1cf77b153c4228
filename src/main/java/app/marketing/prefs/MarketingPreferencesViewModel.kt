/*
 * Backs the marketing-preferences screens by turning sections of the service's parsed config into
 * styled text. It also keeps the user's analytics choices as strings in a map held by the
 * companion object and shared by every instance. Saving updates only the Google Analytics, Adobe
 * Target and Audience Manager entries, then sends the whole map as a configured tracking action.
 */
package app.marketing.prefs

import android.text.Spanned
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.core.text.HtmlCompat.fromHtml
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.privacy.AnalyticsVendor
import app.privacy.AnalyticsVendor.Vendor.ADOBE_ANALYTICS
import app.privacy.AnalyticsVendor.Vendor.ADOBE_AUDIENCE_MANAGER
import app.privacy.AnalyticsVendor.Vendor.ADOBE_TARGET
import app.privacy.AnalyticsVendor.Vendor.FIREBASE
import app.privacy.AnalyticsVendor.Vendor.GOOGLE_ANALYTICS
import app.marketing.preferences.PrivacyPolicy
import app.tracking.AnalyticsTracker

class MarketingPreferencesViewModel : ViewModel() {
    val loading = MutableLiveData(false)
    val preferencesData = MutableLiveData<Map<String, Any>>()
    /**
     * Must be assigned before any text getter runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var marketingPreferencesService: MarketingPreferencesService
    val className = this::class.java.simpleName

    /**
     * Gives an empty string when the configure page's landingImage is null or empty, and that
     * value otherwise.
     */
    val summaryText: String?
        get() = if (marketingPreferencesService.config?.configureSettingPage?.landingImage.isNullOrEmpty())
            ""
        else
            marketingPreferencesService.config?.configureSettingPage?.landingImage

    /**
     * Compares counts only, not which policies match: three policies and three consents whose
     * value is true give true, whatever those consents are.
     */
    fun allPoliciesAccepted(privacyPolicyList: MutableList<PrivacyPolicy>): Boolean =
        privacyPolicyList.size == AnalyticsVendor.getConsents().count { value -> value.value == true }

    /**
     * When any link in the chain is null, toString() gives the text "null", and that word is what
     * fromHtml parses; the two getters below behave the same way.
     */
    fun getMarketingHtml(): Spanned =
        fromHtml(marketingPreferencesService.secondarySection?.moreConfigureSettingPage?.description.toString(),
                FROM_HTML_MODE_COMPACT)

    fun getPreferencesHtml(): Spanned =
        fromHtml(marketingPreferencesService.secondarySection?.subTitleDescription.toString(),
            FROM_HTML_MODE_COMPACT)

    fun getFooterHtml(): Spanned =
            fromHtml(marketingPreferencesService.secondarySection?.description.toString(),
                    FROM_HTML_MODE_COMPACT)


    /**
     * Writes only the three recognised vendor keys into the shared defaultPreferences, ignoring
     * all others, and returns that same mutable map rather than a copy; e.g. GOOGLE_ANALYTICS.type
     * mapped to true sets that entry to "true".
     */
    fun mergePreferences(mapValue: Map<String,Any>) : Map<String, String> {
        mapValue.entries.forEach {
            when ( it.key ) {
                GOOGLE_ANALYTICS.type -> defaultPreferences[GOOGLE_ANALYTICS.type] = "${it.value}"
                ADOBE_TARGET.type -> defaultPreferences[ADOBE_TARGET.type] = "${it.value}"
                ADOBE_AUDIENCE_MANAGER.type -> defaultPreferences[ADOBE_AUDIENCE_MANAGER.type] = "${it.value}"
            }
        }
        return defaultPreferences
    }

    /**
     * Uses the same key filter as mergePreferences, so the stored values persist for later calls
     * on any instance.
     */
    fun savePreferences(inputMap : Map<String,Any>, fromMoreMenu: Boolean) {
        inputMap.entries.forEach {
            when ( it.key ) {
                GOOGLE_ANALYTICS.type -> defaultPreferences[GOOGLE_ANALYTICS.type] = "${it.value}"
                ADOBE_TARGET.type -> defaultPreferences[ADOBE_TARGET.type] = "${it.value}"
                ADOBE_AUDIENCE_MANAGER.type -> defaultPreferences[ADOBE_AUDIENCE_MANAGER.type] = "${it.value}"
            }
        }
        // The tag depends on the entry point; trackConfiguredAction copies the map before adding
        // its own fields, so defaultPreferences itself gains no tracking keys.
        if (fromMoreMenu)
            AnalyticsTracker.trackConfiguredAction("marketingpreferences:moremenu:configuresettings:toggleaction", defaultPreferences)
        else
            AnalyticsTracker.trackConfiguredAction("marketingpreferences:configuresettings:savepreferences", defaultPreferences)
    }

    companion object {
        /**
         * Values are stored as strings, e.g. true becomes "true"; ADOBE_ANALYTICS and FIREBASE
         * start as "true" and nothing here changes them.
         */
        val defaultPreferences: MutableMap<String,String> = mutableMapOf(
                "marketing_preferences" to "",
                ADOBE_ANALYTICS.type to "true",
                FIREBASE.type to "true",
                GOOGLE_ANALYTICS.type to "false",
                ADOBE_TARGET.type to "false",
                ADOBE_AUDIENCE_MANAGER.type to "false")
    }
}
