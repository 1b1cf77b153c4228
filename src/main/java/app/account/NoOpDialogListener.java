/*
 * Stateless dialog click handler that ignores every click, so the single shared INSTANCE can serve
 * any dialog.
 */
package app.account;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // nothing to do
    }
}
