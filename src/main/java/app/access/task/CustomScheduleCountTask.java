/*
 * Fetches the current custom schedule count through a native call on a worker thread. It reports
 * success, or the parsed error, to a listener on the main thread and logs an event either way.
 */
package app.access.task;

import android.os.AsyncTask;

import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.google.gson.Gson;

import java.util.Objects;

public class CustomScheduleCountTask extends AsyncTask {

    public ErrorResponse error;
    public CustomScheduleCountListener listener;

    public CustomScheduleCountTask(CustomScheduleCountListener listener){

        this.listener=listener;
    }

    /**
     * Declares no fields, so Gson maps any response JSON object to an empty instance.
     */
    public static class CustomScheduleCountResponse{


    }

    @Override
    public Object doInBackground(Object[] voids) {

        StringBuilder response = new StringBuilder();
        StringBuilder error = new StringBuilder();

        int ret = Jni.myh_get_current_custom_schedule_count(response, error);

        if (ret != 0) {
            this.error = ErrorResponse.fromJson(error.toString());
        }else{

             MisLog.debug("Custom schedule count response: " + response.toString());
             Gson gson = new Gson();
             // Gson returns null for an empty response string, which makes requireNonNull throw on
             // the worker thread.
             Objects.requireNonNull(gson.fromJson(response.toString(), CustomScheduleCountResponse.class));

        }

        return ret;

    }

    @Override
    public void onPostExecute(Object o) {

        int value = (int) o;
        if (value == 0) {
            // Both the logged count and the value passed to onSuccess are the constant 0, not a
            // value read from the response.
            MisLog.findEvent("API_CUSTOM_SCHEDULE_COUNT_SUCCESS", "count=" + 0);
            listener.onSuccess(0);
        } else {
            MisLog.findEvent("API_CUSTOM_SCHEDULE_COUNT_ERROR", error.toString());
            listener.onError(this.error);
        }
    }





    public interface CustomScheduleCountListener {
        void onSuccess(int count);
        void onError(ErrorResponse error);
    }
}
