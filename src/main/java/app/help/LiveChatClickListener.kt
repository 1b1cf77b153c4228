/*
 * Opens the live chat web page when tapped. It first logs an action made from the fragment's page
 * name and chat label, then loads the URL that the content manager supplies.
 */
package app.help

import android.view.View
import app.solranor.ScreenType
import app.tracking.ActionEvent
import com.bt.btserviceapp.navigation.NavigationActivity

class LiveChatClickListener(private val fragment: ContactUsFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        // The tracking key joins pageName and chatNowAct with no separator.
        fragment.tracker.trackAction(ActionEvent(ActionEvent.Builder(fragment.pageName + fragment.chatNowAct)))

        // The URL is looked up by content key, so changing the link needs no code change.
        val url = fragment.contentManager.getUrl("help_getintouch_chatCard_ctalink")

        "Live Chat : The url is - \n$url".debug()

        (fragment.activity as NavigationActivity).openUrlPage(url, null, fragment, ScreenType.WEBVIEW, false, null, null)

    }

}
