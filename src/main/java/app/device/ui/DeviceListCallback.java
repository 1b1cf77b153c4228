/*
 * Receives the device list loaded for the rename dialog: on success the array is kept on the
 * dialog, on error it is reported under DEVICE_LIST_ERROR, and both paths hide the dialog's
 * progress.
 */
package app.device.ui;

import app.error2.ErrorHandler;

import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;

public class DeviceListCallback implements DeviceListAsyncTask.ResultListener {

    public final RenameDeviceDialogFragment owner;

    public DeviceListCallback(RenameDeviceDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDeviceListError(ErrorResponse response) {
        ErrorHandler.getInstance().handleError(response, "DEVICE_LIST_ERROR", null);

        RenameDeviceDialogFragment.hideProgress(owner);
    }

    /**
     * The device list is valid.
     *
     * @param devices array of #MyhDevice device
     * @param devices_changed whether the list changed
     */
    @Override
    public void onDevicesLoaded(Device[] devices, boolean devices_changed) {
        // The array is stored whether or not it changed; the changed flag is not used.
        owner.devices = devices;
        RenameDeviceDialogFragment.hideProgress(owner);
    }
}
