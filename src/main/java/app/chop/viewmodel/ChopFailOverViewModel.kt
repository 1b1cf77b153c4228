/*
 * Turns the current broadband in AppSession into banner texts, a CTA URL, tracking tags and
 * section visibility, all read from ContentManager by key. parseHubDetails is the only writer;
 * until it runs the fields keep their initial values, such as empty texts and GONE sections. It
 * picks the products text from the expanded and TV flags, sets the broadband and speed test texts
 * only for a chop product, then chooses which sections show by line type. LiveData.value must be
 * set on the main thread, so callers run it there.
 */
package app.chop.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.broadband.status.AppSession
import com.bt.btserviceapp.content.ContentManager

class ChopFailOverViewModel: ViewModel() {

    /**
     * Log tag for the operational-mode message in parseHubDetails.
     */
    private val tag = "ChopFailOverViewModel"
    private val contentManager = ContentManager.getInstance()

    /**
     * These four start GONE and are the only visibility fields that parseHubDetails changes, based
     * on userAgent.
     */
    val mobileVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val productsVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val broadbandVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val speedTestVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)

    val hiddenVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)

    // the speed test's results for a mobile (4G) line
    val resultVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    val nextStepsBodyText: MutableLiveData<String> = MutableLiveData("")
    val helpButtonText: MutableLiveData<String> = MutableLiveData("")

    val defaultCtaText: MutableLiveData<String> = MutableLiveData("Default call to action text")
    val broadbandHelpTitle: MutableLiveData<String> = MutableLiveData("Broadband Help")
    val ctaVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    val ctaAltVisibility: MutableLiveData<Int> = MutableLiveData(View.INVISIBLE)
    val productsBody: MutableLiveData<String> = MutableLiveData("")
    val broadbandBody: MutableLiveData<String> = MutableLiveData("")
    val speedTestBody: MutableLiveData<String> = MutableLiveData("")
    val ctaText: MutableLiveData<String> = MutableLiveData("")
    /**
     * Plain properties rather than LiveData, so observers get no change notice; read them after
     * parseHubDetails has run.
     */
    var ctaUrl = ""
    var productsOmnitureTag = ""
    var broadbandOmnitureTag = ""
    var speedTestOmnitureTag = ""

    fun parseHubDetails() {
        // With no session or no current broadband nothing is written, so earlier values stay as
        // they were.
        if (AppSession.getInstance() != null && AppSession.getInstance().currentBroadband != null) {
            val lineDetail = AppSession.getInstance().currentBroadband!!.lineInfo
            Log.i(tag, "Calling parse hub details response. Operational mode = ${lineDetail?.userAgent}")
            val broadband = AppSession.getInstance().currentBroadband
            // Order matters: expanded with TV wins over expanded alone, so expanded=true with
            // hasTvProduct=false picks the digital voice body. Without a chop product,
            // productsBody keeps its old value.
            if (broadband != null && broadband.hasChopProduct()) {
                if (broadband.expanded && broadband.hasTvProduct()) {
                    productsBody.value =
                        contentManager.getChopFailOverBannerString("products_chop_with_digital_voice_tv_body")
                } else if (broadband.expanded) {
                    productsBody.value =
                        contentManager.getChopFailOverBannerString("products_chop_with_digital_voice_body")
                } else if (broadband.hasTvProduct()) {
                    productsBody.value =
                        contentManager.getChopFailOverBannerString("products_chop_with_tv_body")
                } else {
                    productsBody.value =
                        contentManager.getChopFailOverBannerString("products_chop_with_no_digital_voice_tv_body")
                }
            }
            if (AppSession.getInstance().currentBroadband?.hasChopProduct() == true) {
                broadbandBody.value =
                    contentManager.getChopFailOverBannerString("broadband_chop_body")
            }
            if (AppSession.getInstance().currentBroadband?.hasChopProduct() == true) {
                speedTestBody.value =
                    contentManager.getChopFailOverBannerString("speed_test_chop_body")
            }
            // The CTA text, URL and tag tail are set whether or not a chop product exists.
            ctaText.value = contentManager.getChopFailOverBannerString("chop_fail_over_cta_text")
            ctaUrl = contentManager.getChopFailOverBannerString("chop_fail_over_cta_url")
            val omnitureTagTail = contentManager.getChopFailOverBannerString("chop_fail_over_cta_omniture_tag")
            // All three tags share one tail, so a tail of "_x" gives "yourproducts_x",
            // "yourbroadband_x" and "speedtestresults_x".
            productsOmnitureTag = "yourproducts$omnitureTagTail"
            broadbandOmnitureTag = "yourbroadband$omnitureTagTail"
            speedTestOmnitureTag = "speedtestresults$omnitureTagTail"
            // The match ignores case, so "MOBILE" also matches, and a null lineInfo or userAgent
            // takes the else branch. INVISIBLE keeps the speed test's layout space, unlike GONE.
            if (lineDetail?.userAgent?.equals("Mobile", ignoreCase = true) == true) {
                productsVisibility.value = View.VISIBLE
                mobileVisibility.value = View.VISIBLE
                broadbandVisibility.value = View.VISIBLE
                speedTestVisibility.value = View.INVISIBLE
            } else {
                productsVisibility.value = View.GONE
                mobileVisibility.value = View.GONE
                broadbandVisibility.value = View.GONE
                speedTestVisibility.value = View.VISIBLE
            }

        }
    }
}
