/*
 * Fetches the current device record through the native call and tells a listener how that device
 * is connected and on which band. doInBackground stores the parsed Device or an ErrorResponse in
 * fields and returns a status code. onPostExecute turns that code into a single
 * onNewConnectionInfo call. The listener is cast to LocationTestResultFragment in both branches,
 * so any other ConnectionListener implementation throws ClassCastException. No callback is made
 * while the fragment is detached.
 */
package com.bt.whw.shared.network.device;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import app.disc.setup2.LocationTestResultFragment;
import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.WifiBand;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * Because the raw AsyncTask type is used, the status travels as an Object that onPostExecute casts
 * back to int.
 */
public class GetCurrentDeviceAsyncTask extends AsyncTask {

    /**
     * Receiver of the result; expected to be a {@link LocationTestResultFragment}.
     */
    public interface ConnectionListener {
        void onNewConnectionInfo(ConnectionType type, WifiBand band);
    }

    public ErrorResponse error;
    public Device device;
    public ConnectionListener listener;

    public GetCurrentDeviceAsyncTask(ConnectionListener connectionListener) {
        listener = connectionListener;
    }

    @Keep
    public static class Response {
        private Device device;

        private Response() {}
    }

    @Override
    public Integer doInBackground(Object[] objects) {
        StringBuilder response = new StringBuilder();
        StringBuilder apiError = new StringBuilder();
        // Status 0 means success, and any other value means apiError holds error JSON.
        int mywebServiceResult = Jni.myh_get_current_device(response, apiError);
        if (mywebServiceResult != 0) {
            error = ErrorResponse.fromJson(apiError.toString());
            MisLog.findEvent("API_GET_DEVICE_CONNECTION_TYPE_FAILURE", "Error: "+error.toString());
        } else {
            String responseData = response.toString();
            try {
                Gson gson = new Gson();
                TypeAdapter<Response> adapter = gson.getAdapter(Response.class);
                Response responseObject = adapter.fromJson(responseData);
                // The success event is logged only after the reply has parsed.
                MisLog.findEventByCode("API_GET_DEVICE_CONNECTION_TYPE_SUCCESS");
                device = responseObject.device;
            } catch (IOException e) {
                e.printStackTrace();
                error = ErrorResponse.createJsonParseError(responseData);
                MisLog.findEvent("MW_API_INVALID_RESPONSE", "Error: "+error.toString());
                // A parse failure becomes status -1, so onPostExecute reports the connection as
                // offline.
                mywebServiceResult = -1;
            }
        }
        return mywebServiceResult;
    }

    @Override
    public void onPostExecute(Object resultCode) {
        int result = (int) resultCode;
        if (result == 0) {
            LocationTestResultFragment fragment = (LocationTestResultFragment) listener;
            MisLog.debug("Band is " + device.getBand());
            // This check comes after the band is logged, so a detached fragment still produces the
            // log line but receives no callback.
            if (fragment.isDetached()) {
                MisLog.debug("Discarding signal strength in detached state");
                return;
            }
            ConnectionType connection = device.getConnection();
            WifiBand band = device.getBand();
            // A device not connected over Wi-Fi is reported as Wi-Fi on the 2.4 GHz band
            if (connection != ConnectionType.WIFI) {
                MisLog.findEventByCode("ARC_CURRENT_DEVICE_OFFLINE");
                band = WifiBand.WIFI_BAND_2_4_GHZ;
                connection = ConnectionType.WIFI;
            }
            fragment.onNewConnectionInfo(connection, band);
        } else {
            LocationTestResultFragment fragment = (LocationTestResultFragment) listener;
            if (fragment.isDetached()) {
                MisLog.debug("Discarding error in detached state");
            } else {
                // Any status other than 0 is reported as an offline connection with no band.
                fragment.onNewConnectionInfo(ConnectionType.OFFLINE, null);
            }
        }
    }
}
