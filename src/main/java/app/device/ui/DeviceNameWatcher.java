/*
 * Keeps the rename dialog's confirm button, field style and character counter in step with what is
 * typed.
 */
package app.device.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.Jni;

public class DeviceNameWatcher implements TextWatcher {

    public final RenameDeviceDialogFragment dialog;

    public DeviceNameWatcher(RenameDeviceDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String newText = editable.toString().trim();
        RenameDeviceDialogFragment renameDeviceDialogFragment = dialog;

        // The trimmed name goes through the native validator, and confirm is enabled only for a
        // valid name.
        boolean enabled = Jni.myh_validate_string(Jni.StringType.STRING_TYPE_DEVICE_NAME, newText).isValid();
        renameDeviceDialogFragment.confirmButton.setEnabled(enabled);
        // The error style needs invalid text of more than two characters, counted before trimming,
        // so a short start is not flagged.
        if (enabled || editable.length() <= 2) {
            RenameDeviceDialogFragment.applyStyle(renameDeviceDialogFragment, R.color.cw_text_paragraph, R.drawable.edit_text_background);
        } else {
            RenameDeviceDialogFragment.applyStyle(renameDeviceDialogFragment, R.color.cw_error_hint_dialog, R.drawable.edit_text_background_error);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This interim count is start plus the length of the new text; onTextChanged then sets the
        // real length. Typing one letter after three gives 4 here and 4 there.
        dialog.characterCounter.setText(String.valueOf(start + after));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.characterCounter.setText(String.valueOf(s.length()));
    }
}
