package app.brarira

import android.view.View
import app.brarira.common.Card
import app.solranor.AppUtils
import com.bt.btserviceapp.navigation.NavigationActivity

/** Opens an extras card's link: where the extra is managed, or where it is activated. */
class CardClickListener(private val card: Card, private val activity: NavigationActivity) : View.OnClickListener {
    /**
     * An extra opens its app device link, and any other card its browser link. A null link makes
     * the tap do nothing.
     */
    override fun onClick(v: View?) {
        // the call diversion card gets no link of its child product (BrariRaViewModel.processDetails)
        (if (card.isExtra) card.appDeviceUrl else card.openInSafariUrl)?.let { AppUtils.openUrl(it, activity) }
    }
}
