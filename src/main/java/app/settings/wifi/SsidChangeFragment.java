/*
 * Fills WifiValueEditFragment in for the network name. The field starts with the reconnector's
 * SSID, and an edit builds WiFiDetails with the new name and the password from wifiDetails. The
 * text is validated as a main Wi-Fi SSID, and the updated-network message resource is supplied.
 */
package app.settings.wifi;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.WiFiDetails;

/** A new name for the home Wi-Fi network. */
public class SsidChangeFragment extends WifiValueEditFragment {

    @Override
    public String currentValue() {
        return reconnector.details.getSsid();
    }

    @Override
    public WiFiDetails edited(String value) {
        return new WiFiDetails(value, wifiDetails.getPassword());
    }

    @Override
    public Jni.StringType valueType() {
        return Jni.StringType.STRING_TYPE_MAIN_WIFI_SSID;
    }

    @Override
    public int getMessageResId() {
        return R.string.myh_connected_to_updated_network;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "SsidChange";
    }
}
