/*
 * Passes the result of a forget-device request to the device info screen: both outcomes hide the
 * loading overlay, then success navigates with the action the task reports and failure shows the
 * error without a retry.
 */
package app.device.ui;

import app.device.ForgetDeviceTask;
import com.bt.whw.shared.model.ErrorResponse;

public class DeviceInfoCallback implements ForgetDeviceTask.Listener {

    public final DeviceInfoFragment fragment;

    public DeviceInfoCallback(DeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onActionCompleted(DeviceInfoFragment.DeviceInfoAction action) {
        fragment.hideLoading();
        fragment.navigateTo(action);
    }

    public void onActionFailed(DeviceInfoFragment.DeviceInfoAction action, ErrorResponse error) {
        fragment.hideLoading();
        fragment.showNoNetworkError(error);
    }
}
