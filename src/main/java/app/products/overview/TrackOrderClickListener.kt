/*
 * Click handler that resolves the order-tracking URL from the content manager, logs the
 * track-an-order action, then opens that URL in a page through the hosting NavigationActivity.
 */
package app.products.overview

import android.view.View
import app.solranor.ScreenType
import app.common.ButtonType
import app.tracking.ActionEvent
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity

internal class TrackOrderClickListener(val fragment: GalveDexFragment):  View.OnClickListener {
    override fun onClick(v: View?) {
        // The URL key comes from a string resource and is looked up on each click.
        val orderTrackingUrl = ContentManager.getInstance().getUrl(fragment.getString(R.string.track_an_order_url))
        val trackingBuilder: ActionEvent.Builder = ActionEvent.Builder("products:act:trackanorder")
        fragment.tracker.trackAction(ActionEvent(trackingBuilder))
        (fragment.activity as NavigationActivity).openUrlPage(orderTrackingUrl, null,  fragment, ScreenType.TRACK_ORDER, true, ButtonType.BUTTON, null )
    }
}
