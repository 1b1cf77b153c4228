package app.device.ui;

import android.view.View;

import app.device.RenameDeviceTask;

public class DeviceSettingsCallback implements RenameDeviceTask.Callback2 {

    public final RenameDeviceDialogFragment owner;

    public DeviceSettingsCallback(RenameDeviceDialogFragment owner) {
        this.owner = owner;
    }

    public void onRenameSuccess() {
        finish(1);
    }

    public void onRenameFailed() {
        finish(2);
    }

    /** Tells the screen that asked for the new name how it went (1: renamed), and closes the dialog. */
    public final void finish(int result) {
        owner.progressOverlay.setVisibility(View.GONE);
        // 1 means renamed, 2 failed. Needs a target fragment set on the dialog, otherwise
        // getTargetFragment() is null.
        owner.getTargetFragment().onActivityResult(owner.getTargetRequestCode(), result, null);
        owner.dismiss();
    }
}
