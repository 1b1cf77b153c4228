/*
 * Handles the "not now" button of the app rating dialog: tracks the click, blocks further pop-ups
 * and marks the version as rated when the fragment has a context, then always records that the
 * dialog was dismissed.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.bt.btserviceapp.R;

public final class RatingDialogClickListener implements View.OnClickListener {
    public final SpeedTestFragment fragment;
    /**
     * Dialog instance this listener closes; it is supplied by the caller.
     */
    public final Dialog ratingDialog;

    public RatingDialogClickListener(SpeedTestFragment fragment2, Dialog dialog) {
        this.fragment = fragment2;
        this.ratingDialog = dialog;
    }

    public final void onClick(View view) {
        SpeedTestFragment fragment2 = this.fragment;
        Dialog dialog = this.ratingDialog;
        // Without a context getString would fail, so a detached fragment only closes the dialog.
        if (fragment2.getContext() != null) {
            ((SpeedTestPresenterImpl) fragment2.resultHandler).trackButtonClick(fragment2.getString(R.string.google_play_not_now_tag));
            fragment2.shouldShowPopUp = false;
            dialog.dismiss();
            fragment2.preferences.edit().putBoolean("RATED_VERSION_8.50.0", true).apply();
        } else {
            dialog.dismiss();
        }
        // Runs in both branches, so the dismissed flag is stored even when tracking was skipped.
        fragment2.preferences.edit().putBoolean(fragment2.dismissedPrefKey, true).apply();
    }
}
