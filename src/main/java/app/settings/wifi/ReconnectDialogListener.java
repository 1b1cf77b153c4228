/*
 * Dialog listener that maps the dialog action's ordinal to a recovery step on the owning
 * WifiEditFragment: ordinal 1 marks the retry as automatic and restarts the reconnect, ordinal 2
 * opens Wi-Fi settings, and other ordinals are ignored.
 */
package app.settings.wifi;

import app.log.DialogActionListener;

import com.bt.whw.shared.logging.MISEvent;

public class ReconnectDialogListener implements DialogActionListener {
    public final WifiEditFragment owner;

    public ReconnectDialogListener(WifiEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogAction(MISEvent.DialogAction action, String tag) {
        switch (action.ordinal()) {
            case 1:
                owner.autoReconnect = true;
                owner.reconnectWifi();
                break;
            case 2:
                owner.openWifiSettings();
                break;
        }
    }
}
