/*
 * Builds a device-signature JSON in the constructor and exposes device details to WebView
 * JavaScript. Collection writes system, screen, user agent, wifi, telephony, camera, bluetooth,
 * account extras, location and IP into the process-wide LocationSignal, with permission-gated
 * sections replaced by null-filled placeholders when the permission is missing. Its string form is
 * kept in mResponse through onResponse, immediately unless fine location is granted, in which case
 * a LocationUpdater is created with this object as its callback. The @JavascriptInterface methods
 * return the device name, store and read the two-factor device ID through AuthenticationDetails,
 * and derive an inner signature from mResponse, which stays empty until onResponse has run.
 */
package bt.com.advancedauthentication;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import device.signals.AccountInfo;
import device.signals.BluetoothInfoCollector;
import device.signals.Defaults;
import device.signals.DeviceDna;
import device.signals.DisplayInfo;
import device.signals.LocationSignal;
import device.signals.PhoneInfoCollector;
import device.signals.ResponseCallback;
import device.signals.SignalCollector;
import device.signals.SignalSource;
import device.signals.WifiInfoCollector;

import com.ca.mobile.riskminder.RMError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ResponseCallback so signature results, from the constructor or the location updater,
 * land in onResponse.
 */
public class CARiskMinderWrapper implements ResponseCallback {

    private final String TAG = CARiskMinderWrapper.class.getSimpleName();

    private final AuthenticationDetails authenticationDetails;
    private final SignalSource rmDeviceInventory;
    private String mResponse;
    private final ContentFileManager contentFileManager;
    private final Context context;

