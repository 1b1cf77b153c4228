/*
 * AlertDialog builder that holds the message back until create() and attaches DialogLinkStyler to
 * each dialog it creates, so links in the message are styled and tappable once the dialog shows.
 */
package app.solranor;

import android.app.AlertDialog;
import android.content.Context;

public class LinkAlertDialogBuilder extends AlertDialog.Builder {
    public final Context context;

    public CharSequence message;

    public LinkAlertDialogBuilder(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public AlertDialog create() {
        // If no message was set, super.setMessage is skipped and the dialog has no message text.
        if (message != null) {
            super.setMessage(message);
        }
        AlertDialog dialog = super.create();
        dialog.setOnShowListener(new DialogLinkStyler(this, dialog));
        return dialog;
    }

    // The message is held back and applied in create()
    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        // Returns this builder so that chained builder calls keep working.
        this.message = message;
        return this;
    }
}
