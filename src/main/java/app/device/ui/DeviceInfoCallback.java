package app.device.ui;

import app.device.ForgetDeviceTask;

public class DeviceInfoCallback implements ForgetDeviceTask.Listener {

    public final DeviceInfoFragment fragment;

    public DeviceInfoCallback(DeviceInfoFragment fragment) {
        this.fragment = fragment;
    }
}
