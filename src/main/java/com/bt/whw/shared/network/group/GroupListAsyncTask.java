/*
 * Fetches the list of device groups through a native call on a background thread and delivers the
 * array or an error to the callback on the main thread. Status 0 and status 3 both lead to parsing
 * and to the loaded callback, with a flag that is true only for 0. Every other status, and any
 * reply that fails to parse (forced to -1), goes to the error callback. The groups and error
 * fields carry results from the background step to onPostExecute.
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

public class GroupListAsyncTask extends AsyncTask<Void, Void, Integer> {

    public final GroupListCallback callback;
    public Group[]                 groups;
    public ErrorResponse           error;

    public GroupListAsyncTask(GroupListCallback callback) {
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        StringBuilder rspData = new StringBuilder();
        StringBuilder errVal = new StringBuilder();
        int ret = Jni.myh_get_device_groups(rspData, errVal);
        // 3 also delivers a usable group list
        if (ret != 0 && ret != 3) {
            error = ErrorResponse.fromJson(errVal.toString());
        } else {
            String json = rspData.toString();
            try {
                Response response = new Gson().getAdapter(Response.class).fromJson(json);
                groups = response.groups;
            } catch (IOException e) {
                e.printStackTrace();
                MisLog.findEvent("MW_API_INVALID_RESPONSE", "GET_GROUP_LIST:" + rspData.length());
                error = ErrorResponse.createJsonParseError(json);
                // Setting -1 also overrides a status of 3, so an unparsable reply is never
                // reported as loaded.
                ret = -1;
            }
        }


        return ret;
    }

    @Override
    public void onPostExecute(Integer ret) {
        if (ret == 0 || ret == 3) {
            // fromServer is true only for status 0; for example, status 3 gives
            // onGroupListLoaded(groups, false).
            callback.onGroupListLoaded(groups, ret == 0);
        } else {
            callback.onGroupListError(error);
        }
    }

    public interface GroupListCallback {
        void onGroupListLoaded(Group[] groups, boolean fromServer);

        void onGroupListError(ErrorResponse error);
    }

    @Keep
    public static class Response {
        /**
         * Gson fills this by reflection from the "groups" JSON key; being private does not stop
         * the enclosing class from reading it directly.
         */
        private Group[] groups;

        private Response() {}
    }
}
