/*
 * Opens the plan's upgrade URL unchanged and records the see-upgrade-options action. Any
 * errordetail in the shared analyticsParams is sent with it.
 */
package app.mobile.packageandaddons;

import android.view.View;

import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradesOptionsClickListener implements View.OnClickListener {
    public final MobilePageFragment fragment;

    public UpgradesOptionsClickListener(final MobilePageFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(final View view) {
        // Throws UninitializedPropertyAccessException naming viewPlan when the plan has not been
        // set, so nothing is opened or tracked.
        if (fragment.viewPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPlan");
            throw null;
        }
        AppUtils.openUrl(fragment.viewPlan.getUpgradeCtaUrl(), fragment.getActivity());
        AnalyticsTracker.Tracker.trackConfiguredAction("yourmobileplan:seeyourupgradesoptions", MobilePageFragment.analyticsParams);
    }
}
