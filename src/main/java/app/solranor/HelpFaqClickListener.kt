/*
 * Handles the error screen's account-billing help button. It builds arguments for a help FAQ
 * fragment and tracks the tap according to the tab named by the fragment's action bar title. It
 * then saves the help title in default shared preferences and asks NavigationActivity to show the
 * FAQ fragment in place of the error fragment.
 */
package app.solranor

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import app.help.HelpArticleFaqFragment
import app.tracking.ActionEvent
import com.bt.btserviceapp.R
import com.bt.btserviceapp.navigation.NavigationActivity

class HelpFaqClickListener(private val fragment: SolraNorFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val defaultPref = PreferenceManager.getDefaultSharedPreferences(fragment.activity)

        val bundle = Bundle()
        var accountBillingTitle = fragment.getString(R.string.account_billing)
        bundle.putString(fragment.requireActivity().getString(R.string.help_article_key), accountBillingTitle)

        // Matching is case-insensitive against the billing and usage tab titles. If the title
        // matches neither, nothing is tracked and no previous-fragment entry is put in the bundle,
        // so the FAQ fragment gets only the article title.
        when {
            fragment.actionBarTitle.equals(
                fragment.getString(R.string.billing_tab),
                ignoreCase = true
            ) -> {
                fragment.tracker.trackAction(
                    ActionEvent(ActionEvent.Builder("${fragment.yourBillsPrefix}${fragment.helpKey}"))
                )
                bundle.putString(
                    fragment.requireActivity().getString(R.string.previous_fragment),
                    ScreenType.BILLING_ERROR.toString()
                )
            }
            fragment.actionBarTitle.equals(fragment.getString(R.string.usage_tab), ignoreCase = true) -> {
                fragment.tracker.trackAction(
                    ActionEvent(ActionEvent.Builder("${fragment.yourUsagePrefix}${fragment.helpKey}"))
                )
                bundle.putString(
                    fragment.requireActivity().getString(R.string.previous_fragment),
                    ScreenType.USAGE_ERROR.toString()
                )
            }
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the title is readable as soon as the FAQ fragment starts.
        defaultPref.edit().putString(
            fragment.requireActivity().getString(R.string.help_faq_title),
            accountBillingTitle
        ).apply()

        val helpFragment = HelpArticleFaqFragment()
        helpFragment.arguments = bundle
        (fragment.activity as NavigationActivity).showFragment(
            fragment,
            helpFragment,
            ScreenType.HELP_FAQ,
            null
        )
    }
}
