package bt.com.advancedauthentication;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import device.signals.a;
import device.signals.b;
import device.signals.c_2;
import device.signals.d;
import device.signals.e;
import device.signals.f;
import device.signals.g_2;
import device.signals.h_2;
import device.signals.j_2;
import device.signals.k_2;
import device.signals.l_2;

import com.ca.mobile.riskminder.RMError;

import org.json.JSONException;
import org.json.JSONObject;

public class CARiskMinderWrapper implements g_2 {

    private final String TAG = CARiskMinderWrapper.class.getSimpleName();

    private final AuthenticationDetails authenticationDetails;
    private final e rmDeviceInventory;
    private String mResponse;
    private final ContentFileManager contentFileManager;
    private final Context context;

    public CARiskMinderWrapper(@NonNull Context context) {
        this.context = context;
        contentFileManager = new ContentFileManager(context);

        // start the collection
        e.a mode = e.a.SDK;
        if (f.a_4 == null) {
            f.a_4 = new f(context, mode);
        }
        rmDeviceInventory = f.a_4;
        f inventory = (f) rmDeviceInventory;
        inventory.d = new JSONObject();
        try {
            Object ipAddress = ((c_2.a) null).a;
            inventory.g = new b();
            JSONObject deviceSignatureObject = new JSONObject();
            inventory.d.put("deviceSignature", deviceSignatureObject);
            inventory.d.getJSONObject("deviceSignature").put("collector", "Android");
            inventory.d.getJSONObject("deviceSignature").put("collectorVersion", "8.2");
            JSONObject system = new d().a(inventory.b);
            inventory.d.getJSONObject("deviceSignature").put("system", system);
            JSONObject screen = new j_2().a(inventory.b);
            inventory.d.getJSONObject("deviceSignature").put("screen", screen);

            // user agent without backslashes and with slashes turned into spaces
            JSONObject browser = new JSONObject();
            String userAgent = System.getProperty("http.agent");
            browser.put("userAgent",
                    userAgent != null && !userAgent.equalsIgnoreCase("") ? userAgent.replace("\\", "").replace("/", " ")
                    : userAgent);
            inventory.d.getJSONObject("deviceSignature").put("browser", browser);

            JSONObject location = new JSONObject();
            if (inventory.b.getPackageManager()
                    .checkPermission("android.permission.ACCESS_WIFI_STATE", inventory.b.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                JSONObject wifi = new l_2().a(inventory.b);
                wifi.put("userEnabled", Boolean.TRUE);
                inventory.d.getJSONObject("deviceSignature").put("wifi", wifi);
                ipAddress = l_2.a_4;
            } else {
                JSONObject wifi = l_2.b(JSONObject.NULL);
                wifi.put("userEnabled", Boolean.FALSE);
                inventory.d.getJSONObject("deviceSignature").put("wifi", wifi);
            }

            k_2 telephonyCollector = new k_2();
            JSONObject telephony = telephonyCollector.b(inventory.b, ipAddress);
            inventory.d.getJSONObject("deviceSignature").put("telephony", telephony);
            Object telephonyIpAddress = telephonyCollector.b;

            if (inventory.b.getPackageManager()
                    .checkPermission("android.permission.CAMERA", inventory.b.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                inventory.d.getJSONObject("deviceSignature").put("camera", inventory.g.b(inventory.b));
            } else {
                inventory.d.getJSONObject("deviceSignature").put("camera", b.c(JSONObject.NULL));
            }

            if (inventory.b.getPackageManager()
                    .checkPermission("android.permission.BLUETOOTH", inventory.b.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                JSONObject bluetooth = new a().a(inventory.b);
                inventory.d.getJSONObject("deviceSignature").put("bluetooth", bluetooth);
            } else {
                inventory.d.getJSONObject("deviceSignature").put("bluetooth", a.b(JSONObject.NULL));
            }

            JSONObject extra = new h_2().a(inventory.b);
            inventory.d.getJSONObject("deviceSignature").put("extra", extra);

            // fall back to the telephony address when no wifi address was found
            if (ipAddress.toString().equalsIgnoreCase("null")) {
                inventory.f = telephonyIpAddress;
            } else {
                inventory.f = ipAddress;
            }
            inventory.d.put("ipAddress", inventory.f);

            if (inventory.b.getPackageManager()
                    .checkPermission("android.permission.ACCESS_FINE_LOCATION", inventory.b.getPackageName())
                    == PackageManager.PERMISSION_GRANTED) {
                location.put("latitude", JSONObject.NULL);
                location.put("longitude", JSONObject.NULL);
                inventory.c_4 = inventory.new b(inventory.b, this, null);
            } else {
                location.put("latitude", JSONObject.NULL);
                location.put("longitude", JSONObject.NULL);
                inventory.h = true;
            }
            inventory.d.getJSONObject("deviceSignature").put("location", location);

            if (inventory.h) {
                onResponse(inventory.d.toString(), null);
            }
        } catch (JSONException exception) {
            onResponse(inventory.d.toString(),
                    new RMError(exception, 1007,
                    "Exception while preparing String Object which binds all the device DNA details."));
        } catch (RMError error) {
            onResponse(inventory.d.toString(), error);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        authenticationDetails = AuthenticationDetails.getInstance();
    }

    public String getDeviceIP()  {
        return ((f) rmDeviceInventory).f.toString();
    }

    @JavascriptInterface
    public String getDeviceName() {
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
            return Utils.getInnerSignature(mResponse, contentFileManager.getInvalidCharacterRegex());
        }

        return "";
    }

    @Override
    public void onResponse(final String rmResponse, RMError rmError) {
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
