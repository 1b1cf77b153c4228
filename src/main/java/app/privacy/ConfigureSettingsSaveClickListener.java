/*
 * Handles save on the configure-settings screen. It subscribes a ConfigureSettingsObserver to the
 * view model's preferences data, bound to the activity's lifecycle, then finishes the activity.
 */
package app.privacy;

import android.view.View;

import app.marketing.prefs.MarketingPreferencesViewModel;

import com.bt.btserviceapp.marketingPreferences.MPConfigureSettingsPageActivity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigureSettingsSaveClickListener implements View.OnClickListener {
    public final MPConfigureSettingsPageActivity activity;

    public ConfigureSettingsSaveClickListener(MPConfigureSettingsPageActivity mPConfigureSettingsPageActivity) {
        this.activity = mPConfigureSettingsPageActivity;
    }

    @Override
    public final void onClick(View view) {
        MPConfigureSettingsPageActivity mPConfigureSettingsPageActivity = this.activity;
        Map<String, String> map = MPConfigureSettingsPageActivity.defaultConsents;
        Intrinsics.checkNotNullParameter(mPConfigureSettingsPageActivity, "this$0");
        MarketingPreferencesViewModel marketingPreferencesViewModel = mPConfigureSettingsPageActivity.viewModel;
        if (marketingPreferencesViewModel != null) {
            // While the activity is active, observe delivers any value already held; once the
            // activity is destroyed the observer is removed, so only values arriving before then
            // reach it.
            marketingPreferencesViewModel.getPreferencesData().observe(mPConfigureSettingsPageActivity, new ConfigureSettingsObserver(mPConfigureSettingsPageActivity));
            mPConfigureSettingsPageActivity.finish();
            return;
        }
        // Throws UninitializedPropertyAccessException when viewModel was never set.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
