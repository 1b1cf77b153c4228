package device.signals;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.ca.mobile.riskminder.RMError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class collects the camera details of the device and maps them to DNA
 */
public class SignalCollector {

    /**
     * Puts the given value under every camera key.
     */
    public static JSONObject fillAllFields(Object value) throws RMError {
        try {
            // The key must match what collectCameraDetails reports on success.
            return new JSONObject().put("numberOfCameras", value);
        } catch (JSONException e) {
            throw new RMError(e, 1007, "Exception while preparing String Object which binds all the device DNA details.");
        }
    }

    public JSONObject collectCameraDetails(Context context) throws RMError {
        try {
            // A null service fails on the next line and falls through to NOT_AVAILABLE.
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // The count of camera ids, so a device with no cameras reports 0, not NOT_AVAILABLE.
            return fillAllFields(cameraManager.getCameraIdList().length);
        } catch (Exception e) {
            // Failures, including CameraAccessException, report the key with NOT_AVAILABLE.
            return fillAllFields(Defaults.Fallback.NOT_AVAILABLE);
        }
    }
}
