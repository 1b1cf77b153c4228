/*
 * Click listener that closes the alert dialog it was built with when its view is tapped;
 * ThankYouDialogFragment uses it for its button.
 */
package app.solranor;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog alertDialog = dialog;
        int state = ThankYouDialogFragment.STATE_NONE;
        alertDialog.dismiss();
    }
}
