package app.device.group;

import android.os.AsyncTask;

import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;

/**
 * Sends the MACs of the given devices to the native layer in one call and reports the outcome to a
 * GroupCallback on the UI thread.
 */
public class AddDevicesToGroupTask extends AsyncTask<Void, Void, Integer> {

    public StringBuilder macAddresses = null;
    public GroupCallback callback;
    public Device[] devices;
    public String groupId = null;
    public ErrorResponse error;

    public AddDevicesToGroupTask(GroupCallback callback, String groupId, Device[] devices) {
        this.callback = callback;
        this.devices = devices;
        this.groupId = groupId;
        // The MAC list is built once here, so changes to the devices after construction are not
        // sent.
        macAddresses = new StringBuilder();

        // Devices without a MAC are skipped and every kept MAC gets a trailing comma, so m1 and m2
        // give "m1,m2," and an empty or all-null array gives "".
        for (Device d : devices) {
            String mac = d.getMacAddress();
            if (mac != null)
                macAddresses.append(mac).append(",");
        }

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
        int result = Jni.myh_add_devices_to_group(groupId, macAddresses.toString(), s);

        // s is read only on a non-zero result, and error is set only then, the same case in which
        // onPostExecute reads it.
        if (result != 0) {
            error = ErrorResponse.fromJson(s.toString());
            MisLog.debug("ADD DEVICES TO GROUP ERROR RESPONSE " + s.toString());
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
            MisLog.findEventByCode("API_CALL_ADD_DEVICES_TO_GROUP_SUCCESS");
            callback.onSuccess();
        } else {
            MisLog.findEvent("API_CALL_ADD_DEVICES_TO_GROUP_FAILED", error.toString());
            callback.onError(error);
        }
    }

    public interface GroupCallback {
        void onSuccess();

        void onError(ErrorResponse error);
    }
}
