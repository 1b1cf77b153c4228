/*
 * Handles accept-all on the configure-settings screen. It marks all three analytics vendor types
 * as consented in the activity's static consent map and tracks the action with that map. It then
 * applies the consents through AnalyticsVendor and closes the screen.
 */
package app.privacy;

import android.view.View;

import app.tracking.AnalyticsTracker;

import com.bt.btserviceapp.marketingPreferences.MPConfigureSettingsPageActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigureSettingsAcceptAllClickListener implements View.OnClickListener {
    public final MPConfigureSettingsPageActivity activity;

    public ConfigureSettingsAcceptAllClickListener(MPConfigureSettingsPageActivity mPConfigureSettingsPageActivity) {
        this.activity = mPConfigureSettingsPageActivity;
    }

    @Override
    public final void onClick(View view) {
        MPConfigureSettingsPageActivity mPConfigureSettingsPageActivity = this.activity;
        Map<String, String> map = MPConfigureSettingsPageActivity.defaultConsents;
        Intrinsics.checkNotNullParameter(mPConfigureSettingsPageActivity, "this$0");
        // Values are the strings "true", and put overwrites any earlier choice; the map is static,
        // so the change lasts beyond this activity.
        MPConfigureSettingsPageActivity.defaultConsents.put(AnalyticsVendor.Vendor.GOOGLE_ANALYTICS.getType(), "true");
        MPConfigureSettingsPageActivity.defaultConsents.put(AnalyticsVendor.Vendor.ADOBE_TARGET.getType(), "true");
        MPConfigureSettingsPageActivity.defaultConsents.put(AnalyticsVendor.Vendor.ADOBE_AUDIENCE_MANAGER.getType(), "true");
        // Tracking runs after the puts, so the event carries the accepted values.
        AnalyticsTracker.Tracker.trackConfiguredAction("marketingpreferences:configuresettings:acceptall", MPConfigureSettingsPageActivity.defaultConsents);
        AnalyticsVendor vendor = AnalyticsVendor.INSTANCE;
        AnalyticsVendor.applyConsents();
        mPConfigureSettingsPageActivity.finish();
    }
}
