/*
 * Runs when a dialog from LinkAlertDialogBuilder is shown: it finds the dialog's standard message
 * text view and makes the links in it coloured and tappable.
 */
package app.solranor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bt.btserviceapp.R;

import java.util.Objects;

public final class DialogLinkStyler implements DialogInterface.OnShowListener {
    public final LinkAlertDialogBuilder builder;

    public final AlertDialog dialog;

    public DialogLinkStyler(LinkAlertDialogBuilder builder, AlertDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Fails at once with a NullPointerException if no builder was given, because the builder's
        // context supplies the link colour.
        Objects.requireNonNull(builder);
        // Make links in the dialog message tappable and brand-coloured
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        // findViewById returns null when the dialog has no view with the message id, and then
        // nothing is styled.
        if (textView != null) {
            textView.setLinkTextColor(ContextCompat.getColor(builder.context, R.color.bt_purple));
            // LinkMovementMethod makes taps on link spans in the text open their targets.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
