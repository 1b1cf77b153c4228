/*
 * Add-now handler in the broadband service dialog: it tracks the action, reads the view model's
 * broadband package, opens the add-now modal with that package's fields, then dismisses the
 * dialog.
 */
package app.products.overview

import android.view.View
import app.tracking.AnalyticsTracker

internal class PackageInfoClickListener(val holder : BroadbandServiceDialogFragment):  View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog's calling fragment must be a GalveDexFragment, or the cast throws.
        val fragment =  holder.callingFragment  as GalveDexFragment
        AnalyticsTracker.trackConfiguredAction(
            fragment.viewModel.pageModelLiveData?.value?.omnitureTagging?.omnitureBroadbandModalAddNow?:"",
            GalveDexFragment.omnitureContext
        )

        // A missing package, or any missing field, becomes an empty string, so the modal is still
        // shown.
        val broadband = fragment.viewModel.findBroadbandPackage()
        val title = broadband?.title?:""
        val omnitureUpsellTag = broadband?.omnitureUpsellTag?:""
        val imagePhone = broadband?.imagePhone?:""
        val body = broadband?.bodyInactive?:""
        val inactiveCtaTitle = broadband?.inactiveCtaTitle?:""
        val productUrl = broadband?.productUrl?:""
        val omnistureUpsellTag = broadband?.omnitureUpsellTag?:""
        val modalCloseButtonColour = broadband?.modalCloseButtonColour?:""

        fragment.showAddNowModal(title, omnitureUpsellTag, imagePhone, body, inactiveCtaTitle, productUrl, omnistureUpsellTag, modalCloseButtonColour)
        holder.dialog?.dismiss()
    }
}
