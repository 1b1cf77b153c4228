/*
 * Turns a device's hybrid speed boost on or off through the native layer, keyed by the device's
 * MAC address. On success it also writes the new state into the given Device object. The outcome
 * reaches the listener on the main thread tagged with the SETTINGS_CHOP2_BOOST item type.
 */
package app.device;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.device.ui.DeviceInfoFragment;
import app.device.info.DeviceInfoAdapter;
import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;

/**
 * A task to set hybrid boost for a device in WHW hub.
 */

public class SetHybridBoostTask extends AsyncTask<Void, Void, Integer> {

    public final Listener listener;
    public final boolean enabled;

    /**
     * Changed in onPostExecute, so any code holding this same instance sees the new boost state
     * after a success.
     */
    @NonNull
    public final Device device;
    public ErrorResponse error;

    public interface Listener {
        void onActionCompleted(DeviceInfoAdapter.DeviceInfoItemType item);

        void onActionFailed(DeviceInfoAdapter.DeviceInfoItemType item, ErrorResponse error);
    }

    public SetHybridBoostTask(@NonNull Device device, boolean enabled, Listener listener) {
        this.listener = listener;
        this.enabled = enabled;
        this.device = device;
    }

    @Override
    public Integer doInBackground(Void... args) {
        Integer rc;
        StringBuilder resultSetString = new StringBuilder();
        rc = Jni.myh_set_device_hybrid_speed_boost(device.getMacAddress(), enabled, resultSetString);
        if (rc != 0) {
            error = ErrorResponse.fromJson(resultSetString.toString());
        }
        return rc;
    }

    @Override
    public void onPostExecute(Integer rc) {
        if (rc == 0) {
            // The model changes only after a confirmed success, and this happens even when
            // listener is null.
            device.setHybridBoostEnabled(enabled);
        }
        // A null listener is allowed; the outcome is then only logged at debug level.
        if(listener == null) {
            MisLog.debug("Listener is null in set hybrid boost");
        } else if (rc != 0) {
            listener.onActionFailed(DeviceInfoAdapter.DeviceInfoItemType.SETTINGS_CHOP2_BOOST, error);
        } else {
            listener.onActionCompleted(DeviceInfoAdapter.DeviceInfoItemType.SETTINGS_CHOP2_BOOST);
        }
    }
}
