/*
 * Handles the secondary button of the subscription fail dialog. It records an analytics action
 * whose label is the prefix plus the card's back-to-products tag, on the page mapped from the
 * source tier, then calls dismissDialog on the fail fragment. It runs without checking whether the
 * dialog is showing, and the event is sent before the dismiss.
 */
package app.subscription.dialog;

import android.view.View;

import app.welsavo.PackageAddonsPages;
import app.tracking.AnalyticsTracker;

public final class SecondaryActionClickListener implements View.OnClickListener {
    public final String prefix;
    public final SubscriptionFailDialogFragment fragment;
    public final String source;

    public SecondaryActionClickListener(final String prefix, final SubscriptionFailDialogFragment fragment,
                                        final String source) {
        this.prefix = prefix;
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public final void onClick(View it) {
        final AnalyticsTracker.Tracker tracker = AnalyticsTracker.Tracker;
        final String viewModelLab = fragment.viewModel.getSubscriptionCard().getModalOmnitureBackToProductsTag();
        String viewModelLabString = prefix + viewModelLab;
        if(viewModelLabString == null) {
            viewModelLabString = "";
        }
        tracker.trackConfiguredAction(viewModelLabString, PackageAddonsPages.Companion.pageForTier(source));
        fragment.dismissDialog();
    }
}
