/*
 * Confirmation popup that shows two preformatted strings from its arguments, one for devices and
 * one for groups, and reports to the target fragment when the remove button is pressed. Callers
 * must put both strings under DEVICE_LIST_ARG and GROUP_LIST_ARG and set a target fragment before
 * showing it.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.BaseDialogFragment;

import com.bt.btserviceapp.R;

public class GroupMoveDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Keys are the canonical class name with a suffix and no separator, for example
     * "app.ui.dialog.GroupMoveDialogDEVICE_LIST".
     */
    public static final String DEVICE_LIST_ARG = GroupMoveDialog.class.getCanonicalName() + "DEVICE_LIST";
    public static final String GROUP_LIST_ARG = GroupMoveDialog.class.getCanonicalName() + "GROUP_LIST";

    @Override
    public void onClick(View v) {
            // The remove button reports RESULT_CANCELED with no data and then dismisses. The
            // cancel button closes without reporting anything.
            if (v.getId() == R.id.remove_btn) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
                dismiss();
            } else if (v.getId() == R.id.negative_button) {
                dismiss();
            }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar from the inherited dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.groupmove_popup_layout, container, false);

        ((TextView)v.findViewById(R.id.device_names_txt)).setText(getArguments().getString(DEVICE_LIST_ARG));
        ((TextView)v.findViewById(R.id.group_names_txt)).setText(getArguments().getString(GROUP_LIST_ARG));

        Button cancelBtn = v.findViewById(R.id.negative_button);
        cancelBtn.setOnClickListener(this);
        View removeBtn = v.findViewById(R.id.remove_btn);
        removeBtn.setOnClickListener(this);
        return v;
    }

}
