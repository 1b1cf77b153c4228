/*
 * Ends a rename started from CreateRenameGroupDialog. On error it hides the overlay, shows the
 * error and does not dismiss the dialog. On success it hides the overlay, sends result code 1 to
 * the target fragment and then dismisses the dialog.
 */
package app.group;

import android.content.Intent;

import com.bt.whw.shared.model.ErrorResponse;

import app.analytics2.HubManager;
import app.device.group.RenameDeviceGroupTask;
import app.error2.ErrorHandler;
import app.log.MisLog;

/**
 * 描述:callback for rename group
 */

public class RenameGroupCallback implements RenameDeviceGroupTask.RenameCallback {
    public final CreateRenameGroupDialog dialog;

    public RenameGroupCallback(CreateRenameGroupDialog createRenameGroupDialog) {
        dialog = createRenameGroupDialog;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        if (!dialog.isFragmentSafe()) {
            return;
        }

        CreateRenameGroupDialog.hideLoadingOverlay(dialog);
        ErrorHandler.getInstance().handleError(errorResponse, "WHW_HS_RENAME_GROUP_FAILURE", null);
    }

    @Override
    public void onSuccess() {
        // Logged and recorded before the safety check, so success counts even if the dialog has
        // gone.
        MisLog.findEventByCode("WHW_HS_RENAME_GROUP_SUCCESS");
        HubManager.getInstance().recordEvent(MisLog.instance.platform, "GroupRenameSuccess", "");
        if (!dialog.isFragmentSafe()) {
            return;
        }
        CreateRenameGroupDialog.hideLoadingOverlay(dialog);
        Intent intent = new Intent();
        // This is the group object read from the arguments. GroupInfoFragment, the target for
        // renames, refetches on code 1 to show the new name.
        intent.putExtra("group", dialog.groupToRename);
        dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), 1, intent);
        dialog.dismiss();
    }
}
