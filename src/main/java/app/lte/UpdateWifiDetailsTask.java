/*
 * Sends an SSID and password to the hub through a native call on a background thread. On the main
 * thread it then reports success or a parsed ErrorResponse to the listener.
 */
package app.lte;

import android.os.AsyncTask;

import app.disc.model.DataCache;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.WiFiDetails;

public class UpdateWifiDetailsTask extends AsyncTask<Void, Void, Integer> {

    public WiFiDetails wifiDetails;
    public String hubId;
    public Listener listener;
    public ErrorResponse error;

    public UpdateWifiDetailsTask(final WiFiDetails wifiDetails, String hubId, final Listener listener) {
        this.wifiDetails = wifiDetails;
        this.hubId = hubId;
        this.listener = listener;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        Integer responseCode;
        StringBuilder errorOutput = new StringBuilder();

        // Only the SSID and password are passed. Null goes where success output would be
        // collected, so only error text is captured.
        responseCode = Jni.myh_set_wifi_details(wifiDetails.getSsid(), wifiDetails.getPassword(), null, errorOutput);

        if (responseCode != 0) {
            error = ErrorResponse.fromJson(errorOutput.toString());
        }

        return responseCode;
    }

    @Override
    public void onPostExecute(Integer responseCode) {
        if (responseCode == 0) {
            // The cache stores the same object that was submitted; nothing is read back from the
            // hub to confirm it.
            DataCache.INSTANCE.wifiDetails = wifiDetails;
            listener.onWifiDetailsUpdated(wifiDetails);
        } else {
            listener.onError(error);
        }
    }

    public interface Listener {

        void onWifiDetailsUpdated(WiFiDetails wifiDetails);

        void onError(ErrorResponse error);
    }

}