    public CARiskMinderWrapper(@NonNull Context context) {
        this.context = context;
        contentFileManager = new ContentFileManager(context);

        // start the collection
        SignalSource.SourceMode mode = SignalSource.SourceMode.SDK;
        // The shared source is created once per process; later wrappers reuse it but overwrite its
        // signature, collector, placeholder and location state.
        if (LocationSignal.sharedSource == null) {
            LocationSignal.sharedSource = new LocationSignal(context, mode);
        }
        rmDeviceInventory = LocationSignal.sharedSource;
        LocationSignal inventory = (LocationSignal) rmDeviceInventory;
        inventory.signature = new JSONObject();
        try {
            Object ipAddress = Defaults.Fallback.NOT_AVAILABLE;
            inventory.signalCollector = new SignalCollector();
            JSONObject deviceSignatureObject = new JSONObject();
            // The same deviceSignature object is fetched back for every later put, so all sections
            // nest under it.
            inventory.signature.put("deviceSignature", deviceSignatureObject);
            inventory.signature.getJSONObject("deviceSignature").put("collector", "Android");
            inventory.signature.getJSONObject("deviceSignature").put("collectorVersion", "8.2");
            JSONObject system = new DeviceDna().collectDna(inventory.context);
            inventory.signature.getJSONObject("deviceSignature").put("system", system);
            JSONObject screen = new DisplayInfo().collectDisplay(inventory.context);
            inventory.signature.getJSONObject("deviceSignature").put("screen", screen);

            // user agent without backslashes and with slashes turned into spaces
            JSONObject browser = new JSONObject();
            String userAgent = System.getProperty("http.agent");
            // Backslashes are removed and slashes become spaces, e.g. "Dalvik/2.1.0 (Linux)"
            // becomes "Dalvik 2.1.0 (Linux)"; an empty agent is stored unchanged, and a null one
            // leaves the key out because org.json removes keys put with null.
            browser.put("userAgent",
                    userAgent != null && !userAgent.equalsIgnoreCase("") ? userAgent.replace("\\", "").replace("/", " ")
                    : userAgent);
            inventory.signature.getJSONObject("deviceSignature").put("browser", browser);

            JSONObject location = new JSONObject();
            // checkPermission against this app's own package tells whether the permission is both
            // declared and granted.
            if (inventory.context.getPackageManager()
                    .checkPermission("android.permission.ACCESS_WIFI_STATE", inventory.context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                JSONObject wifi = new WifiInfoCollector().collectWifiDetails(inventory.context);
                wifi.put("userEnabled", Boolean.TRUE);
                inventory.signature.getJSONObject("deviceSignature").put("wifi", wifi);
                // Only this branch replaces the initial fallback address, taking the value left in
                // the collector's static field.
                ipAddress = WifiInfoCollector.ipAddress;
            } else {
                JSONObject wifi = WifiInfoCollector.fillAllFields(JSONObject.NULL);
                wifi.put("userEnabled", Boolean.FALSE);
                inventory.signature.getJSONObject("deviceSignature").put("wifi", wifi);
            }

            PhoneInfoCollector telephonyCollector = new PhoneInfoCollector();
            // Telephony collection receives the wifi-derived address, or the fallback when wifi
            // permission was missing.
            JSONObject telephony = telephonyCollector.collectPhoneDetails(inventory.context, ipAddress);
            inventory.signature.getJSONObject("deviceSignature").put("telephony", telephony);
            Object telephonyIpAddress = telephonyCollector.ipAddressOfPhone;

            if (inventory.context.getPackageManager()
                    .checkPermission("android.permission.CAMERA", inventory.context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                inventory.signature.getJSONObject("deviceSignature").put("camera", inventory.signalCollector.collectCameraDetails(inventory.context));
            } else {
                inventory.signature.getJSONObject("deviceSignature").put("camera", SignalCollector.fillAllFields(JSONObject.NULL));
            }

            if (inventory.context.getPackageManager()
                    .checkPermission("android.permission.BLUETOOTH", inventory.context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                JSONObject bluetooth = new BluetoothInfoCollector().collectBluetoothDetails(inventory.context);
                inventory.signature.getJSONObject("deviceSignature").put("bluetooth", bluetooth);
            } else {
                inventory.signature.getJSONObject("deviceSignature").put("bluetooth", BluetoothInfoCollector.fillAllFields(JSONObject.NULL));
            }

            JSONObject extra = new AccountInfo().collectAccountInfo(inventory.context);
            inventory.signature.getJSONObject("deviceSignature").put("extra", extra);

            // fall back to the telephony address when no wifi address was found
            if (ipAddress.toString().equalsIgnoreCase("null")) {
                inventory.placeholder = telephonyIpAddress;
            } else {
                inventory.placeholder = ipAddress;
            }
            // The same placeholder value is what getDeviceIP later returns.
            inventory.signature.put("ipAddress", inventory.placeholder);

            if (inventory.context.getPackageManager()
                    .checkPermission("android.permission.ACCESS_FINE_LOCATION", inventory.context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                location.put("latitude", JSONObject.NULL);
                location.put("longitude", JSONObject.NULL);
                // The updater is given this object as its callback and done is not set here, so
                // the immediate onResponse below is skipped.
                inventory.locationUpdater = inventory.new LocationUpdater(inventory.context, this);
            } else {
                location.put("latitude", JSONObject.NULL);
                location.put("longitude", JSONObject.NULL);
                inventory.done = true;
            }
            inventory.signature.getJSONObject("deviceSignature").put("location", location);

            if (inventory.done) {
                onResponse(inventory.signature.toString(), null);
            }
        } catch (JSONException exception) {
            onResponse(inventory.signature.toString(),
                    new RMError(exception, 1007,
                    "Exception while preparing String Object which binds all the device DNA details."));
        } catch (RMError error) {
            onResponse(inventory.signature.toString(), error);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Assigned after the try block, which every catch completes normally, so the JavaScript
        // methods can rely on it.
        authenticationDetails = AuthenticationDetails.getInstance();
    }

    public String getDeviceIP()  {
        // Reads the shared source, so it reflects the most recent wrapper construction.
        return ((LocationSignal) rmDeviceInventory).placeholder.toString();
    }

    @JavascriptInterface
    public String getDeviceName() {
        // A 12-character manufacturer and a 15-character model give 30 characters with the
        // separator, over the limit, so only the model is returned.
        String deviceName = Build.MANUFACTURER + " - " + Build.MODEL;

        if (deviceName.length() > 25) {
            LogUtil.d(TAG, "Device name: " + deviceName + " is longer than the 25 character limit.");
            deviceName = Build.MODEL;
        }

        LogUtil.d(TAG, "Fetching device name: " + deviceName);
        return deviceName;
    }

    @JavascriptInterface
    public void setRADeviceID(String mRADeviceID) {
        LogUtil.d(TAG, "Saving device ID: " + mRADeviceID);
        // Persisted through AuthenticationDetails so getRADeviceID returns it later, even from
        // another wrapper.
        authenticationDetails.setTwoFactorDeviceID(context, mRADeviceID);
    }

    @JavascriptInterface
    public String getRADeviceID() {
        String mRADeviceID = authenticationDetails.getTwoFactorDeviceID(context);
        LogUtil.d(TAG, "Fetching device ID: " + mRADeviceID);
        return mRADeviceID;
    }

    @JavascriptInterface
    public String getRAMFP() {
        if (mResponse != null) {
            // The invalid-character pattern comes from the content config, or the non-ASCII
            // default when none is set.
            return Utils.getInnerSignature(mResponse, contentFileManager.getInvalidCharacterRegex());
        }

        return "";
    }

    @Override
    public void onResponse(final String rmResponse, RMError rmError) {
        // Keeps only the response text, replacing any earlier one; getRAMFP reads it.
        mResponse = rmResponse;
    }

    public void deleteRMDeviceId() {
    }

    public void storeRMDeviceId(String deviceId) {
    }

    public String getRMDeviceId() {
        return null;
    }
}
