package app.device.ui;

import app.device.RenameDeviceTask;

public class DeviceSettingsCallback implements RenameDeviceTask.Callback2 {

    public final RenameDeviceDialogFragment owner;

    public DeviceSettingsCallback(RenameDeviceDialogFragment owner) {
        this.owner = owner;
    }
}
