package device.signals;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.ca.mobile.riskminder.RMError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class collects whether the device has Bluetooth and whether it is on, and maps it to DNA
 */
public class BluetoothInfoCollector {

    /**
     * Puts the given value under every Bluetooth key.
     */
    public static JSONObject fillAllFields(Object value) throws RMError {
        // Uses the same keys as collectBluetoothDetails, so the two shapes always match.
        try {
            return new JSONObject().put("supported", value).put("enabled", value);
        } catch (JSONException e) {
            throw new RMError(e, 1007, "Exception while preparing String Object which binds all the device DNA details.");
        }
    }

    public JSONObject collectBluetoothDetails(Context context) throws RMError {
        try {
            // With no Bluetooth hardware the adapter is null, which gives supported=false and
            // enabled=false rather than an error.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return new JSONObject().put("supported", adapter != null).put("enabled", adapter != null && adapter.isEnabled());
        } catch (JSONException e) {
            // This catch has to come before the Exception catch, because JSONException is an
            // Exception.
            throw new RMError(e, 1007, "Exception while preparing String Object which binds all the device DNA details.");
        } catch (Exception e) {
            // Any other failure, such as a refused isEnabled call, sets both fields to
            // NOT_AVAILABLE.
            return fillAllFields(Defaults.Fallback.NOT_AVAILABLE);
        }
    }
}
