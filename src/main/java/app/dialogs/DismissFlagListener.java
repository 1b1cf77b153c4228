/*
 * Updates the fragment's dialog flags whenever a dialog closes, whether by button, back press or
 * touching outside.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class DismissFlagListener implements DialogInterface.OnDismissListener {

    public final SpeedTestFragment fragment;

    public DismissFlagListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        // All three flags are set together; resultSeen matches what CancelClickListener sets.
        fragment.dialogShowing = false;
        fragment.completeDialogDismissed = true;
        fragment.resultSeen = true;
    }
}
