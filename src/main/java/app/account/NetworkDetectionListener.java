package app.account;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.AppConfig;

import app.settings.base.ConnectionMonitor;

import com.bt.btserviceapp.navigation.NavigationActivity;

/**
 * Records connectivity in AppConfig and announces that network detection has finished.
 */
public final class NetworkDetectionListener implements ConnectionMonitor {
    public final NavigationActivity activity;

    public NetworkDetectionListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(ConnectionState state) {
        // ordinal 0 is the disconnected state, 1 and 2 are connected states
        switch (state.ordinal()) {
        // Both states send the same broadcast, so receivers must read AppConfig.connected for the
        // result. Other ordinals send nothing.
        case 1:
        case 2: {
            // Set before the broadcast, so receivers see the new value.
            AppConfig.connected = true;

            // inform subscribers that the current connection state is now known

            LocalBroadcastManager
                .getInstance(activity)
                .sendBroadcast(new Intent("SH2_NETWORK_DETECTION_COMPLETE"));

            break;
        }
        case 0: {
            AppConfig.connected = false;

            // inform subscribers that the current connection state is now known

            LocalBroadcastManager
                .getInstance(activity)
                .sendBroadcast(new Intent("SH2_NETWORK_DETECTION_COMPLETE"));

            break;
        }
        }
    }
}
