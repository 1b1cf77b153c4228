/*
 * Click handler that records a help action with the fragment's tracker, then asks the hosting
 * NavigationActivity to show the help articles screen. The cast throws if the fragment's activity
 * is null or of another type.
 */
package app.products.overview

import android.view.View
import app.solranor.ScreenType
import app.help.HelpArticlesFragment
import app.tracking.ActionEvent
import com.bt.btserviceapp.navigation.NavigationActivity

class HelpClickListener(private val fragment: GalveDexFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.tracker.trackAction(
            ActionEvent(ActionEvent.Builder("products:errorpage:act:help"))
        )
        (fragment.activity as NavigationActivity).showFragment(
            fragment,
            HelpArticlesFragment(),
            ScreenType.HELP_ARTICLE,
            ""
        )
    }
}
