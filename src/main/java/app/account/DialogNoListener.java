/*
 * Handles the negative button of a dialog: it records an analytics button action named after the
 * dialog message, then closes the dialog.
 */
package app.account;

import android.content.DialogInterface;

import app.tracking.ActionEvent;
import app.tracking.Tracker2;
import app.common.ButtonType;

import com.bt.btserviceapp.navigation.NavigationActivity;

public final class DialogNoListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public final String message;

    public DialogNoListener(NavigationActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /**
         * analytics
         * Track the button click with a Click ID of "no".
         */
        Tracker2 tracker = activity.analyticsTracker;
        // The message given to the constructor becomes the event name, and tracking runs before
        // the dialog is dismissed.
        ActionEvent.Builder builder = new ActionEvent.Builder(message);
        builder.type = ButtonType.BUTTON;
        builder.suffix = "no";
        tracker.trackAction(new ActionEvent(builder));
        dialog.dismiss();
    }
}
