/*
 * Handles the reply to renaming a group. On success it logs the event, hides the overlay and
 * navigates with RENAME_GROUP_SUCCESS. On failure it hides the overlay and reports the error. Both
 * paths do nothing if the fragment is no longer safe.
 */
package app.group;

import android.os.Bundle;

import app.device.group.RenameDeviceGroupTask;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.ErrorResponse;

public class GroupRenameCallback implements RenameDeviceGroupTask.RenameCallback {

    public final GroupEditFragment fragment;

    public GroupRenameCallback(GroupEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorResponse response) {
        if (!fragment.isFragmentSafe()) {
            return;
        }
        GroupEditFragment.hideOverlay(fragment);
        ErrorHandler.getInstance().handleError(response, "WHW_HS_RENAME_GROUP_FAILURE", null);
    }

    @Override
    public void onSuccess() {
        if (!fragment.isFragmentSafe()) {
            return;
        }
        MisLog.findEventByCode("WHW_HS_RENAME_GROUP_SUCCESS");
        GroupEditFragment.hideOverlay(fragment);
        Bundle args = new Bundle();
        // Passes the group object read from the fragment's arguments; this class does not set the
        // new name on it.
        args.putSerializable("group", fragment.group);
        args.putSerializable(BaseFragment.ACTION_KEY, GroupEditFragment.Result2.RENAME_GROUP_SUCCESS);
        fragment.router.navigateWithBundle(fragment, args);
    }
}
