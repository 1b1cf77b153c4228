/*
 * Handles the security modal's action button: it dismisses the dialog, then opens the app or its
 * store page for true_key and bt_virus_protect, or opens activeUrl in the in-app web view with the
 * item's toolbar title for bt_web_protect and bt_parental_controls; any other name only dismisses.
 */
package app.broadband.ui

import android.view.View
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.broadband.landing.BroadbandItem
import com.bt.btserviceapp.R
import com.bt.btserviceapp.navigation.NavigationActivity

class SecurityItemClickListener(
    private val dialog: SecurityModalDialog,
    private val broadbandItem: BroadbandItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        // the dialog's activity, taken before it is dismissed: opening the page removes the dialog from it
        val activity = dialog.activity
        dialog.dismiss()
        when (broadbandItem.productName) {

            "true_key", "bt_virus_protect" -> {
                // A null playStoreUrl is passed as an empty string, as is a null activeUrl in the
                // branch below.
                AppUtils.openAppOrStore(
                    broadbandItem.playStoreUrl ?: "",
                    activity
                )
            }


            "bt_web_protect", "bt_parental_controls" -> {

                (activity as NavigationActivity).openUrlPage(
                    broadbandItem.activeUrl ?: "",
                    null,
                    (activity as NavigationActivity).supportFragmentManager.findFragmentById(
                        R.id.main_view_container
                    )!!, ScreenType.WEBVIEW, true, null, null
                )

                (activity as NavigationActivity).setToolbarTitle(broadbandItem.toolBarTitle)

            }

            else -> {}
        }
    }

}
