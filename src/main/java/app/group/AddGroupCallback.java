/*
 * Handles the result of an add-group request for CreateRenameGroupDialog. On success it stores the
 * new group on the dialog. If the dialog holds devices, it starts AddDevicesToGroupTask one second
 * later and leaves the dialog open, so the dialog's own onSuccess or onError ends the flow.
 * Otherwise it hides the overlay, dismisses the dialog and sends result code 1 with the group to
 * the target fragment. On failure it sends result code 2 with the error.
 */
package app.group;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.AddGroupAsyncTask;

import app.device.group.AddDevicesToGroupTask;
import app.log.MisLog;

/**
 * 描述:callback for adding group
 */

public class AddGroupCallback implements AddGroupAsyncTask.AddGroupCallback {
    public final CreateRenameGroupDialog dialog;

    public AddGroupCallback(CreateRenameGroupDialog createRenameGroupDialog) {
        this.dialog = createRenameGroupDialog;
    }

    @Override
    public void onGroupAdded(Group group) {
        // When the dialog's isFragmentSafe check fails, the result is dropped and neither the
        // success event nor the result is sent.
        if (!dialog.isFragmentSafe()) {
            return;
        }

        // The delayed task and the dialog's later onSuccess and onError read the group from this
        // field.
        dialog.createdGroup = group;
        MisLog.findEventByCode("WHW_HS_ADD_GROUP_SUCCESS");

        if (dialog.devices != null) {

            MisLog.findEventByCode("WHW_HS_ADD_DEVICE_TOGROUP_STARTED");
            // add the selected devices to the new group after a one second delay
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog is passed as the task's GroupCallback, so its onSuccess or
                    // onError reports the outcome. The group id is read from the dialog field when
                    // the task runs.
                    new AddDevicesToGroupTask(dialog, dialog.createdGroup.getGroupId(), dialog.devices)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }, 1000L);
            // Returning here keeps the overlay and dialog up until the device task reports back.
            return;
        }
        CreateRenameGroupDialog.hideLoadingOverlay(dialog);
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("group", group);
        dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(),
                1, intent);
    }

    @Override
    public void onAddGroupError(ErrorResponse errorResponse) {
        // Logged before the safety check, so the failure is recorded even after the dialog has
        // gone.
        MisLog.debug("onAddGroupError ACTION_ERROR_CREATING_GROUP");

        if (!dialog.isFragmentSafe()) {
            return;
        }

        CreateRenameGroupDialog.hideLoadingOverlay(dialog);
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("ERROR", errorResponse);
        // Result code 2 marks failure, with the ErrorResponse under the "ERROR" extra.
        dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(),
                2, intent);
    }
}
