package app.device.group;

import android.os.AsyncTask;

import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;

/**
 * Intended for removing a single device from group.
 */
public class RemoveDeviceFromGroupTask extends AsyncTask<Void, Void, Integer> {

    public RemoveCallback callback;
    public Device device;
    public ErrorResponse error;

    public RemoveDeviceFromGroupTask(Device device, RemoveCallback callback) {
        this.callback = callback;
        this.device = device;
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    public Integer doInBackground(Void... params) {

        StringBuilder s = new StringBuilder();

        // Only the device MAC is sent, so no group id is needed to leave a group.
        int result = Jni.myh_remove_device_from_group(device.getMacAddress(), s);

        if (result != 0) {
            error = ErrorResponse.fromJson(s.toString());
            // Only the length of the response is logged, not its text.
            MisLog.findEvent("MW_API_INVALID_RESPONSE", "REMOVE_DEVICE_FROM_GROUP:" + s.length());
        }

        return result;
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    public void onPostExecute(Integer result) {

        if (result == 0) {
            // The local device's group id is cleared before onSuccess, so the callback already
            // sees it ungrouped. On failure the device is left unchanged.
            device.setGroupId(null);
            callback.onSuccess();
        } else {
            callback.onError(error);
        }
    }

    public interface RemoveCallback {
        void onError(ErrorResponse errorResponse);

        void onSuccess();
    }
}
