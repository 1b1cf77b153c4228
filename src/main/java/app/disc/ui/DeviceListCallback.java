/*
 * Receives the result of a device-list load started by the disc settings screen. When the number
 * of devices differs from the count that screen last showed, it stores the new count and rebuilds
 * the menu; errors are dropped.
 */
package app.disc.ui;

import android.annotation.SuppressLint;

import app.log.MisLog;

import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.device.DeviceListAsyncTask;

public class DeviceListCallback implements DeviceListAsyncTask.ResultListener {
    public final DiscSettingsFragment fragment;

    public DeviceListCallback(DiscSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDevicesLoaded(Device[] devices, boolean hubChanged) {
        if (!fragment.isFragmentSafe()) {
            return;
        }

        // The count starts at -1, so the first result always rebuilds; for example, -1 against 3
        // devices shows "(3)".
        if (fragment.connectedDeviceCount != devices.length) {
            if (fragment.disc.getConnectedDevicesCount() != devices.length) {
                MisLog.info(String.format("DISC_DEVICE_COUNT_MISMATCH: %d vs %d",
                            fragment.disc.getConnectedDevicesCount(), devices.length));
            }

            fragment.connectedDeviceCount = devices.length;
            fragment.buildMenu();
        }
    }

    @Override
    public void onDeviceListError(ErrorResponse error) {
        // nothing for now
    }
}
