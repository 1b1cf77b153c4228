/*
 * Shared handler with no state that dismisses the clicked dialog, whichever button was pressed.
 */
package app.auth2;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();
}
