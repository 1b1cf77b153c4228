/*
 * Runs the router Wi-Fi edit, then rejoins the phone to the edited network and starts network
 * discovery, reporting each step to the fragment through setState. The update and discovery run as
 * AsyncTasks on the thread pool and call back here. Reconnecting disconnects, waits 10 s,
 * connects, and then waits up to 20 s for NetworkMonitor to report Wi-Fi, retrying on timeout. The
 * handler, retryCount and oldNetworkRemoved are shared by these steps, and WifiEditFragment also
 * sets state, retryCount and checkSsid directly.
 */
package app.settings.wifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;

import app.log.MisLog;
import app.text.NetworkMonitor;
import app.network.discovery.NetworkDiscoveryTask;
import app.lte.UpdateWifiDetailsTask;
import app.settings.base.WifiUtils;

import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.WiFiDetails;
import com.bt.whw.shared.network.discovery.NetworkCheckResult;
import com.bt.whw.shared.network.discovery.NetworkDiscoveryStatus;

/**
 * Updates the router wifi details, reconnects to the changed network and reports each
 * state change to the owning {@link WifiEditFragment}.
 */
public class WifiReconnector implements UpdateWifiDetailsTask.Listener,
        NetworkDiscoveryTask.ResultCallback, NetworkMonitor.NetworkListener {

    public Context context;
    public WiFiDetails originalDetails;
    public WiFiDetails details;
    public String accountId;
    public UpdateWifiDetailsTask wifiUpdateTask;
    public NetworkDiscoveryTask discoveryTask;
    public ReconnectCallback callback;
    /**
     * Counts timed-out connect attempts; callers reset it to zero before calling attemptReconnect.
     */
    public int retryCount = 0;
    /**
     * Result of the last connectWifi call; retries and the scan-triggered reconnect go ahead only
     * while it is true.
     */
    public boolean oldNetworkRemoved;
    public int oldNetworkId = -1;
    public NetworkMonitor networkManager = NetworkMonitor.instance;
    /**
     * Set by the fragment from the location permission; when false, any Wi-Fi connection is
     * accepted without comparing SSIDs.
     */
    public boolean checkSsid = false;
    public ReconnectState state = ReconnectState.IDLE;
    public Handler handler = new Handler();

    public Runnable retryTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onReconnectTimeout();
        }
    };

    public Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            // The listener is added before connecting, so a network change caused by this connect
            // reaches onNetworkChanged.
            networkManager.listeners.add(WifiReconnector.this);

            // Logs only the password length, not the password.
            MisLog.debug(String.format("Connect to %s:%s", details.getSsid(), details.getPassword().length()));

            oldNetworkRemoved = networkManager.connectWifi(context, details.getSsid(), details.getPassword());

            // only wait for 20 seconds for the new wifi network
            handler.postDelayed(retryTimeoutRunnable, 20000);
        }
    };

    public interface ReconnectCallback {
    }

    public enum ReconnectState {
        IDLE,
        WIFI_UPDATE_IN_PROGRESS,
        WIFI_UPDATE_FAILED,
        WIFI_DETAILS_UPDATED,
        RECONNECTING,
        RECONNECT_FAILED,
        DISCOVERY_IN_PROGRESS,
        DISCOVERY_FAILED,
    }

    /**
     * Both detail fields are built from the argument with the WiFiDetails copy constructor, and
     * accountId is passed on to the update and discovery tasks.
     */
    public WifiReconnector(Context context, WiFiDetails details, String accountId, ReconnectCallback callback) {
        this.context = context;
        originalDetails = new WiFiDetails(details);
        this.details = new WiFiDetails(details);
        this.accountId = accountId;
        this.callback = callback;
    }

    @Override
    public void onDiscoveryResult(NetworkCheckResult result) {
        if (result.getDiscoveryStatus() == NetworkDiscoveryStatus.SUCCESS) {
            MisLog.findEventByCode("NETWORK_SETTINGS_DISCOVERY_SUCCESS");

            // The callback is cast to WifiEditFragment because ReconnectCallback declares no
            // methods.
            WifiEditFragment fragment = ((WifiEditFragment) callback);
            fragment.hideProgress();
            fragment.router.navigate(fragment);
        } else {
            MisLog.findEventByCode("NETWORK_SETTINGS_DISCOVERY_FAILED");
            // A failed discovery counts as a timed-out attempt, so it may start another reconnect.
            onReconnectTimeout();
        }
    }

    public void startWifiUpdate() {
        // Only one update runs at a time; the field is cleared again in onWifiDetailsUpdated or
        // onError.
        if (wifiUpdateTask != null) {
            MisLog.info("mWifiTask is not null");
            return;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // Keeps the id of the current connection, or -1 when it can't be read.
            oldNetworkId = info.getNetworkId();
            MisLog.debug("old networkId " + oldNetworkId);
        } catch (Exception e) {
            MisLog.info("Error reading current networkId: " + e.toString());
            oldNetworkId = -1;
        }

        setState(ReconnectState.WIFI_UPDATE_IN_PROGRESS);

        // run the update on the thread pool
        wifiUpdateTask = new UpdateWifiDetailsTask(details, accountId, this);
        wifiUpdateTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onWifiDetailsUpdated(WiFiDetails wifiDetails) {
        wifiUpdateTask = null;
        setState(ReconnectState.WIFI_DETAILS_UPDATED);
    }

    @Override
    public void onError(ErrorResponse error) {
        wifiUpdateTask = null;
        MisLog.findEvent("NETWORK_SETTINGS_EDIT_WIFI_FAILED", String.valueOf(error));
        setState(ReconnectState.WIFI_UPDATE_FAILED);
    }

    public void startDiscovery() {
        setState(ReconnectState.DISCOVERY_IN_PROGRESS);
        discoveryTask = new NetworkDiscoveryTask(null, accountId, this);
        discoveryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("DefaultLocale")
    public final void onReconnectTimeout() {
        // Example: after reconnectWifi resets the count, the first two timeouts raise it to 1 and
        // 2 and retry, and the third reaches 3 and reports RECONNECT_FAILED, so at most three
        // attempts run; a false oldNetworkRemoved fails on the first timeout.
        retryCount++;
        MisLog.info(String.format("NETWORK_SETTINGS_RECONNECT_TIMED_OUT: retries %d, oldNetworkRemoved %s", retryCount, oldNetworkRemoved));
        if (retryCount < 3 && oldNetworkRemoved) {
            attemptReconnect();
        } else {
            // Leaving the listener list stops later network changes from starting discovery after
            // the failure.
            networkManager.listeners.remove(this);
            ((WifiEditFragment) callback).onReconnectStateChanged(ReconnectState.RECONNECT_FAILED);
        }
    }

    public final void attemptReconnect() {
        MisLog.info("NETWORK_SETTINGS_TRY_CONNECT");
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            // Disconnecting and then waiting 10 s before connectRunnable, plus its 20 s timeout,
            // gives roughly 30 s per attempt.
            wifiManager.disconnect();
        }
        handler.postDelayed(connectRunnable, 10000);
    }

    public final void setState(ReconnectState state) {
        this.state = state;

        // Without a callback only the field changes.
        if (callback == null) {
            return;
        }

        ((WifiEditFragment) callback).onReconnectStateChanged(state);
    }

    /**
     * Once wifi is connected, checks the joined network (when allowed) and starts discovery.
     */
    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType networkType) {
        if (networkType != NetworkMonitor.NetworkType.WIFI) {
            return;
        }
        MisLog.findEventByCode("NETWORK_SETTINGS_CONNECTED_TO_WIFI");

        networkManager.listeners.remove(this);
        // Removing the listener and the pending timeout ends this attempt, so the timeout can't
        // also count it as failed.
        handler.removeCallbacks(retryTimeoutRunnable);

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        String currentSsid = "";
        if (wifiManager != null) {
            String ssid = wifiManager.getConnectionInfo().getSSID();
            if (ssid != null) {
                currentSsid = WifiUtils.normalizeSsid(ssid);
            }
        }
        // On a mismatch the retry count is left unchanged, and attemptReconnect re-posts
        // connectRunnable, which re-adds the listener and a new timeout.
        if (checkSsid && !details.getSsid().equals(currentSsid)) {
            // joined a network other than the edited one, so try again
            MisLog.findEventByCode("NETWORK_SETTINGS_CONNECTED_TO_WRONG_NETWORK");
            MisLog.debug("Wrong network " + currentSsid);
            setState(ReconnectState.RECONNECTING);
            attemptReconnect();
        } else {
            startDiscovery();
        }
    }
}
