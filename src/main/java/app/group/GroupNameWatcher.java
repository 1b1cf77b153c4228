/*
 * Enables the dialog's positive button only while the trimmed input passes the native group-name
 * validation, checked again on each text change.
 */
package app.group;

import android.text.Editable;

import com.bt.myhlib.widgets.ReadStringWidget;
import com.bt.whw.shared.Jni;

/**
 * 描述:watcher for the group name input, used for validation
 */
public class GroupNameWatcher extends ReadStringWidget.EmptyTextWatcher {

    public final CreateRenameGroupDialog dialog;

    public GroupNameWatcher(CreateRenameGroupDialog createRenameGroupDialog) {
        dialog = createRenameGroupDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The input is trimmed first, so only the text between surrounding spaces is validated.
        dialog.positiveButton.setEnabled(Jni.myh_validate_string(Jni.StringType.STRING_TYPE_GROUP_NAME, editable.toString().trim()).isValid());
    }
}
