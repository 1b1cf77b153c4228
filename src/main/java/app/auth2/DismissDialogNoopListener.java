/*
 * Shared handler with no state that dismisses the clicked dialog; it behaves the same as
 * DismissDialogClickListener.
 */
package app.auth2;

import android.content.DialogInterface;

public final class DismissDialogNoopListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static final DismissDialogNoopListener INSTANCE = new DismissDialogNoopListener();
}
