/*
 * Opens the Halo web page in response to a tap, using a URL read from the content manager's
 * more-menu JSON and a tag built from the FAQ section key.
 */
package app.help

import android.view.View
import app.solranor.ScreenType
import com.bt.btserviceapp.navigation.NavigationActivity

class HaloClickListener(private val fragment: HelpArticleFaqFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        // Reads the first menu item of the first more-menu entry; getJSONObject and getJSONArray
        // throw JSONException if either level is missing.
        val url = fragment.contentManager.moreMenuItems.getJSONObject(0).getJSONArray("menu_items").getJSONObject(0).optString("item_action")
        val tag = fragment.sectionKey + "bthalo"

        (fragment.activity as NavigationActivity).openUrlPage(url, null, fragment, ScreenType.HALO, false, null, tag)

    }

}
