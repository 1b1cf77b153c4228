/*
 * Runnable that unregisters the owner's scan receiver from the owner's activity and clears the
 * field, doing nothing when either is already gone.
 */
package app.settings.wifi;

import android.app.Activity;

public class ReceiverUnregisterTask implements Runnable {
    public final WifiEditFragment owner;

    public ReceiverUnregisterTask(WifiEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Activity activity = owner.getActivity();
        if (owner.scanReceiver != null && activity != null) {
            activity.unregisterReceiver(owner.scanReceiver);
            owner.scanReceiver = null;
        }
    }
}
