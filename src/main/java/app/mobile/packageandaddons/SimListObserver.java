/*
 * Turns each result of the SIM list load into either the bound plan view or an error view. A
 * non-null result is stored on the fragment and bound, and its account-switched flag is cleared. A
 * null result, or any exception while handling one, binds a placeholder Embedded instead and
 * records a page-state event carrying an errordetail reason in the shared analyticsParams.
 */
package app.mobile.packageandaddons;

import androidx.lifecycle.Observer;

import app.sim.plans.Embedded;
import app.tracking.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class SimListObserver implements Observer<Embedded> {
    public final MobilePageFragment fragment;

    public SimListObserver(final MobilePageFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onChanged(final Embedded data) {
        Intrinsics.stringPlus("getSimList data in observer  ", data);
        try {
            if (data != null) {
                fragment.setMobilePlanData(data);
                fragment.bindPlanData(data);
                fragment.getMobilePlanData().setAccountSwitched(false);
            } else {
                fragment.bindPlanData(new Embedded(null, true, false));
                // A null result sends two state events in a row. The first carries this reason;
                // the second carries the one that overwrites it.
                MobilePageFragment.analyticsParams.put("errordetail", "No JSON response from API");
                AnalyticsTracker.Tracker.trackConfiguredState("mybtapp:packageandaddons:mobile", MobilePageFragment.analyticsParams);
                MobilePageFragment.analyticsParams.put("errordetail", "API response missing");
                AnalyticsTracker.Tracker.trackConfiguredState("mybtapp:packageandaddons:mobile", MobilePageFragment.analyticsParams);
            }
        }
        catch (Exception e) {
            Intrinsics.stringPlus("getSimList data is null, parsing exception:- ", e);
            // Any exception from the storing, binding or flag-clearing steps lands here, so a
            // partly bound view is replaced by the placeholder.
            fragment.bindPlanData(new Embedded(null, true, false));
            MobilePageFragment.analyticsParams.put("errordetail", "Unexpected JSON response");
            AnalyticsTracker.Tracker.trackConfiguredState("mybtapp:packageandaddons:mobile", MobilePageFragment.analyticsParams);
        }
    }
}
