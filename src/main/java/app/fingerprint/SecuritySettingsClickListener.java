/*
 * Opens the system security settings screen when the button wired by
 * FingerprintSetupFragment.onResume is clicked.
 */
package app.fingerprint;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SecuritySettingsClickListener implements View.OnClickListener {
    public final FingerprintSetupFragment fragment;

    @Override
    public final void onClick(View v) {
        Fragment fragment = this.fragment;
        // Fragment.startActivity throws IllegalStateException if the fragment is no longer
        // attached to an activity.
        fragment.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    public SecuritySettingsClickListener(FingerprintSetupFragment fingerprintSetupFragment) {
        this.fragment = fingerprintSetupFragment;
    }
}
