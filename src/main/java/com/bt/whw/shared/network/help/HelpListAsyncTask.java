/*
 * Fetches help articles through a native call on a background thread, then stores them as a list
 * on the listener's owner on the main thread. doInBackground parses the reply into an array,
 * copies it into an ArrayList and returns a status code. onPostExecute logs a success or failure
 * event and, on success, assigns that list to the owner's helpMenus field. The listener must be an
 * app.hub.setup.HelpListCallback, because onPostExecute casts it to that type.
 */
package com.bt.whw.shared.network.help;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.HelpMenuData;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class HelpListAsyncTask extends AsyncTask<Void, Void, Integer> {

    public HelpListCallback listener;
    public ErrorResponse error;
    public HelpMenuData[] helpArticles;
    public ArrayList<HelpMenuData> helpItems;

    public HelpListAsyncTask(HelpListCallback listener) {
        this.listener = listener;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        StringBuilder rspData = new StringBuilder();
        StringBuilder errVal = new StringBuilder();
        int ret = Jni.myh_get_help_articles(rspData, errVal);
        if (ret != 0) {
            error = ErrorResponse.fromJson(errVal.toString());
        } else {
            String json = rspData.toString();
            try {
                HelpListAsyncTask.Response response = new Gson().getAdapter(HelpListAsyncTask.Response.class).fromJson(json);
                helpArticles = response.help_articles;
                // A new ArrayList is built from the array, so the value later assigned to
                // helpMenus is an ArrayList rather than the fixed-size view that Arrays.asList
                // returns.
                helpItems = new ArrayList<>();
                helpItems.addAll(Arrays.asList(helpArticles));
            } catch (IOException e) {
                e.printStackTrace();
                error = ErrorResponse.createJsonParseError(json);
                MisLog.findEvent("API_GET_HELP_MENU_LIST_JSON_ERROR", error.toString());
                // -1 sends a parse failure down the error branch of onPostExecute even though the
                // native call returned 0.
                ret = -1;
            }
        }
        return ret;
    }

    @Override
    public void onPostExecute(Integer s) {
        if (s == 0) {
            MisLog.findEventByCode("API_HELP_LIST_SUCCESS");
            // The interface declares no methods, so the concrete type is needed to reach its
            // owner; a listener of any other type makes this cast throw ClassCastException.
            app.hub.setup.HelpListCallback handler = (app.hub.setup.HelpListCallback) listener;
            Objects.requireNonNull(handler);
            MisLog.findEventByCode("HELP_LIST_DATA_SUCCESS");
            handler.owner.helpMenus = helpItems;
        } else {
            MisLog.findEventByCode("API_HELP_LIST_ERROR");
            // Nothing is delivered on error, but the cast and null check still run, so a null or
            // wrongly typed listener fails here too.
            Objects.requireNonNull((app.hub.setup.HelpListCallback) listener);
            MisLog.findEventByCode("HELP_LIST_DATA_ERROR");
        }
    }

    public interface HelpListCallback {}

    @Keep
    public static class Response {
        private HelpMenuData[] help_articles;

        private Response() {}
    }
}
