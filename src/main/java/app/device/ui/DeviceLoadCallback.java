/*
 * Takes the device refetched after a rename and stores it on DeviceDiscInfoFragment, updating the
 * header name only while the fragment is added; an error leaves both unchanged.
 */
package app.device.ui;

import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;

import app.device.GetDeviceTask;

public class DeviceLoadCallback implements GetDeviceTask.Callback2 {
    public final DeviceDiscInfoFragment fragment;

    public DeviceLoadCallback(DeviceDiscInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeviceFound(Device device) {
        fragment.device = device;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.headerText.setText(device.getDeviceName());
    }

    @Override
    public void onError(ErrorResponse errorResponse) {

    }
}
