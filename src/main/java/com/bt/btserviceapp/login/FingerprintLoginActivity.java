package com.bt.btserviceapp.login;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.bt.btserviceapp.R;

/**
 * The PIN login with the fingerprint asked first: a recognised fingerprint stands for the stored PIN
 * and the sign-in goes on as with the right PIN; "Use PIN" or a failed prompt leaves the PIN entry.
 */
public class FingerprintLoginActivity extends PINLoginActivity {

    public BiometricPrompt biometricPrompt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new FingerprintCallback());
        if (savedInstanceState == null) {
            showFingerprintPrompt();
        }
    }

    public void showFingerprintPrompt() {
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.fingerprint_login_title))
                .setNegativeButtonText(getString(R.string.fingerprint_use_pin))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    public class FingerprintCallback extends BiometricPrompt.AuthenticationCallback {

        @Override
        public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
            verifyPin(storedPin);
        }

        @Override
        public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
            // "Use PIN", cancelled or locked out: the PIN entry stays
        }
    }
}
