/*
 * Negative-button handler for the fragment's confirm dialog. It records a button action under the
 * given event name with the suffix "no", then dismisses the dialog without opening anything.
 */
package app.accounts.switcher;

import android.content.DialogInterface;

import app.common.ButtonType;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;

public final class ConfirmNoListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final String eventName;

    public ConfirmNoListener(HomeFragment fragment, String eventName) {
        this.fragment = fragment;
        this.eventName = eventName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Tracker2 tracker = fragment.tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder(eventName);
        builder.type = ButtonType.BUTTON;
        builder.suffix = "no";
        // Type and suffix are set on the builder before the ActionEvent is constructed from it.
        tracker.trackAction(new ActionEvent(builder));
        dialog.dismiss();
    }
}
