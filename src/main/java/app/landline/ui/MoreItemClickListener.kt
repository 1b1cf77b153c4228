package app.landline.ui

import android.view.View
import app.tracking.ActionEvent

/**
 * Click listener for each item
 *
 * @param position the position of this item in the list
 */
class MoreItemClickListener(

    private val adapter: SettingsCardsAdapter,
    private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        //Open the url for this item
        adapter.settingsCards[position].cta?.let { adapter.openUrl(it) }
        // Tracking runs even when the card has no cta. The position is read against settingsCards
        // at click time.
        val action = ActionEvent(ActionEvent.Builder(adapter.settingsCards[position].omnitureTag))
        adapter.clickTracker.trackAction(action)
    }
}
