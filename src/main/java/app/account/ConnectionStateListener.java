/*
 * Mirrors connection-monitor state changes into the activity's serviceProblemLiveData.
 */
package app.account;

import app.settings.base.ConnectionMonitor;

import com.bt.btserviceapp.navigation.NavigationActivity;

public final class ConnectionStateListener implements ConnectionMonitor {
    public final NavigationActivity activity;

    public ConnectionStateListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(ConnectionState state) {
        // ordinal 0 is the disconnected state, 1 and 2 are connected states
        switch (state.ordinal()) {
        // Ordinals 1 and 2 set the value to true and 0 sets it to false, while any other ordinal
        // leaves it unchanged; setValue requires the main thread.
        case 1:
        case 2: {
            activity.serviceProblemLiveData.setValue(true);

            break;
        }
        case 0: {
            activity.serviceProblemLiveData.setValue(false);

            break;
        }
        }
    }
}
