package app.onboarding

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import app.solranor.AppUtils
import app.broadband.status.AccountRole
import app.broadband.status.AppSession
import app.tracking.ActionEvent
import app.tracking.BaseTracker
import app.tracking.TrackingType
import com.bt.btserviceapp.R

/**
 * WalkThroughViewModel
 * ViewModel class for managing ui data and interaction for walk through screen
 */
class WalkThroughViewModel(@JvmField val application: Application): AndroidViewModel(application) {

    /**
     * binds the data in tile layout
     */
    fun bindTileView(v: View, index: Int, wtList: ArrayList<Tile>) {
        // The role is read at bind time and passed to the click listener.
        val role = AppSession.getInstance().currentBroadband.role
        val bodyRestrict = v.findViewById<TextView>(R.id.walk_through_card_body)
        val imgView = v.findViewById<ImageView>(R.id.walk_through_card_image)
        val txtView = v.findViewById<TextView>(R.id.walk_through_card_title)
        if ((role == AccountRole.SERVICE_MANAGER) || (role == AccountRole.SERVICE_USER)) {
            // service manager and service user roles show the card body with a wrapped, purple title
            val rigParams = txtView.layoutParams
            // Changing width on the existing params and reassigning them makes the view lay out
            // again.
            rigParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            txtView.layoutParams = rigParams
            bodyRestrict.visibility = View.VISIBLE
            txtView.setTextColor(ContextCompat.getColor(application, R.color.bt_purple))
        }
        // index must be within wtList or this throws. image holds a name that AppUtils turns into
        // a drawable id.
        imgView.setImageResource(AppUtils.getDrawableId(wtList[index].image))
        txtView.text = wtList[index].title
        bodyRestrict.text = wtList[index].body
        v.setOnClickListener(TileClickListener(role, this, wtList, index))
    }

    /**
     * tracks tile clicked and navigating to page for tap events
     */
    fun sendTileTapEvents(tile_name: String?, tab: String?, url: String?, deepLink: String?) {

        // Each non-null target submits its own event, so a tile with tab, url and deep link sends
        // three. A null tile_name is appended as the text "null".
        if (tab != null) {
            val tag = application.getString(R.string.bt_mobile_walk_through) + tile_name
            // Only the tab action includes the target value. The url and deep link actions leave
            // it out.
            val action = application.getString(R.string.tiletapped) + application.getString(R.string.switchtotab) +
                    tab
            submitTileEvent(tag, action)
        }
        if (url != null) {
            val tag = application.getString(R.string.bt_mobile_walk_through) + tile_name
            val action = application.getString(R.string.tiletapped) + application.getString(R.string.openurl)
            submitTileEvent(tag, action)
        }
        if (deepLink != null) {
            val tag = application.getString(R.string.bt_mobile_walk_through) + tile_name
            val action = application.getString(R.string.tiletapped) + application.getString(R.string.opendeeplink)
            submitTileEvent(tag, action)
        }
    }

    /**
     * builds an action event from the tag and action and submits
     * a tracking task with its tag and meta data to the tracker's executor.
     */
    fun submitTileEvent(tag: String?, action: String?) {
        // Tag and action are joined into one name. A null part becomes the text "null".
        val actionEventBuilder = ActionEvent.Builder(tag + action)
        val actionEvent = ActionEvent(actionEventBuilder)
        val trackingTask = BaseTracker.TrackingTask(TrackingType.ACTION, actionEvent.tag, actionEvent.metaData)
        // Returns without waiting for the tracking task to run.
        BaseTracker.ExecutorHolder.executor.submit(trackingTask)
    }

}
