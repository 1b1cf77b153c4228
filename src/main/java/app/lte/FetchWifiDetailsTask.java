/*
 * Reads the hub's Wi-Fi details through a native call on a background thread, turns the success
 * output into a WiFiDetails with Gson, then caches and delivers the result to the listener on the
 * main thread. doInBackground fills the wifiDetails or error field, and onPostExecute reads it
 * afterwards, so one instance carries state between the two phases.
 */
package app.lte;

import android.os.AsyncTask;

import app.disc.model.DataCache;
import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.WiFiDetails;
import com.google.gson.Gson;

import java.io.IOException;

public class FetchWifiDetailsTask extends AsyncTask<Void, Void, Integer> {

    public Listener listener;
    public WiFiDetails wifiDetails;
    public ErrorResponse error;

    public FetchWifiDetailsTask(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        Integer responseCode;
        String output;
        StringBuilder errorOutput = new StringBuilder();
        StringBuilder okOutput = new StringBuilder();

        // The native call fills one of the two builders. Its return code decides which one is
        // read: 0 means okOutput, anything else means errorOutput.
        responseCode = Jni.myh_get_wifi_details(okOutput, errorOutput);

        if (responseCode != 0) {
            error = ErrorResponse.fromJson(errorOutput.toString());
        } else {
            output = okOutput.toString();
            try {
                wifiDetails = new Gson().getAdapter(WiFiDetails.class).fromJson(output);
            } catch (IOException e) {
                // If the success body can't be parsed, the code is forced to -1, so onPostExecute
                // takes the failure path even though the native call returned 0.
                responseCode = -1;
                // The raw response holds the Wi-Fi password, so only its length is logged
                MisLog.findEvent("MW_API_INVALID_RESPONSE", "GET_WIFI: " + output.length());
                e.printStackTrace();
            }
        }

        return responseCode;
    }

    @Override
    public void onPostExecute(Integer responseCode) {
        if (responseCode == 0) {
            MisLog.findEventByCode("API_GET_WIRELESS_DATA_SUCCESS");
            // The cache is updated before the listener runs, so the listener can already read the
            // new details from DataCache.
            DataCache.INSTANCE.wifiDetails = wifiDetails;
            listener.onWifiDetailsFetched(wifiDetails);
        } else {
            MisLog.findEvent("API_GET_WIRELESS_DATA_FAILURE", String.valueOf(error));
            listener.onError(error);
        }
    }

    public interface Listener {
        void onWifiDetailsFetched(WiFiDetails wifiDetails);

        void onError(ErrorResponse error);
    }

}
