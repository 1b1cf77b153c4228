/*
 * Tracks whether the device is disconnected, on Wi-Fi or on mobile data, and tells registered
 * listeners after that changes; it also adds, checks and reconnects Wi-Fi networks. The
 * constructor registers for connectivity broadcasts, reads the initial type and creates the
 * Handler used for delayed notification. onReceive re-reads the type, and on a change it restarts
 * a 2-second delayed notifyTask, which posts one NetworkNotifier per listener. Each notifier reads
 * networkType when it runs, so listeners get the latest value. The Wi-Fi helpers branch on Android
 * Q: from Q they use the network suggestion API, and below it they use the stored
 * WifiConfiguration list.
 */
package app.text;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.MisLog;
import app.settings.base.WifiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NetworkMonitor extends BroadcastReceiver {
    public static NetworkMonitor instance;

    public interface NetworkListener {
        void onNetworkChanged(NetworkType netType);
    }

    public enum NetworkType {DISCONNECTED, WIFI, MOBILE_DATA}

    /**
     * A set, so adding a listener twice registers it once; NetworkNotifier checks membership at
     * delivery, so a listener removed during the delay is skipped.
     */
    public Set<NetworkListener> listeners = new HashSet<>();
    /**
     * Stays DISCONNECTED until the constructor's first updateNetworkType call.
     */
    public NetworkType networkType = NetworkType.DISCONNECTED;
    public Handler handler;

    /**
     * Runs on the handler's thread; the Handler created inside binds to that same thread's Looper,
     * so each listener's notification runs as its own later message.
     */
    public Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            for (NetworkListener listener : listeners) {
                new Handler().post(new NetworkNotifier(NetworkMonitor.this, listener));
            }
        }
    };

    public NetworkMonitor(Context context) {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        updateNetworkType(context);

        // The no-argument Handler binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, such as the main thread.
        handler = new Handler();
    }


    @SuppressLint("MissingPermission")
    public boolean connectWifi(@NonNull Context context, String SSID, String password) {
        MisLog.info("ConnectWifi " + SSID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder();
            builder.setSsid(SSID);
            builder.setWpa2Passphrase(password);
            ArrayList<WifiNetworkSuggestion> list = new ArrayList<>();
            WifiNetworkSuggestion e = builder.build();
            list.add(e);
            int status = wifiManager.addNetworkSuggestions(list);
            MisLog.debug("ConnectWifi.AddSuggestion.Result." + status);
            if (status != WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                return false;
            } else {
                return true;
            }
        } else {

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // remove any existing configuration for this SSID
            List<WifiConfiguration> list = safeGetConfiguredNetworks(wifiManager);
            // When stored networks cannot be read, nothing is added and false is returned.
            if (list == null) {
                return false;
            }
            for (WifiConfiguration i : list) {
                // Stored SSIDs are compared after WifiUtils.normalizeSsid, while the argument is
                // compared as given.
                if (WifiUtils.normalizeSsid(i.SSID).equals(SSID)) {
                    boolean status = wifiManager.removeNetwork(i.networkId);
                    MisLog.info("RemoveNetwork.Result." + status);
                }
            }

            // Add a new network and connect to it
            WifiConfiguration wifiConfig = new WifiConfiguration();
            // WifiConfiguration expects quoted strings, so SSID MyNet is stored as "MyNet" with
            // the quotes included; the same applies to the passphrase.
            wifiConfig.SSID = String.format("\"%s\"", SSID);
            wifiConfig.preSharedKey = String.format("\"%s\"", password);

            final int networkId = wifiManager.addNetwork(wifiConfig);
            wifiManager.disconnect();
            wifiManager.enableNetwork(networkId, true);
            boolean r6 = wifiManager.reconnect();
            MisLog.info("Connect_WIFI.WM_RECONNECT." + r6);

            // The result reflects reconnect() alone.
            return r6;
        }
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    @Nullable
    public final List<WifiConfiguration> safeGetConfiguredNetworks(WifiManager wifiManager) {
        List<WifiConfiguration> list;
        try {
            list = wifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            MisLog.info("WifiConfig.SecurityException." + e.getMessage());
            return null;
        }

        if (list == null) {
            MisLog.info("WifiConfig.NullList");
            return null;
        }

        if (list.isEmpty()) {
            MisLog.info("WifiConfig.EmptyList");
            return list;
        }
        return list;
    }


    @SuppressWarnings("deprecation")
    public NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }


    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public boolean isWifiConfigured(Context context, String SSID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        } else {
            MisLog.info("CHECK_WIFI: " + SSID);

            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            List<WifiConfiguration> list = safeGetConfiguredNetworks(wifiManager);
            if (list == null) {
                return false;
            }
            for (WifiConfiguration i : list) {
                if (WifiUtils.normalizeSsid(i.SSID).equals(SSID)) {
                    return true;
                }
            }

            return false;
        }
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public boolean reconnectWifi(Context context, String SSID)
    {
        MisLog.info("RECONNECT_WIFI: " + SSID);

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> list = safeGetConfiguredNetworks(wifiManager);
        if (list == null) {
            return false;
        }
        for (WifiConfiguration i : list) {
            if (WifiUtils.normalizeSsid(i.SSID).equals(SSID)) {
                MisLog.debug(String.format("RECONNECT_WIFI %s", SSID));
                if (!wifiManager.disconnect()) {
                        MisLog.info("RECONNECT_WIFI.Disconnect.Failed");
                    }
                    if (!wifiManager.enableNetwork(i.networkId, true)) {
                        MisLog.info("RECONNECT_WIFI.Enable.Failed");
                    }
                    boolean res = wifiManager.reconnect();
                    if (!res) {
                        MisLog.info("RECONNECT_WIFI.Reconnect.Failed");
                    }
                    return res;
                }
            }
            MisLog.info(String.format("RECONNECT_WIFI.SSID_NOT_FOUND: %s/%s", SSID, list.size()));
            return false;
    }

    /**
     * If the connectivity service is missing, networkType keeps its previous value. From Q on, the
     * type is reset to DISCONNECTED first; Wi-Fi transport is checked before cellular, so a
     * network with both reports WIFI, and any other transport stays DISCONNECTED. Below Q, the
     * active network must be both available and connected to count.
     */
    public final void updateNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            MisLog.reportError("ConnectivityManagerNull");
            return;
        }

        {
            // This block only logs; networkType is set below.
            NetworkInfo ninfo = cm.getActiveNetworkInfo();
            if (ninfo != null) {
                MisLog.debug(String.format("ActiveNetworkInfo: connected=%s type=%s", ninfo.isConnected(), ninfo.getTypeName()));
            } else {
                MisLog.debug("ActiveNetworkInfo: null");
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Network activeNetwork = cm.getActiveNetwork();
            networkType = NetworkType.DISCONNECTED;

            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        networkType = NetworkType.WIFI;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        networkType = NetworkType.MOBILE_DATA;
                    } else {
                        MisLog.info(String.format("NO_WIFI_OR_CELLULAR TransportInfo: %s", networkCapabilities.getTransportInfo()));
                    }
                }
            }
        } else {
            NetworkInfo ninfo = cm.getActiveNetworkInfo();
            if (ninfo != null && ninfo.isAvailable() && ninfo.isConnected()) {
                if (ninfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = NetworkType.WIFI;
                } else if (ninfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = NetworkType.MOBILE_DATA;
                } else {
                    networkType = NetworkType.DISCONNECTED;
                }
            } else {
                networkType = NetworkType.DISCONNECTED;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final NetworkType oldType = networkType;
        updateNetworkType(context);

        if (networkType != oldType) {
            MisLog.debug(String.format("connection state changed from %s to %s", oldType, networkType));

            // notify listeners after a delay, restarting it on every change
            handler.removeCallbacks(notifyTask);
            // Example: a change from DISCONNECTED to WIFI at 0 s schedules a notification for 2 s;
            // a change back to DISCONNECTED at 1 s cancels it and schedules one for 3 s. Listeners
            // then receive DISCONNECTED once, even though the type ended where it started.
            handler.postDelayed(notifyTask, 2000);
        }
    }
}
