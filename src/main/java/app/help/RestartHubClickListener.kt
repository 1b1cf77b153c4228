/*
 * Opens the restart-hub screen when tapped, after first logging an action keyed by the help
 * prefix, the FAQ section key and "restarthub".
 */
package app.help

import android.view.View
import app.solranor.ScreenType
import app.hub.RestartHubFragment
import app.tracking.ActionEvent
import com.bt.btserviceapp.navigation.NavigationActivity

class RestartHubClickListener(private val fragment: HelpArticleFaqFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Because the FAQ fragment is passed as the source, the navigation call knows which screen
        // started it.
        fragment.tracker.trackAction(ActionEvent(ActionEvent.Builder(fragment.helpSupportPrefix + fragment.sectionKey + "restarthub")))
        (fragment.activity as NavigationActivity).showFragment(fragment, RestartHubFragment(), ScreenType.RESTART_HUB, null)
    }

}
