/*
 * Supplies the landing page's title and styled text from the same parsed config; its service must
 * be set before any getter is called.
 */
package app.marketing.prefs

import android.text.Spanned
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.core.text.HtmlCompat.fromHtml
import androidx.lifecycle.ViewModel

class MarketingTextViewModel : ViewModel() {

    lateinit var marketingPreferencesService : MarketingPreferencesService

    fun getTitle(): String? =
            if (marketingPreferencesService.config?.landingPage?.landingImage.isNullOrEmpty())
                ""
            else
                marketingPreferencesService.config?.landingPage?.landingImage

    /**
     * primarySection holds the same object as config.landingPage, so both getters read the landing
     * page, and a null section yields the text "null".
     */
    fun getDetailHtml(): Spanned =
        fromHtml(marketingPreferencesService.primarySection?.subTitleDescription.toString(),
            FROM_HTML_MODE_COMPACT)

    fun getFooterHtml(): Spanned =
        fromHtml(marketingPreferencesService.primarySection?.description.toString(),
            FROM_HTML_MODE_COMPACT)
}
