package com.bt.whw.shared.network.device;

import android.os.AsyncTask;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.LocationQuality;
import com.bt.whw.shared.model.SignalStrength;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public class SoltaVioAsyncTask extends AsyncTask {

    public interface SignalListener {
        /**
         * Called with the signal strength and location quality returned by the signal check.
         *
         * @param signalStrength  the measured signal strength
         * @param locationQuality the quality of the location
         */
        void onSignalChecked(SignalStrength signalStrength, LocationQuality locationQuality);

        /**
         * Called when the signal check returned code -3.
         */
        void onSignalUnavailable();

        /**
         * Called when the signal check returned code -5.
         */
        void onConnectionLost();

        /**
         * Called when the signal check failed with any other error.
         */
        void onSoltaVioError(ErrorResponse errorResponse);
    }

    @Keep
    public static class Response {
        public LocationQuality location_quality;
        public SignalStrength signal_strength;

        private Response() {}
    }

    public LocationQuality locationQuality;
    public SignalStrength signalStrength;
    public ErrorResponse error;
    @NonNull
    public final SignalListener listener;

    public SoltaVioAsyncTask(@NonNull SignalListener signalListener) {
        listener = signalListener;
    }

    @Override
    public Integer doInBackground(Object[] objects) {
        // Fetch the signal strength and location quality.
        StringBuilder response = new StringBuilder();
        StringBuilder apiError = new StringBuilder();
        int mywebServiceResult = Jni.myh_perform_signal_check(response, apiError);
        if (mywebServiceResult != 0) {
            error = ErrorResponse.fromJson(apiError.toString());
        } else {
            try {
                Gson gson = new Gson();
                TypeAdapter<Response> adapter = gson.getAdapter(Response.class);
                Response foo = adapter.fromJson(response.toString());
                locationQuality = foo.location_quality;
                signalStrength = foo.signal_strength;
            } catch (IOException e) {
                e.printStackTrace();
                error = ErrorResponse.createJsonParseError(response.toString());
                return -1;
            }
        }
        return mywebServiceResult;
    }

    @Override
    public void onPostExecute(Object resultCode) {
        int result = (int) resultCode;
        if (result == -5) {
            listener.onConnectionLost();
        } else if (result == -3) {
            listener.onSignalUnavailable();
        } else if (result < 0) {
            listener.onSoltaVioError(error);
        } else {
            listener.onSignalChecked(signalStrength, locationQuality);
        }
    }
}
