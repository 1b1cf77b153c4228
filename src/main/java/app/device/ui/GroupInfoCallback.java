/*
 * Receives group info for a DeviceInfoFragment. Both outcomes clear the fragment's groupInfoTask;
 * success stores the group, and an error hides the loader and shows the error.
 */
package app.device.ui;

import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.network.group.GetGroupInfoAsyncTask;

public class GroupInfoCallback implements GetGroupInfoAsyncTask.GetGroupInfoCallback {
    public final DeviceInfoFragment fragment;

    public GroupInfoCallback(DeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupInfoLoaded(Group group) {
        fragment.groupInfoTask = null;
        fragment.group = group;
    }

    @Override
    public void onGroupInfoError(ErrorResponse error) {
        fragment.groupInfoTask = null;
        fragment.hideLoading();
        fragment.showDeviceError(error);
    }
}
