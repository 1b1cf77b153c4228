/*
 * Click handler that logs the more-about-your-package action, then opens the early-life FAQ screen
 * through the hosting NavigationActivity.
 */
package app.products.overview

import android.view.View
import app.solranor.ScreenType
import app.dialog.info.EarlyLifeFaqFragment
import app.tracking.ActionEvent
import com.bt.btserviceapp.navigation.NavigationActivity

internal class MoreAboutPackageClickListener(val fragment: GalveDexFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        val trackingBuilder: ActionEvent.Builder = ActionEvent.Builder("products:act:moreaboutyourpackage")
        fragment.tracker.trackAction(ActionEvent(trackingBuilder))
        (fragment.activity as NavigationActivity).showFragment(fragment, EarlyLifeFaqFragment(), ScreenType.EARLYLIFE_FAQ, null)
    }
}
