/*
 * Persists the fingerprint switch's new state and reports the toggle, wired by
 * FingerprintSetupFragment.onResume. Its body matches FingerprintSwitchListener line for line: it
 * writes isChecked under the R.string.fingerprint_enabled key, sets the hide-banner key to true,
 * and tracks a "fingerprint" action with an on or off suffix, so a change to one usually belongs
 * in both.
 */
package app.fingerprint;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.common.ButtonType;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.R;

import common.util.BillingUtils;

public final class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FingerprintSetupFragment fragment;
    public final SharedPreferences prefs;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FingerprintSetupFragment fragment = this.fragment;
        SharedPreferences prefs = this.prefs;

        // Both edits are applied asynchronously, and the banner key is set to true on every
        // toggle, on or off.
        prefs.edit().putBoolean(
                fragment.getString(R.string.fingerprint_enabled), isChecked)
                .apply();

        prefs.edit().putBoolean(
                fragment.getString(R.string.hide_banner_key), true)
                .apply();

        // Only the suffix resource differs between the branches; the tag and button type are the
        // same.
        if (isChecked) {
            Tracker2 tracker2 = fragment.tracker;

            ActionEvent.Builder builder = new ActionEvent.Builder("fingerprint");
            builder.type = ButtonType.BUTTON;
            builder.suffix = fragment.getString(R.string.touch_id_on);
            BillingUtils.trackAction(builder, tracker2);

        } else {
            Tracker2 tracker2 = fragment.tracker;

            ActionEvent.Builder builder = new ActionEvent.Builder("fingerprint");
            builder.type = ButtonType.BUTTON;
            builder.suffix = fragment.getString(R.string.touch_id_off);
            BillingUtils.trackAction(builder, tracker2);

        }
    }

    /**
     * The fragment supplies resource strings and the tracker used when the switch changes.
     */
    public FingerprintToggleListener(FingerprintSetupFragment fingerprintSetupFragment, SharedPreferences prefs) {
        this.fragment = fingerprintSetupFragment;
        this.prefs = prefs;
    }
}
