/*
 * Receives the schedule count for a DeviceInfoFragment and, on success or error, releases the
 * fragment's task reference, hides its loader, and then fills the device items or shows the error.
 */
package app.device.ui;

import com.bt.whw.shared.model.ErrorResponse;

import app.access.task.CustomScheduleCountTask;

public class CountCallback implements CustomScheduleCountTask.CustomScheduleCountListener {
    public final DeviceInfoFragment fragment;

    public CountCallback(DeviceInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int items) {
        // Cleared before the isAdded check so that a detached fragment also forgets the finished
        // task.
        fragment.scheduleTask = null;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideLoading();
        DeviceInfoFragment.populateDeviceItems(fragment, items);
    }

    @Override
    public void onError(ErrorResponse error) {
        fragment.scheduleTask = null;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.hideLoading();
        fragment.showDeviceError(error);
    }
}
