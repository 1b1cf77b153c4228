/*
 * Handles a tap on the help screen's contact button. It first records an action event keyed by the
 * fragment's contact article id, then opens a fresh ContactUsFragment through the hosting
 * NavigationActivity.
 */
package app.help

import android.os.Bundle
import android.view.View
import app.solranor.ScreenType
import app.tracking.ActionEvent
import com.bt.btserviceapp.navigation.NavigationActivity

/**
 * Clicking on the Contact us button redirect to the Contact us menu
 */
class ContactUsClickListener(private val helpFragment: HelpArticlesFragment): View.OnClickListener {
    override fun onClick(v: View){

        helpFragment.tracker.trackAction(ActionEvent(ActionEvent.Builder(helpFragment.contactUsArticleId)))

        val arguments = Bundle()
        // The fragment receives a help category argument even though no category is chosen here.
        arguments.putString("helpSupportCategory", "")

        val fragment = ContactUsFragment()
        fragment.arguments = arguments

        (helpFragment.activity as NavigationActivity).showFragment(null, fragment, ScreenType.CONTACT_US, null)

    }
}
