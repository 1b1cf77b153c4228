/*
 * Runs one access-control request for an owner on a worker thread and reports the outcome to a
 * listener. Subclasses supply callJni, which returns a status and fills a response or error
 * buffer. On status 0, doInBackground turns the response JSON into result; on any other status it
 * turns the error JSON into error. onPostExecute then picks the callback by that same status.
 */
package app.access.task;

import android.os.AsyncTask;

import app.disc.model.AccessOwner;
import app.disc.model.DataCache;

import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.accessControl.AccessControlResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Objects;

public abstract class AccessControlTask extends AsyncTask {
    public ErrorResponse error;
    public AccessControlListener listener;
    public AccessOwner owner;
    public AccessOwner result;

    public AccessControlTask(AccessOwner owner, AccessControlListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] voids) {
        StringBuilder response = new StringBuilder();
        StringBuilder error = new StringBuilder();

        int ret = callJni(response, error);
        if (ret == 0) {
            try {
                Gson gson = new Gson();
                TypeAdapter<AccessControlResponse> adapter = gson.getAdapter(AccessControlResponse.class);
                AccessControlResponse responseObj = adapter.fromJson(response.toString());
                // A device in the response wins over a group. Either one is kept as result and
                // later passed to onSuccess.
                if (responseObj.device != null) {
                    this.result = responseObj.device;
                } else if (responseObj.group != null) {
                    this.result = responseObj.group;
                } else {
                    // Neither a device nor a group in the response
                    Objects.requireNonNull(DataCache.INSTANCE);
                    throw null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            this.error = ErrorResponse.fromJson(error.toString());
        }

        return ret;
    }

    @Override
    public void onPostExecute(Object o) {
        // AsyncTask runs this on the main thread and passes in doInBackground's status as a boxed
        // Integer.
        int value = (int) o;
        if (value != 0) {
            listener.onError(owner, this.error);
        } else {
            listener.onSuccess(this.result);
        }
    }

    /**
     * Return 0 and write JSON to response, or return nonzero and write error JSON to error.
     */
    public abstract int callJni(StringBuilder response, StringBuilder error);

    public interface AccessControlListener {
        void onSuccess(AccessOwner owner);
        void onError(AccessOwner owner, ErrorResponse error);
    }
}
