/*
 * Shows the inactive BT ID page and offers an email-verification link. onCreate loads each text
 * block from ContentManager into an InActiveData object bound to the layout, and sets a toolbar
 * title styled with a custom font span. logIn records an analytics action and fetches the
 * verification URL. It fills in the current broadband product code where the URL asks for it, then
 * opens the URL with an ACTION_VIEW intent.
 */
package com.bt.btserviceapp.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.broadband.status.AppSession
import app.databinding.BaseStepsBinding
import app.inactive.InActiveData
import app.tracking.AnalyticsTracker
import app.belroFen.CustomTypefaceSpan
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager

class InActivateBTIDActivity : AppCompatActivity() {

    private val tag = "InActivateBTIDActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.inactive_bt_id_layout)
        val binding: BaseStepsBinding = DataBindingUtil.setContentView(this, R.layout.inactive_bt_id_layout)
        val contents = ContentManager.getInstance()

        // The state is tracked only on first creation, not when the activity is recreated, for
        // example after rotation.
        if (savedInstanceState == null)
            AnalyticsTracker.trackState("mybtapp:inactivebtid")

        setSupportActionBar(findViewById(R.id.toolbar))
        val title = contents.getString("inactive_btid_page_title")
        val string = SpannableString(title)
        // The span covers the whole title, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE leaves
        // any text later inserted at either end unstyled.
        string.setSpan(CustomTypefaceSpan(applicationContext,
                getString(R.string.bt_regular_font)), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        supportActionBar?.setTitle(string)

        val btIDHeader: String = contents.getString("inactive_btid_header")
        val btIDFirstParagraph: String = contents.getString("inactive_btid_first_paragraph")
        val btIDFirstBullet: String = contents.getString("inactive_btid_purple_first_bullet")
        val btIDSecondBullet: String = contents.getString("inactive_btid_purple_second_bullet")
        val btIDThirdBullet: String = contents.getString("inactive_btid_purple_third_bullet")
        val btIDSubHeader: String = contents.getString("inactive_btid_subheader")
        val btIDFinalParagraph: String = contents.getString("inactive_btid_final_paragraph")
        val btIDCTATitle: String = contents.getString("inactive_btid_cta_title")

        // The arguments are positional, so their order must match the InActiveData constructor.
        val inactiveBTidPageData = InActiveData(btIDHeader, btIDFirstParagraph, btIDFirstBullet, btIDSecondBullet,
                btIDThirdBullet, btIDSubHeader, btIDFinalParagraph, btIDCTATitle)
        binding.data = inactiveBTidPageData

    }

    /**
     * The View parameter fits the signature of a layout onClick handler.
     */
    fun logIn(view: View) {

        AnalyticsTracker.trackAction("mybtapp:inactivebtid:emailverification")

        var url = ContentManager.getInstance().getUrl("inactive_btid_email_verification")

        // The substitution happens only when the URL contains the literal token and the product
        // code is non-empty. The text replaced is the account_key_placeholder_replacement string
        // resource. For example, an empty product code leaves the URL unchanged.
        if (url.contains("{AccountKeyPlaceholder}")) {
            val acctKey = AppSession.getInstance().getCurrentBroadband().productCode
            if (acctKey.isNotEmpty()) {
                url = url.replace(getString(R.string.account_key_placeholder_replacement),
                        AppSession.getInstance().getCurrentBroadband().productCode)
            }
        }
        // Any exception from startActivity, such as having no app that can handle the URL, is
        // caught and ignored, so the tap then does nothing visible.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
        }
    }
}
