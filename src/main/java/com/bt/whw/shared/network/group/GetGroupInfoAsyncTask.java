/*
 * Loads one group's details by id through a native call off the main thread, then reports the
 * group or an error through the callback. The background step stores its outcome in the group or
 * error field and returns a status code. onPostExecute runs on the main thread and uses that code
 * to pick the callback, reading the field written earlier. Zero means success, and a parse failure
 * is turned into -1.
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

public class GetGroupInfoAsyncTask extends AsyncTask<Void, Void, Integer> {
    public GetGroupInfoCallback callback;
    public String groupId;
    public Group      group;
    public ErrorResponse error;

    public GetGroupInfoAsyncTask(String groupId, GetGroupInfoCallback callback) {
        this.callback = callback;
        this.groupId = groupId;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        StringBuilder rspData = new StringBuilder();
        StringBuilder errVal = new StringBuilder();
        // rspData receives the reply JSON when ret is zero; errVal receives error JSON otherwise.
        int ret = Jni.myh_get_group_info(groupId, rspData, errVal);
        if (ret != 0) {
            error = ErrorResponse.fromJson(errVal.toString());
        } else {
            String json = rspData.toString();
            try {

                Response response = new Gson().getAdapter(Response.class).fromJson(json);
                group = response.group;
            } catch (IOException e) {
                e.printStackTrace();
                error = ErrorResponse.createJsonParseError(json);
                // Unlike the other group tasks, the whole unparsable reply is logged here, not
                // just its length.
                MisLog.findEvent("MW_API_INVALID_RESPONSE", json);
                // Downgrading to -1 keeps a success code from reaching onGroupInfoLoaded with no
                // parsed group.
                ret = -1;
            }
        }
        return ret;
    }

    @Override
    public void onPostExecute(Integer ret) {
        if (ret == 0) {
            callback.onGroupInfoLoaded(group);
        } else {
            callback.onGroupInfoError(error);
        }
    }

    public interface GetGroupInfoCallback {
        void onGroupInfoError(ErrorResponse error);

        void onGroupInfoLoaded(Group group);
    }

    @Keep
    public static class Response {
        public Group group;

        private Response() {}
    }
}
