/*
 * Dialog that takes a group name, either to rename the group passed in its arguments or to create
 * a new group with an optional set of devices. onAttach reads the "group" and "devices" arguments.
 * onCreateView builds the form, shows the loading overlay and starts GroupListAsyncTask;
 * GroupListCallback later hides the overlay and fills groups. GroupNameWatcher enables the
 * positive button only for a valid name. The public fields are shared state that the helper
 * callback classes read and write. As the GroupCallback of AddDevicesToGroupTask, onSuccess and
 * onError end the create-with-devices flow by sending result code 1 or 3 to the target fragment.
 */
package app.group;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.myhlib.widgets.ReadStringWidget;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.GroupListAsyncTask;

import app.device.group.AddDevicesToGroupTask;
import app.error2.ErrorHandler;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.ui.BaseDialogFragment;

/**
 * 描述:dialog for creating or renaming a group, optionally adding devices to a newly created group
 */
public class CreateRenameGroupDialog extends BaseDialogFragment implements AddDevicesToGroupTask.GroupCallback {


    public static final int DEFAULT_VALUE = 0;

    public LoadingOverlay          loadingOverlay;
    public ReadStringWidget        nameWidget;
    public Button                  positiveButton;
    public Button                  negativeButton;
    public View                    dialogView;
    /**
     * Non-null means rename mode: the text is prefilled, the button shows the rename label, and
     * the overlay later reads "renaming".
     */
    public Group                   groupToRename;
    public Group[]                 groups;
    /**
     * When null, only the group is created; when set, AddGroupCallback adds these devices to the
     * new group.
     */
    public Device[]  devices;
    /**
     * Set by AddGroupCallback on success and sent back to the target fragment by onSuccess and
     * onError.
     */
    public Group                   createdGroup;

    /**
     * hide the loading overlay of the given dialog
     */
    public static void hideLoadingOverlay(CreateRenameGroupDialog dialog) {
        // Relies on onCreateView having run, because loadingOverlay is only assigned there.
        dialog.loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (!isFragmentSafe()) {
            return;
        }

        ErrorHandler.getInstance().handleError(errorResponse, "WHW_HS_ADD_DEVICE_TOGROUP_ERROR", new DialogActionListener() {
            @Override
            public void onDialogAction(MISEvent.DialogAction dialogAction, final String code) {
                // Only the DialogAction constant with ordinal 0 closes the dialog; any other
                // action leaves the dialog as it is.
                if (dialogAction.ordinal() == 0) {
                    hideLoadingOverlay(CreateRenameGroupDialog.this);
                    dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("group", createdGroup);
                    // Result code 3 means the group was created but adding devices reported an
                    // error; the created group is still passed back.
                    getTargetFragment().onActivityResult(getTargetRequestCode(),
                            3, intent);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves the field null, so absent arguments give create mode with no
            // devices.
            groupToRename = (Group) arguments.getSerializable("group");
            devices = (Device[]) arguments.getSerializable("devices");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.MYHCustomDialog);
        // A transparent window background, so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         dialogView = inflater.inflate(R.layout.layout_create_rename_dialog, container, false);
        loadingOverlay = (LoadingOverlay) dialogView.findViewById(R.id.loading_read_string);
        nameWidget = (ReadStringWidget) dialogView.findViewById(R.id.read_string_widget);
        positiveButton = (Button) dialogView.findViewById(R.id.positive_button);
        negativeButton = (Button) dialogView.findViewById(R.id.negative_button);
        nameWidget.findViewById(R.id.read_string_description).setVisibility(View.GONE);
        // The helper format is filled with 2 and 20; setMaxSize below caps input at the same 20.
        nameWidget.setHelperText(getString(R.string.name_helper_text_format, 2, 20));
        nameWidget.setMaxSize(20);
        if (groupToRename != null) {
            nameWidget.setText(groupToRename.getGroupName());
        }

        if (groupToRename != null) {
            positiveButton.setText(R.string.rename_group_button);
        }
        // Stays disabled until the user edits the name. The watcher is attached at the end of this
        // method, so the prefilled rename text does not trigger validation.
        positiveButton.setEnabled(false);
        positiveButton.setOnClickListener(new AddGroupClickListener(this));
        negativeButton = (Button) dialogView.findViewById(R.id.negative_button);
        negativeButton.setOnClickListener(new DialogOkListener(this));

        ( (TextView) dialogView.findViewById(R.id.loading_overlay_text)).setText("");
        loadingOverlay.setVisibility(View.VISIBLE);
        // The overlay stays up until GroupListCallback hides it, on either success or error.
        new GroupListAsyncTask(new GroupListCallback(this)).execute();
        nameWidget.setTextWatcher(new GroupNameWatcher(this));
        return dialogView;
    }

    @Override
    public void onSuccess() {
        // Logged before the safety check, so success is recorded even if the dialog has gone.
        MisLog.findEventByCode("WHW_HS_ADD_DEVICE_TOGROUP_SUCCESS");

        if (!isFragmentSafe()) {
            return;
        }

        loadingOverlay.setVisibility(View.GONE);
        dismiss();
        Intent intent = new Intent();
        intent.putExtra("group", createdGroup);
        // Result code 1 with the created group, the same result the no-devices path in
        // AddGroupCallback sends.
        getTargetFragment().onActivityResult(getTargetRequestCode(), 1, intent);
    }
}
