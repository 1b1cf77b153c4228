/*
 * Opens the plan's change URL as given, with no placeholder replacement. It then removes
 * errordetail from the shared analyticsParams and records the upgrade-your-plan action.
 */
package app.mobile.packageandaddons;

import android.view.View;

import app.tracking.AnalyticsTracker;
import app.solranor.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradePlanClickListener implements View.OnClickListener {
    public final MobilePageFragment fragment;

    public UpgradePlanClickListener(final MobilePageFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(final View view) {
        // If viewPlan is unset, this throws UninitializedPropertyAccessException naming viewPlan,
        // before any URL is opened.
        if (fragment.viewPlan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPlan");
            throw null;
        }
        AppUtils.openUrl(fragment.viewPlan.getChangeCtaUrl(), fragment.getActivity());
        MobilePageFragment.analyticsParams.remove("errordetail");
        AnalyticsTracker.Tracker.trackConfiguredAction("yourmobileplan:upgradeyourplan", MobilePageFragment.analyticsParams);
    }
}
