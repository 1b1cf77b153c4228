/*
 * Sends a new name for a device to the native layer off the main thread, then tells the callback
 * on the main thread whether the rename worked, logging the outcome either way. A nonzero return
 * code marks failure, and the response text is parsed into error for the log line.
 */
package app.device;

import android.os.AsyncTask;

import app.device.ui.DeviceSettingsCallback;
import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;

/**
 * A task to rename a given device in WHW hub.
 */

public class RenameDeviceTask extends AsyncTask<Void, Void, Integer> {

    public String newName;
    public String deviceId;
    public Callback2 callback;

    public ErrorResponse error;

    /**
     * Has no methods of its own, but onPostExecute casts the callback to DeviceSettingsCallback,
     * so callers must pass an object of that type.
     */
    public interface Callback2 {

    }

    public RenameDeviceTask(String deviceId, String newName, Callback2 callback) {
        this.callback = callback;
        this.newName = newName;
        this.deviceId = deviceId;
    }

    @Override
    public Integer doInBackground(Void... args) {
        Integer rc;
        StringBuilder resultSetString = new StringBuilder();
        // Status 0 means success; on failure the native call leaves response text in the builder
        // for parsing.
        rc = Jni.myh_set_device_name(deviceId, newName, resultSetString);
        if (rc != 0) {
            error = ErrorResponse.fromJson(resultSetString.toString());
        }
        return rc;
    }

    @Override
    public void onPostExecute(Integer rc) {
        if (rc != 0) {
            MisLog.info("API RENAME DEVICE FAILED" + error.toString());
            ((DeviceSettingsCallback)callback).onRenameFailed();
        } else {
            MisLog.info("API RENAME DEVICE SUCCESS");
            ((DeviceSettingsCallback)callback).onRenameSuccess();
        }
    }

}
