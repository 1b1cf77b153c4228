/*
 * Handles the server's reply to creating a group from the group name screen. On success it either
 * starts adding the fragment's pending devices to the new group or hides the overlay and navigates
 * on with a no-devices result. On failure it hides the overlay and passes the error to the shared
 * handler. Both paths return early when the fragment is no longer safe to touch.
 */
package app.group;

import android.os.AsyncTask;
import android.os.Bundle;

import app.device.group.AddDevicesToGroupTask;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.AddGroupAsyncTask;

public class AddGroupCallback2 implements AddGroupAsyncTask.AddGroupCallback {

    public final GroupEditFragment fragment;

    public AddGroupCallback2(GroupEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupAdded(Group group) {
        // A reply can arrive after the user has left the screen, and touching its views or router
        // then would act on a dead fragment.
        if (!fragment.isFragmentSafe()) {
            return;
        }
        MisLog.findEventByCode("WHW_HS_ADD_GROUP_SUCCESS");
        // check if task is to just create a group or to create a group and add devices
        if (fragment.devices != null) {
            MisLog.findEventByCode("WHW_HS_ADD_DEVICE_TOGROUP_STARTED");
            // The overlay is left showing here; the fragment, passed in as the task's
            // GroupCallback, hides it in its own onSuccess or onError.
            AddDevicesToGroupTask task = new AddDevicesToGroupTask(fragment, group.getGroupId(), fragment.devices);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            GroupEditFragment.hideOverlay(this.fragment);
            Bundle args = new Bundle();
            args.putSerializable("group", group);
            args.putSerializable(BaseFragment.ACTION_KEY, GroupEditFragment.Result2.GROUP_CREATION_WITH_NO_DEVICES_SUCCESS);
            fragment.router.navigateWithBundle(fragment, args);
        }
    }

    @Override
    public void onAddGroupError(ErrorResponse response) {
        if (!fragment.isFragmentSafe()) {
            return;
        }
        GroupEditFragment.hideOverlay(this.fragment);
        ErrorHandler.getInstance().handleError(response, "WHW_HS_ADD_GROUP_FAILURE", null);
    }
}
