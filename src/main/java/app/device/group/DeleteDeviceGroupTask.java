package app.device.group;

import android.os.AsyncTask;

import app.group.DeleteGroupCallback;
import app.group.GroupInfoFragment;
import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;

/**
 * Deletes a group and then drives the GroupInfoFragment directly, not through methods on the
 * callback.
 */
public class DeleteDeviceGroupTask extends AsyncTask<Void, Void, Integer> {

    public DeleteCallback callback;
    public String groupId = null;
    public ErrorResponse error;

    public DeleteDeviceGroupTask(String groupId, DeleteCallback callback) {
        this.callback = callback;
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
        int result = Jni.myh_delete_device_group(groupId, s);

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
            // callback must be a DeleteGroupCallback or this cast throws, since DeleteCallback
            // itself declares no methods.
            DeleteGroupCallback deleteCallback = (DeleteGroupCallback) this.callback;
            // The fragment is touched only while it is still added. A result that arrives after it
            // is detached is dropped with no log or navigation.
            if (deleteCallback.fragment.isAdded()) {
                MisLog.findEventByCode("WHW_HS_DELETE_GROUP_SUCCESS");
                GroupInfoFragment fragment = deleteCallback.fragment;
                fragment.hideLoading();
                deleteCallback.fragment.openScheduleScreen(GroupInfoFragment.Action.DELETED);
            }
        } else {
            DeleteGroupCallback deleteCallback = (DeleteGroupCallback) this.callback;
            if (deleteCallback.fragment.isAdded()) {
                GroupInfoFragment fragment = deleteCallback.fragment;
                fragment.hideLoading();
                // On failure the error parsed in doInBackground is shown as the no-network error,
                // whatever it contains.
                deleteCallback.fragment.showNoNetworkError(error);
            }
        }
    }

    public interface DeleteCallback {
    }
}
