/*
 * Drives the popup's single save or contact-us button, picking the action from the button's
 * current background and label. With the primary background and the save label, it hides the popup
 * content, shows a looping progress animation, logs a save event and sends the update request,
 * whose result SaveChangesCallback handles. With the contact-us label, it closes the dialog, logs
 * that choice and opens the contact-us screen in the navigation activity. In any other button
 * state the click does nothing.
 */
package app.altero.subscription.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.solranor.ScreenType
import app.gaming.GamingSubscription
import app.gaming.GamingSubscriptionRequest
import app.help.ContactUsFragment
import app.subscription.state.ManageAlteRoPopup
import app.tracking.AnalyticsTracker
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bt.btserviceapp.R
import com.bt.btserviceapp.inLife.BTServiceApp
import com.bt.btserviceapp.navigation.NavigationActivity
import kotlin.jvm.internal.Ref

class SaveChangesClickListener(
    private val dialog: AlteRoDialogFragment,
    private val popup: ManageAlteRoPopup,
    private val subscription: GamingSubscription,
    private val isAutoRenew: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val eventParams = AlteRoDialogFragment.eventParams
        // Drawables are compared by constant state, so the click is ignored if the background is
        // not the primary_button drawable or the fragment has no context.
        if (dialog.dialogView.findViewById<TextView>(R.id.btn_save_contact_us).background.constantState == dialog.context?.let {
                ContextCompat.getDrawable(
                    it, R.drawable.primary_button
                )
            }?.constantState) {
            if (dialog.dialogView.findViewById<TextView>(R.id.btn_save_contact_us).text == popup.saveCtaText) {
                dialog.dialogView.findViewById<ImageView>(R.id.gaming_subscription_top_image).visibility = View.INVISIBLE
                dialog.dialogView.findViewById<ConstraintLayout>(R.id.gaming_subscription_details_view).visibility = View.INVISIBLE
                // The animation loops with no end here, and the content stays hidden until
                // SaveChangesCallback rebinds the popup or the dialog changes its state.
                dialog.dialogView.findViewById<LottieAnimationView>(R.id.gaming_subscription_api_progress).visibility = View.VISIBLE
                dialog.dialogView.findViewById<LottieAnimationView>(R.id.gaming_subscription_api_progress).repeatCount =
                    LottieDrawable.INFINITE
                dialog.dialogView.findViewById<LottieAnimationView>(R.id.gaming_subscription_api_progress).playAnimation()
                // Errordetail can still be in the shared map from an earlier failure, so removing
                // it keeps the old error out of this action event.
                eventParams.remove("Errordetail")
                AnalyticsTracker.trackConfiguredAction(
                    "yourproducts:gaming:altero:xbox:popup:savechanges",
                    eventParams
                )
                // isAutoRenew is read at click time, not when the listener was built, so any
                // toggle made after construction is what gets sent.
                val request = GamingSubscriptionRequest(
                    subscription, isAutoRenew.element
                )
                val call = request.updateSubscription()
                call.enqueue(SaveChangesCallback(dialog, popup, call))
            } else if (dialog.dialogView.findViewById<TextView>(R.id.btn_save_contact_us).text == popup.contactUsCtaText) {
                // The dialog is dismissed before the activity cast, which throws if the hosting
                // activity is not a NavigationActivity.
                dialog.dialog?.dismiss()
                eventParams.remove("Errordetail")
                AnalyticsTracker.trackConfiguredAction(
                    "yourproducts:gaming:altero:xbox:popup:contactus",
                    eventParams
                )
                BTServiceApp.analyticsEnabled = false
                val contactUsBundle = Bundle()
                contactUsBundle.putString("helpSupportCategory", "")
                val contactUsFragment = ContactUsFragment()
                contactUsFragment.arguments = contactUsBundle
                (dialog.activity as NavigationActivity).showFragment(
                    null,
                    contactUsFragment,
                    ScreenType.CONTACT_US,
                    null
                )
            }
        }
    }
}
