/*
 * Dialog button handler that dismisses whichever dialog was clicked, whatever the button index.
 */
package app.account;

import android.content.DialogInterface;

import l.v.c.j_2;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final DismissClickListener instance = new DismissClickListener();

    public final void onClick(DialogInterface dialogInterface, int which) {
        j_2.f(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
    }
}
