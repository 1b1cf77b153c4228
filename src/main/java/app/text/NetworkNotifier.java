/*
 * Delivers the monitor's current network type to one listener, but only if that listener is still
 * in the monitor's set when the task runs; otherwise it logs that the listener was dropped. The
 * type is read at run time, not when the task was posted.
 */
package app.text;

import app.log.MisLog;

public class NetworkNotifier implements Runnable {
    public final NetworkMonitor.NetworkListener listener;
    public final NetworkMonitor monitor;

    public NetworkNotifier(NetworkMonitor monitor, NetworkMonitor.NetworkListener listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (monitor.listeners.contains(listener)) {
            MisLog.debug(String.format("Notifying %s state %s", listener, monitor.networkType));
            listener.onNetworkChanged(monitor.networkType);
        } else {
            MisLog.findEventByCode("NetworkListener was unregistered: " + listener);
        }
    }
}
