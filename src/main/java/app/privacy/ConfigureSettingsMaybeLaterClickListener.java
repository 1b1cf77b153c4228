/*
 * Handles maybe-later on the configure-settings screen. It tracks the action with the static
 * consent map unchanged, stores a maybe-later flag in default shared preferences and closes the
 * screen without applying consents.
 */
package app.privacy;

import android.view.View;

import app.tracking.AnalyticsTracker;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.marketingPreferences.MPConfigureSettingsPageActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigureSettingsMaybeLaterClickListener implements View.OnClickListener {
    public final MPConfigureSettingsPageActivity activity;

    public ConfigureSettingsMaybeLaterClickListener(MPConfigureSettingsPageActivity mPConfigureSettingsPageActivity) {
        this.activity = mPConfigureSettingsPageActivity;
    }

    @Override
    public final void onClick(View view) {
        MPConfigureSettingsPageActivity mPConfigureSettingsPageActivity = this.activity;
        Map<String, String> map = MPConfigureSettingsPageActivity.defaultConsents;
        Intrinsics.checkNotNullParameter(mPConfigureSettingsPageActivity, "this$0");
        AnalyticsTracker.Tracker.trackConfiguredAction("marketingpreferences:configuresettings:maybelater", MPConfigureSettingsPageActivity.defaultConsents);
        // apply() writes the flag in the background, so finish() is not delayed; the key is the
        // same string resource the landing screen's maybe-later handler uses.
        BTServiceApp.getDefaultPreferences().edit().putBoolean(mPConfigureSettingsPageActivity.getString(R.string.privacyPreferencesMaybeLater), true).apply();
        mPConfigureSettingsPageActivity.finish();
    }
}
