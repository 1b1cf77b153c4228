/*
 * Click handler on a game-pass carousel card that opens AlteRoDialogFragment. It passes the pass's
 * pop-up content, the subscription and a formatted end date, all as strings in the dialog's
 * arguments.
 */
package app.galvedex.addons.gaming

import android.os.Bundle
import android.view.View
import app.altero.subscription.dialog.AlteRoDialogFragment
import app.gaming.GamingSubscription
import com.google.gson.Gson

/** Opens the manage-subscription pop-up of a game pass, with its CMS texts and its subscription. */
class ManageSubscriptionClickListener(
    private val adapter: GamingCarouselAdapter,
    private val position: Int,
    private val subscription: GamingSubscription
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The !! throws if the adapter's product list is null, and position must be within that
        // list.
        val pass = adapter.products!![position]
        val arguments = Bundle()
        // Gson turns each object into a JSON string, since Bundle arguments here carry only
        // strings.
        arguments.putString("subscriptionDetails", Gson().toJson(pass.ManageAlteRoPopup))
        arguments.putString("subscription", Gson().toJson(subscription))
        arguments.putString("endDate", adapter.viewModel.formatDate(
            if (subscription.inContract) subscription.offerEndDate else subscription.nextBillDate))
        val dialog = AlteRoDialogFragment()
        dialog.arguments = arguments
        dialog.show(adapter.activity.supportFragmentManager, "AlteRoDialogFragment")
    }
}
