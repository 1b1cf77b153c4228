/*
 * Opens the speed test screen when tapped. It first logs an action whose key joins the help
 * prefix, the FAQ section key and a tag read from string resources.
 */
package app.help

import android.view.View
import app.solranor.ScreenType
import app.dialogs.SpeedTestFragment
import app.tracking.ActionEvent
import com.bt.btserviceapp.R
import com.bt.btserviceapp.navigation.NavigationActivity

class SpeedTestClickListener(private val fragment: HelpArticleFaqFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Because the tag comes from a resource, getString needs the fragment to be attached to a
        // context.
        fragment.tracker.trackAction(ActionEvent(ActionEvent.Builder(fragment.helpSupportPrefix + fragment.sectionKey + fragment.getString(R.string.speed_test_tag))))
        (fragment.activity as NavigationActivity).showFragment(fragment, SpeedTestFragment(), ScreenType.SPEED_TEST, null)
    }

}
