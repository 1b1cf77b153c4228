package app.subscription.dialog;

import android.view.View;

import app.welsavo.PackageAddonsPages;
import app.tracking.AnalyticsTracker;

public final class PrimaryActionClickListener implements View.OnClickListener {
    public final String prefix;
    public final SubscriptionUpdateFragment fragment;
    public final String source;

    public PrimaryActionClickListener(final String prefix, final SubscriptionUpdateFragment fragment,
                                      final String source) {
        this.prefix = prefix;
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public final void onClick(View it) {
        final AnalyticsTracker.Tracker2 tracker = AnalyticsTracker.instance;
        final String viewModelLab = fragment.viewModel.getSubscriptionCard().getPrimaryLabel();
        String viewModelLabString = prefix + viewModelLab;
        if(viewModelLabString == null) {
            viewModelLabString = "";
        }

        tracker.trackEvent(viewModelLabString, PackageAddonsPages.LOOKUP.fromSource(source));
        fragment.dismissDialog();
    }
}
