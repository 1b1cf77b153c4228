/*
 * Serializable callback that receives the action chosen in a dialog together with its object data.
 */
package app.log;

import com.bt.whw.shared.logging.MISEvent;

import java.io.Serializable;

public interface DialogActionListener extends Serializable {
    void onDialogAction(MISEvent.DialogAction action, String objectData);
}
