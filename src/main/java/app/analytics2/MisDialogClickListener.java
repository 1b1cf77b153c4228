/*
 * Forwards a dialog button click to a DialogActionListener as the fixed action given at
 * construction. Which button was pressed is ignored, and null is passed as the extra data.
 */
package app.analytics2;

import android.content.DialogInterface;

import app.log.DialogActionListener;

import com.bt.whw.shared.logging.MISEvent;

/** A button of an MIS event's dialog: tells the listener the button's action. */
public class MisDialogClickListener implements DialogInterface.OnClickListener {
    public final MISEvent.DialogAction action;
    public final DialogActionListener listener;

    public MisDialogClickListener(MISEvent.DialogAction action, DialogActionListener listener) {
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no listener, the click is ignored.
        if (listener != null) {
            listener.onDialogAction(action, null);
        }
    }
}
