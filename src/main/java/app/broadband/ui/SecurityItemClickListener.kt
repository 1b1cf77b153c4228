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
        dialog.dismiss()
        when (broadbandItem.productName) {

            "true_key", "bt_virus_protect" -> {
                AppUtils.openAppOrStore(
                    broadbandItem.playStoreUrl ?: "",
                    dialog.activity
                )
            }


            "bt_web_protect", "bt_parental_controls" -> {

                (dialog.activity as NavigationActivity).openUrlPage(
                    broadbandItem.activeUrl ?: "",
                    null,
                    (dialog.activity as NavigationActivity).supportFragmentManager.findFragmentById(
                        R.id.main_view_container
                    )!!, ScreenType.WEBVIEW, true, null, null
                )

                (dialog.activity as NavigationActivity).setToolbarTitle(broadbandItem.toolBarTitle)

            }

            else -> {}
        }
    }

}
