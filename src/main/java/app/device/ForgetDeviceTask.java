/*
 * Asks the native layer, on a background thread, to forget the device with the given id, then
 * reports the result on the main thread as a FORGET_DEVICE action. A nonzero return code counts as
 * failure, and the text the native call wrote into the builder is parsed into the error passed
 * along.
 */
package app.device;

import android.os.AsyncTask;

import app.device.ui.DeviceInfoFragment;
import app.device.ui.DeviceInfoCallback;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;

public class ForgetDeviceTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Filled only when the native call fails and stays null on success.
     */
    public ErrorResponse error;
    public final ForgetDeviceTask.Listener listener;
    public final String deviceId;

    /**
     * Declares no methods, but onPostExecute casts the listener to DeviceInfoCallback, so any
     * listener passed in must also implement that type or the cast throws ClassCastException.
     */
    public interface Listener {

    }

    public ForgetDeviceTask(String deviceId, ForgetDeviceTask.Listener listener) {
        this.listener = listener;
        this.deviceId = deviceId;
    }

    @Override
    public Integer doInBackground(Void... args) {
        Integer rc;
        StringBuilder resultSetString = new StringBuilder();
        // Returns a status code and appends response text to the builder; 0 means success.
        rc = Jni.myh_forget_device(deviceId, resultSetString);
        if (rc != 0) {
            error = ErrorResponse.fromJson(resultSetString.toString());
        }
        return rc;
    }

    @Override
    public void onPostExecute(Integer rc) {
        if (rc != 0) {
            ((DeviceInfoCallback)listener).onActionFailed(
                    DeviceInfoFragment.DeviceInfoAction.FORGET_DEVICE, error);
        } else {
            // forget success
            ((DeviceInfoCallback)listener).onActionCompleted(
                    DeviceInfoFragment.DeviceInfoAction.FORGET_DEVICE);
        }
    }
}
