package app.device.group;

import android.os.AsyncTask;

import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;

/**
 * Renames a group through the native layer and reports the result to a RenameCallback on the UI
 * thread.
 */
public class RenameDeviceGroupTask extends AsyncTask<Void, Void, Integer> {

    public String newName;
    public String groupId;
    public RenameCallback callback;
    public ErrorResponse error;

    /**
     * Id and name are passed to the native call as given, with no trimming or empty check here.
     */
    public RenameDeviceGroupTask(String groupId, String newName, RenameCallback callback) {
        this.callback = callback;
        this.newName = newName;
        this.groupId = groupId;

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
        int result = Jni.myh_update_device_group_name(groupId, newName, s);

        // error is set only for a non-zero result, which is the branch of onPostExecute that logs
        // and forwards it.
        if (result != 0) {
            error = ErrorResponse.fromJson(s.toString());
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
            MisLog.findEventByCode("API RENAME GROUP SUCCESS");
            callback.onSuccess();
        } else {
            MisLog.findEvent("API RENAME GROUP FAILED", error.toString());
            callback.onError(error);
        }
    }

    public interface RenameCallback {
        void onError(ErrorResponse error);

        void onSuccess();
    }
}
