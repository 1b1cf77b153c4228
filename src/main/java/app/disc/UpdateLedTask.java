/*
 * Sets a disc LED's brightness through the native layer. On success it writes the new value into
 * both the DiscInfo's light info and the shared DataCache entry for that disc's MAC address. On
 * failure it parses the native response text with Gson, falling back to a parse-error response
 * when the text cannot be read. The listener must be a DiscLightFragment and gets success or that
 * error on the main thread.
 */
package app.disc;

import android.os.AsyncTask;

import app.disc.model.DiscInfo;
import app.disc.model.DataCache;
import app.disc.ui.DiscLightFragment;
import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * A task to set the brightness value of a disc's LED.
 */

public class UpdateLedTask extends AsyncTask<Void, Void, Integer> {

    public DiscInfo light;
    public int brightness;
    public Listener listener;
    public ErrorResponse error;

    /**
     * Listener for updates.
     */
    public interface Listener {
        void onLightUpdateSuccess();

        void onLightUpdateFailed(ErrorResponse error);
    }

    public UpdateLedTask(DiscInfo light, int brightness, Listener listener) {
        this.light = light;
        this.brightness = brightness;
        this.listener = listener;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        int rc;
        StringBuilder resultStringBuilder = new StringBuilder();
        // Brightness is sent as given, with no clamping here; 0 is passed as the second argument.
        rc = Jni.myh_update_led(light.getUniqueId(), 0, brightness, resultStringBuilder);

        if (rc == 0 && light != null) {
            light.getLightInfo().setBrightness(brightness);
        }

        if (rc != 0) {
            try {
                Gson gson = new Gson();
                // TypeAdapter.fromJson declares IOException, which is caught below when reading
                // the response text fails.
                error = gson.getAdapter(ErrorResponse.class).fromJson(resultStringBuilder.toString());
            } catch (IOException e) {
                MisLog.findEvent("MW_API_INVALID_RESPONSE", "UPDATE_LED: " + resultStringBuilder.toString());
                e.printStackTrace();
                // The fallback keeps error non-null so onPostExecute can log and report it, and
                // the raw text is also logged as an invalid-response event.
                error = ErrorResponse.createJsonParseError(resultStringBuilder.toString());
            }
        }
        return rc;
    }

    @Override
    public void onPostExecute(Integer result) {
        if (result == 0) {
            // The cache is updated before the fragment is told, so any reread during the callback
            // sees the new brightness.
            DataCache.INSTANCE.updateDiscBrightness(light.getMacAddress(), brightness);
            ((DiscLightFragment) listener).onLightUpdateSuccess();
        } else {
            MisLog.findEvent("API_DISC_UPDATE_LED_FAILURE", this.error.toString());
            ((DiscLightFragment) listener).onLightUpdateFailed(error);
        }
    }

}
