/*
 * Click handler that sends the user to the system settings to enrol a biometric. It starts that
 * screen for a result with request code 626, so the fragment can react when the user comes back.
 */
package app.fingerprint;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.biometric.BiometricManager;

/** Opens the device's fingerprint enrolment; the setting is read again when it returns (request 626). */
public final class EnrollClickListener implements View.OnClickListener {
    public final FingerprintSetupFragment fragment;

    public EnrollClickListener(FingerprintSetupFragment fingerprintSetupFragment) {
        this.fragment = fingerprintSetupFragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // On Android 11 (API 30) and later, the dedicated enrolment screen is opened, limited to
        // weak-class biometrics. Older versions only get the general security settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            intent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_WEAK);
        } else {
            intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
        }
        // The fragment's result handling must check for 626 to see this return.
        fragment.startActivityForResult(intent, 626);
    }
}
