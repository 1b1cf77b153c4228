/*
 * Shows the biometric setup screen: default header and body text from ContentManager, then either
 * a switch showing the stored fingerprint setting or a button that leads the user to enrol or to
 * system settings. onCreateView inflates the layout into rootView and calls loadFingerprintState,
 * which picks the layout from BiometricManager's weak-biometric status and wires
 * FingerprintSwitchListener or EnrollClickListener. onResume then runs the same set-up again, but
 * decides with AppUtils.isFingerprintAvailable and wires FingerprintToggleListener or
 * SecuritySettingsClickListener; because it runs after onCreateView, its listeners replace the
 * ones set earlier. A result for request code 626 re-runs loadFingerprintState.
 */
package app.fingerprint;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;

import app.base.BaseFragment;
import app.solranor.AppUtils;
import app.solranor.ScreenType;
import app.tracking.ErrorEvent;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public class FingerprintSetupFragment extends BaseFragment {

    /**
     * Set in onCreateView; loadFingerprintState and onResume both look views up through it, so
     * neither may run before the layout is inflated or they throw NullPointerException outside any
     * catch.
     */
    public View rootView;
    /**
     * Singleton that turns the text of a string resource into the text actually shown; every label
     * on this screen goes through it.
     */
    public final ContentManager contentManager = ContentManager.getInstance();

    @Override
    public ScreenType getScreen() {
        return ScreenType.BIOMETRIC_SETUP;
    }

    /**
     * Resets both texts to their defaults first, so a later branch only needs to override the
     * body. Success shows the switch and hides the button; no enrolled biometrics does the reverse
     * with the not-enrolled body text. Every other status leaves visibility as inflated and the
     * default texts in place.
     */
    public final void loadFingerprintState() {
        TextView fingerprintTitle = rootView.findViewById(R.id.fingerprint_title);
        TextView fingerprintBody = rootView.findViewById(R.id.fingerprint_body);
        LinearLayout fingerprintLayout = rootView.findViewById(R.id.enable_fingerprint_layout);
        SwitchCompat fingerprintSwitch = rootView.findViewById(R.id.enable_fingerprint_switch);
        Button setupButton = rootView.findViewById(R.id.add_fingerprint_button);

        fingerprintTitle.setText(contentManager.getString(getString(R.string.fingerprint_default_header)));
        fingerprintBody.setText(contentManager.getString(getString(R.string.fingerprint_default_body)));

        try {
            // getActivity returns null once the fragment is detached; the resulting
            // NullPointerException and any other inside the try is swallowed, leaving only the
            // default texts applied.
            BiometricManager biometricManager = BiometricManager.from(getActivity());
            switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    fingerprintLayout.setVisibility(View.VISIBLE);
                    setupButton.setVisibility(View.GONE);
                    // Handed to the listener, which writes its values into these same default
                    // preferences.
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
                    boolean isFingerprintEnvabled = PreferenceManager
                            .getDefaultSharedPreferences(getContext())
                            .getBoolean("fingerprintEnabled", false);
                    // Update fingerprint activation switch
                    fingerprintSwitch.setChecked(isFingerprintEnvabled);
                    // Attached after setChecked, so restoring the saved value on first load does
                    // not count as a toggle; on a later call any listener already attached is
                    // still in place when setChecked runs and fires if the checked state changes.
                    fingerprintSwitch.setOnCheckedChangeListener(new FingerprintSwitchListener(this, prefs));
                    break;

                // These statuses change nothing, so the layout keeps its inflated visibility and
                // the default header and body.
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    break;

                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    break;

                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    fingerprintLayout.setVisibility(View.GONE);
                    setupButton.setVisibility(View.VISIBLE);
                    fingerprintBody.setText(contentManager.getString(getString(R.string.fingerprint_status_not_enrolled)));
                    setupButton.setOnClickListener(new EnrollClickListener(this));
                    break;
                case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                    break;

                case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                    break;

                case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                    break;
            }
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are only passed to the superclass and leave the
        // screen as it is.
        if (requestCode == 626) {
            loadFingerprintState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Records a state event tagged "fingerprint" each time the view is created, before any
        // biometric check runs.
        tracker.trackState(new ErrorEvent(new ErrorEvent.Builder("fingerprint")));

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fingerprint_setup, container, false);

        // Must follow the inflate, since it reads views through rootView.
        loadFingerprintState();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shadows the field with the same singleton instance.
        ContentManager contentManager = ContentManager.getInstance();

        TextView fingerprintTitle = rootView.findViewById(R.id.fingerprint_title);
        TextView fingerprintBody = rootView.findViewById(R.id.fingerprint_body);
        LinearLayout fingerprintLayout = rootView.findViewById(R.id.enable_fingerprint_layout);
        SwitchCompat fingerprintSwitch = rootView.findViewById(R.id.enable_fingerprint_switch);
        Button setupButton = rootView.findViewById(R.id.add_fingerprint_button);

        fingerprintTitle.setText(contentManager.getString(getString(R.string.fingerprint_default_header)));
        fingerprintBody.setText(contentManager.getString(getString(R.string.fingerprint_default_body)));

        // Unlike loadFingerprintState, the choice here comes from AppUtils rather than the
        // BiometricManager status switch, and the button opens system security settings instead of
        // EnrollClickListener.
        if(!AppUtils.isFingerprintAvailable(getContext())) {
            fingerprintLayout.setVisibility(View.GONE);
            setupButton.setVisibility(View.VISIBLE);
            fingerprintBody.setText(contentManager.getString(getString(R.string.fingerprint_status_not_enrolled)));
            setupButton.setOnClickListener(new SecuritySettingsClickListener(this));
        } else {
            fingerprintLayout.setVisibility(View.VISIBLE);
            setupButton.setVisibility(View.GONE);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            boolean isFingerprintEnvabled = PreferenceManager
                    .getDefaultSharedPreferences(getContext())
                    .getBoolean("fingerprintEnabled", false);
            // Update fingerprint activation switch
            fingerprintSwitch.setChecked(isFingerprintEnvabled);
            // Replaces whatever listener loadFingerprintState attached; the setChecked just above
            // runs while that earlier listener is still attached.
            fingerprintSwitch.setOnCheckedChangeListener(new FingerprintToggleListener(this, prefs));
        }
    }
}
