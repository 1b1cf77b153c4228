package app.privacy;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.marketingPreferences.MPConfigureSettingsPageActivity;

import java.util.Map;

/** Saves the consents chosen on the configure-settings page, tracks them and applies them. */
public final class ConfigureSettingsObserver implements Observer<Map<String, Object>> {
    public final MPConfigureSettingsPageActivity activity;

    public ConfigureSettingsObserver(MPConfigureSettingsPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Map<String, Object> choices) {
        activity.viewModel.savePreferences(choices, false);
        AnalyticsVendor.saveConsents(choices);
    }
}
