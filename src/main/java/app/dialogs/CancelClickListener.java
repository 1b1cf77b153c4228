/*
 * Click handler that closes the fragment's pending dialog and records that the result has been
 * seen.
 */
package app.dialogs;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final SpeedTestFragment fragment;

    public CancelClickListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.pendingDialog.dismiss();
        // The same flag DismissFlagListener sets when a dialog closes.
        fragment.resultSeen = true;
    }
}
