/*
 * Dialog listener that, for any action or tag it receives, sends the user to the system Wi-Fi
 * settings through its owning WifiEditFragment.
 */
package app.settings.wifi;

import app.log.DialogActionListener;

import com.bt.whw.shared.logging.MISEvent;

public class OpenWifiSettingsListener implements DialogActionListener {
    public final WifiEditFragment owner;

    public OpenWifiSettingsListener(WifiEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(MISEvent.DialogAction action, String tag) {
        owner.openWifiSettings();
    }
}
