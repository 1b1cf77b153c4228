/*
 * Handles the result of removing the device from its group, doing nothing once the fragment is no
 * longer added. Failure hides the overlay and shows the error dialog. Success hides it, reloads
 * the device, which shows the overlay again, and logs the success event.
 */
package app.device.ui;

import app.log.MisLog;
import app.device.group.RemoveDeviceFromGroupTask;

import com.bt.whw.shared.model.ErrorResponse;

public class GroupRemovalCallback implements RemoveDeviceFromGroupTask.RemoveCallback {

    public final DeviceInfoFragment fragment;

    public GroupRemovalCallback(DeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorResponse response) {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideLoading();
        fragment.showNoNetworkError(response);
    }

    @Override
    public void onSuccess() {
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideLoading();
        fragment.refreshDevice();
        MisLog.findEventByCode("WHW_HS_REMOVE_FROM_GROUP_SUCCESS");
    }
}
