/*
 * Opens the service checker screen when tapped, after logging an action whose key joins the help
 * prefix, the FAQ section key and "checkservice".
 */
package app.help

import android.view.View
import app.solranor.ScreenType
import app.problem.ServiceCheckerFragment
import app.tracking.ActionEvent
import com.bt.btserviceapp.navigation.NavigationActivity

class ServiceStatusClickListener(private val fragment: HelpArticleFaqFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tracking key has no separators between its parts.
        fragment.tracker.trackAction(ActionEvent(ActionEvent.Builder(fragment.helpSupportPrefix + fragment.sectionKey + "checkservice")))
        (fragment.activity as NavigationActivity).showFragment(fragment, ServiceCheckerFragment(), ScreenType.SERVICE_STATUS, null)
    }

}
