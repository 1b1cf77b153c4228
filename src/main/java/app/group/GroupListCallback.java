/*
 * Receives the group list that CreateRenameGroupDialog loads when it opens. On success it hides
 * the overlay, sets the overlay text to creating or renaming for the later submit step, stores the
 * array in dialog.groups and logs the count and the names. On error it hides the overlay and
 * passes the error to ErrorHandler. Both methods return early when isFragmentSafe fails.
 */
package app.group;

import android.widget.TextView;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.GroupListAsyncTask;

import app.error2.ErrorHandler;
import app.log.MisLog;
import common.util.BillingUtils;

public class GroupListCallback implements GroupListAsyncTask.GroupListCallback {

    public final CreateRenameGroupDialog dialog;

    public GroupListCallback(CreateRenameGroupDialog createRenameGroupDialog) {
        dialog = createRenameGroupDialog;
    }

    @Override
    public void onGroupListLoaded(Group[] groups, boolean flag) {
        if (!dialog.isFragmentSafe()) {
            return;
        }

        CreateRenameGroupDialog.hideLoadingOverlay(dialog);
        // A null groupToRename means the dialog is in create mode.
        if (dialog.groupToRename == null) {
            ((TextView) dialog.dialogView.findViewById(R.id.loading_overlay_text)).setText(R.string.whw_creating_group);
        } else {
            ((TextView) dialog.dialogView.findViewById(R.id.loading_overlay_text)).setText(R.string.whw_renaming_group);
        }
        dialog.groups = groups;
        String str = "";
        // For groups "A" and "B" this builds "A -> B -> ", and the log line reads "Group Names- 2
        // A -> B -> ".
        for (Group group : groups) {
            str = BillingUtils.newBuilder(str).append(group.getGroupName()).append(" -> ").toString();
        }
        MisLog.debug(BillingUtils.newBuilder("Group Names- ").append(groups.length).append("  ").append(str).toString());
    }

    @Override
    public void onGroupListError(ErrorResponse errorResponse) {
        if (!dialog.isFragmentSafe()) {
            return;
        }
        CreateRenameGroupDialog.hideLoadingOverlay(dialog);
        ErrorHandler.getInstance().handleError(errorResponse, "GROUP_LIST_ERROR", null);
    }
}
