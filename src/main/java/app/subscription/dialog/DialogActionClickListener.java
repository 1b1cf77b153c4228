/*
 * Handles a tap on an action in the subscription update dialog. When the owning fragment's dialog
 * exists and is showing, it sends an analytics action and then closes that dialog. The event label
 * joins the given prefix with the card's back-to-products tag, and the page is looked up from the
 * source tier. The event is always sent before the dismiss.
 */
package app.subscription.dialog;

import android.app.Dialog;
import android.view.View;

import app.welsavo.PackageAddonsPages;
import app.tracking.AnalyticsTracker;

public final class DialogActionClickListener implements View.OnClickListener {
    public final SubscriptionUpdateDialogFragment owner;
    public final String prefix;
    public final String source;

    public DialogActionClickListener(final SubscriptionUpdateDialogFragment owner,
                                      final String prefix, final String source) {
        this.owner = owner;
        this.prefix = prefix;
        this.source = source;
    }

    @Override
    public final void onClick(View it) {
        if (owner.getDialog() != null) {
            Dialog dialog = owner.getDialog();
            // Taps that arrive while the dialog is not showing send no event and dismiss nothing.
            if (dialog == null ? false : dialog.isShowing()) {
                final AnalyticsTracker.Tracker tracker = AnalyticsTracker.Tracker;
                final String viewModelLab = owner.viewModel.getSubscriptionCard().getModalOmnitureBackToProductsTag();
                // For example, prefix "upd:" with tag "back" gives "upd:back". A null tag is
                // appended as the text null.
                String viewModelLabString = prefix + viewModelLab;
                if(viewModelLabString == null) {
                    viewModelLabString = "";
                }
                tracker.trackConfiguredAction(viewModelLabString, PackageAddonsPages.Companion.pageForTier(source));
                Dialog dialogToDismiss = owner.getDialog();
                if (dialogToDismiss != null) {
                    dialogToDismiss.dismiss();
                }
            }
        }
    }
}
