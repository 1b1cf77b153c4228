/*
 * Creates a device group through a native call on a background thread and hands the parsed group,
 * or an error, back to the caller on the main thread. doInBackground sets the group or error field
 * and returns a status code. onPostExecute then reads that code and the field set before it to
 * pick a callback method. Zero means success; any other code, including the -1 set for an
 * unparsable reply, goes to the error callback.
 */
package com.bt.whw.shared.network.group;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.google.gson.Gson;

import java.io.IOException;

public class AddGroupAsyncTask extends AsyncTask<Void, Void, Integer> {
    public AddGroupCallback callback;
    public String groupName = null;
    public ErrorResponse error;
    public Group      group;

    public AddGroupAsyncTask(String groupName, AddGroupCallback callback) {
        this.callback = callback;
        this.groupName = groupName;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        StringBuilder rspData = new StringBuilder();
        StringBuilder errVal = new StringBuilder();
        // The native call writes the reply body into rspData on success and error JSON into errVal
        // otherwise; its return value becomes the status code passed on to onPostExecute.
        int ret = Jni.myh_create_device_group(groupName, rspData, errVal);
        if (ret != 0) {
            error = ErrorResponse.fromJson(errVal.toString());
        } else {
            String json = rspData.toString();
            try {
                Response response = new Gson().getAdapter(Response.class).fromJson(json);
                group = response.group;
            } catch (IOException e) {
                e.printStackTrace();
                // Only the reply length is logged, not its content.
                MisLog.findEvent("MW_API_INVALID_RESPONSE", "CREATE_GROUP:" + rspData.length());
                error = ErrorResponse.createJsonParseError(json);
                // Forcing -1 sends a parse failure to the error callback even though the native
                // call succeeded.
                ret = -1;
            }
        }
        return ret;
    }

    @Override
    public void onPostExecute(Integer ret) {
        // This relies on doInBackground having set error whenever it returned a non-zero code.
        if (ret == 0) {
            callback.onGroupAdded(group);
        } else {
            callback.onAddGroupError(error);
        }
    }

    public interface AddGroupCallback {
        void onGroupAdded(Group group);

        void onAddGroupError(ErrorResponse error);
    }

    @Keep
    public static class Response {
        public Group group;

        private Response() {}
    }
}
