/*
 * Handles the contact-us tap in the failure dialog: it opens ContactUsFragment through the host
 * NavigationActivity, sends an analytics action, then closes the dialog.
 */
package app.subscription.dialog

import android.os.Bundle
import android.view.View
import app.solranor.ScreenType
import app.welsavo.PackageAddonsPages
import app.help.ContactUsFragment
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.navigation.NavigationActivity

class ContactUsClickListener(val fragment: SubscriptionFailDialogFragment, val prefix: String?, val mapKeySuffix: String?) : View.OnClickListener{
    override fun onClick(view: View?) {
        val argument = Bundle().also { it.putString("helpSupportCategory", "") }
        // This local shadows the fragment property, which is why the dialog is reached through
        // this.fragment below.
        val fragment = ContactUsFragment().also { it.arguments = argument }
        (this.fragment.activity as NavigationActivity).showFragment(null, fragment, ScreenType.CONTACT_US, null)
        AnalyticsTracker.trackConfiguredAction(prefix + this.fragment.viewModel.subscriptionCard.apiFailContactUsTag, PackageAddonsPages.pageForTier(mapKeySuffix).toMutableMap())
        this.fragment.dismissDialog()
    }
}
