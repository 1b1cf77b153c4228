/*
 * Handles accept-all on the marketing landing screen. It works like the configure-settings version
 * but writes to the landing activity's own static consent map. All three vendor types are set to
 * "true", the action is tracked with that map, the consents are applied and the screen closes.
 */
package app.privacy;

import android.view.View;

import app.tracking.AnalyticsTracker;

import com.bt.btserviceapp.marketingPreferences.MPLandingPageActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LandingAcceptAllClickListener implements View.OnClickListener {
    public final MPLandingPageActivity activity;

    public LandingAcceptAllClickListener(MPLandingPageActivity mPLandingPageActivity) {
        this.activity = mPLandingPageActivity;
    }

    @Override
    public final void onClick(View view) {
        MPLandingPageActivity mPLandingPageActivity = this.activity;
        Map<String, String> map = MPLandingPageActivity.defaultConsents;
        Intrinsics.checkNotNullParameter(mPLandingPageActivity, "this$0");
        // Values are strings, and put replaces any previous value for each vendor key.
        MPLandingPageActivity.defaultConsents.put(AnalyticsVendor.Vendor.GOOGLE_ANALYTICS.getType(), "true");
        MPLandingPageActivity.defaultConsents.put(AnalyticsVendor.Vendor.ADOBE_TARGET.getType(), "true");
        MPLandingPageActivity.defaultConsents.put(AnalyticsVendor.Vendor.ADOBE_AUDIENCE_MANAGER.getType(), "true");
        AnalyticsTracker.Tracker.trackConfiguredAction("marketingpreferences:landing:acceptall", MPLandingPageActivity.defaultConsents);
        AnalyticsVendor vendor = AnalyticsVendor.INSTANCE;
        AnalyticsVendor.applyConsents();
        mPLandingPageActivity.finish();
    }
}
