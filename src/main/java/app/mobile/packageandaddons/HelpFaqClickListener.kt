/*
 * Opens the mobile FAQ help article when tapped and records the click for analytics. It puts the
 * FAQ string into the article fragment's arguments, asks the host NavigationActivity to show that
 * fragment, and then tracks the click.
 */
package app.mobile.packageandaddons

import android.os.Bundle
import android.view.View
import app.solranor.ScreenType
import app.help.HelpArticleFaqFragment
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.R
import com.bt.btserviceapp.navigation.NavigationActivity

class HelpFaqClickListener(val fragment: MobilePageFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val params = MobilePageFragment.analyticsParams
        val bundle = Bundle()
        val helpArticleFragment = HelpArticleFaqFragment()
        bundle.putString(fragment.getString(R.string.help_article_key), fragment.getString(R.string.bt_mobile_faq))
        helpArticleFragment.arguments = bundle
        (fragment.activity as NavigationActivity).showFragment(
            fragment,
            helpArticleFragment,
            ScreenType.HELP_FAQ,
            null
        )
        // analyticsParams is the shared companion map of MobilePageFragment, so this removal also
        // affects every later state tracked from that page; it stops a stored SIM or API error
        // from being sent with this click.
        params.remove("errordetail")
        AnalyticsTracker.trackConfiguredAction("getmorehelpwithyourmobile", params)
    }

}
