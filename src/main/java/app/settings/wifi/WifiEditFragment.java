/*
 * Base screen for editing router Wi-Fi details, which drives a WifiReconnector and reacts to its
 * state changes with dialogs and recovery steps. onAttach builds the reconnector from the
 * serialized WiFiDetails argument, and the reconnector then calls onReconnectStateChanged, which
 * shows a success dialog, an error or the reconnect-failed dialog. Recovery either restarts the
 * reconnect through reconnectWifi, opens system Wi-Fi settings with request code 100, or runs a
 * Wi-Fi scan whose receiver looks for the edited SSID. scanInProgress and scanReceiver are shared
 * by the lifecycle callbacks, the scan code and ReceiverUnregisterTask.
 */
package app.settings.wifi;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import app.log.DialogActionListener;
import app.log.MisLog;
import app.text.NetworkMonitor;
import app.settings.base.HubAwareFragment;
import app.settings.base.WifiUtils;
import app.ui.dialog.DialogFactory;
import app.error2.ErrorHandler;
import app.analytics2.HubManager;

import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.WiFiDetails;

import java.util.List;

public abstract class WifiEditFragment extends HubAwareFragment implements
        WifiReconnector.ReconnectCallback {

    /**
     * Bundle key under which the WiFiDetails must be supplied; onAttach reads it, so the argument
     * has to be set before the fragment attaches.
     */
    public static final String WIFI_ARG_KEY = WifiEditFragment.class.getCanonicalName().concat("ARG_WIFI");

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment; the scan receiver uses it to defer unregistering.
     */
    public Handler handler = new Handler();
    public WifiReconnector reconnector;
    public WiFiDetails wifiDetails;

    public ScanResultReceiver scanReceiver;
    /**
     * Set when a scan starts and cleared by the first scan broadcast; onResume re-registers the
     * receiver only while it is true.
     */
    public boolean scanInProgress;
    /**
     * Selects the event and error codes logged by reconnectWifi and showReconnectFailedDialog, and
     * is set before the retries the app starts on its own.
     */
    public boolean autoReconnect = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 is the target request code given to the success dialog. Before Android Q the
        // reconnect starts at once; from Q on the reconnect-failed dialog is shown instead, with
        // autoReconnect set so that it uses the timed-out code.
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                reconnectWifi();
            } else {
                autoReconnect = true;
                showReconnectFailedDialog();
            }
        } else if (requestCode == 100) {
            // Code 100 is the return from the Wi-Fi settings screen opened by openWifiSettings;
            // pending state is reset before the display refreshes.
            resetPendingState();
            refreshDisplay();

            // connect to the new network and re-run network discovery
            if (NetworkMonitor.instance.networkType == NetworkMonitor.NetworkType.WIFI) {
                reconnector.startDiscovery();
            } else {
                // When not yet on Wi-Fi, the reconnect cycle restarts with a fresh retry budget,
                // the same steps as reconnectWifi but without its event code or display refresh.
                reconnector.setState(WifiReconnector.ReconnectState.RECONNECTING);
                reconnector.retryCount = 0;
                reconnector.attemptReconnect();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The reconnector receives the argument details plus the current admin password, which it
        // passes on as its account id.
        wifiDetails = (WiFiDetails) getArguments().getSerializable(WIFI_ARG_KEY);
        String adminPassword = HubManager.getInstance().getCurrentAdminPassword();
        reconnector = new WifiReconnector(context, wifiDetails, adminPassword, this);

        // only check the ssid if we have permission to run wifi scans
        reconnector.checkSsid = hasPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? Manifest.permission.ACCESS_FINE_LOCATION
                : Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with registerScanReceiver in onResume; scanInProgress is left set, so a scan still
        // pending gets its receiver back on resume.
        Activity activity = getActivity();
        if (scanReceiver != null && activity != null) {
            activity.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request 101 is handled, and empty arrays from a cancelled request are ignored; a
        // grant resets pending state and starts the scan, while a denial is only logged.
        if (requestCode != 101) {
            return;
        }
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MisLog.findEventByCode("NETWORK_SETTINGS_AUTO_RECONNECT_PERMISSION_GRANTED");
            resetPendingState();
            startWifiScan();
        } else {
            MisLog.findEventByCode("NETWORK_SETTINGS_AUTO_RECONNECT_PERMISSION_DENIED");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerScanReceiver();
    }

    /**
     * The code passed to the error handler depends on autoReconnect. The listener's ordinal 1
     * waits 500 ms and then scans if the location permission is held (fine from Q, coarse before),
     * else falls back to manual edit; ordinal 2 opens Wi-Fi settings.
     */
    public final void showReconnectFailedDialog() {
        String errorCode = "NETWORK_SETTINGS_FAILED_TO_RECONNECT";
        if (autoReconnect) {
            errorCode = "NETWORK_SETTINGS_AUTO_RECONNECT_WIFI_TIMED_OUT";
        }

        ErrorHandler.getInstance().logEvent(errorCode, "", new DialogActionListener() {
            @Override
            public void onDialogAction(MISEvent.DialogAction action, String tag) {
                switch (action.ordinal()) {
                    case 1:
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hasPermission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                        ? Manifest.permission.ACCESS_FINE_LOCATION
                                        : Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    MisLog.findEventByCode("NETWORK_SETTINGS_AUTO_RECONNECT_PERMISSION_AVAILABLE");
                                    startWifiScan();
                                } else {
                                    fallbackToManualEdit();
                                }
                            }
                        }, 500);
                        break;
                    case 2:
                        openWifiSettings();
                        break;
                }
            }
        });
    }

    public abstract void refreshDisplay();

    public abstract void resetPendingState();

    public abstract void hideProgress();

    /**
     * Called for WIFI_UPDATE_FAILED; the progress is hidden before the inline edit failure is
     * reported.
     */
    public void handleEditFailure() {
        hideProgress();
        ErrorHandler.getInstance().logInlineError("NETWORK_SETTINGS_EDIT_WIFI_FAILED");
    }

    public abstract void fallbackToManualEdit();

    @Override
    @NonNull
    public String getRouteName() {
        return "WiFiEdit";
    }

    @StringRes
    public abstract int getMessageResId();

    public void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // Request code 100 routes the return through onActivityResult, which resumes discovery or
        // reconnecting.
        startActivityForResult(intent, 100);
    }

    // WifiReconnector state change
    public void onReconnectStateChanged(WifiReconnector.ReconnectState state) {
        // IDLE, WIFI_UPDATE_IN_PROGRESS, RECONNECTING and DISCOVERY_IN_PROGRESS are not listed and
        // cause no action here.
        switch (state) {
            case WIFI_UPDATE_FAILED:
                handleEditFailure();
                break;

            case WIFI_DETAILS_UPDATED:
                FragmentManager fm = getFragmentManager();
                // The dialog appears only when a FragmentManager exists and isFragmentSafe()
                // agrees; otherwise the success is only logged and no reconnect prompt is shown.
                if (fm != null && isFragmentSafe()) {
                    // show alert indicating the success and ask for auto reconnect
                    hideProgress();

                    DialogFactory dialog = new DialogFactory();

                    Bundle args = new Bundle();
                    args.putInt("message", getMessageResId());

                    dialog.setArguments(args);
                    // Target request code 101 ties the dialog's result to onActivityResult, which
                    // starts the reconnect.
                    dialog.setTargetFragment(this, 101);
                    dialog.show(fm, "SUCCESS");
                } else {
                    MisLog.info("FM_NULL or fragment not safe " + fm);
                }

                break;

            case RECONNECT_FAILED:
                // we can't reconnect automatically; the failure dialog lets the user start a
                // wifi scan (if location permission is available) to look for the network
                showReconnectFailedDialog();
                break;

            case DISCOVERY_FAILED:
                // The listener lets the user restart the reconnect automatically or open Wi-Fi
                // settings.
                ErrorHandler.getInstance().logEvent(
                        "NETWORK_SETTINGS_DISCOVERY_FAILED",
                        "",
                        new ReconnectDialogListener(this));
                break;
        }
    }

    public final void registerScanReceiver() {
        Activity activity = getActivity();
        // Registers only while a scan is pending and no receiver exists, so calls from both
        // startWifiScan and onResume never register a second receiver.
        if (activity == null || !scanInProgress || scanReceiver != null) {
            MisLog.info(String.format("SKIP_REGISTER_RECEIVER act=%s scan-progress=%s", activity, scanInProgress));
            return;
        }

        IntentFilter scanIntentFilter = new IntentFilter();
        scanIntentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

        scanReceiver = new ScanResultReceiver();
        activity.registerReceiver(scanReceiver, scanIntentFilter);
    }

    public final void startWifiScan() {
        Context context = getContext();
        if (context == null) {
            MisLog.info("Context is null in network settings scan wifi");
            return;
        }

        // The flag has to be set before registerScanReceiver, whose guard skips registration while
        // no scan is pending.
        scanInProgress = true;
        refreshDisplay();
        registerScanReceiver();
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Results arrive through the SCAN_RESULTS_AVAILABLE_ACTION broadcast handled by
        // ScanResultReceiver.
        wifiManager.startScan();
    }

    public final void reconnectWifi() {
        String eventCode;
        if (autoReconnect) {
            eventCode = "NETWORK_SETTINGS_AUTO_RECONNECT_REQUESTED";
        } else {
            eventCode = "NETWORK_SETTINGS_START_JOIN_NETWORK";
        }
        MisLog.findEventByCode(eventCode);

        refreshDisplay();
        reconnector.setState(WifiReconnector.ReconnectState.RECONNECTING);
        // Resetting the count gives onReconnectTimeout its full budget of attempts before
        // RECONNECT_FAILED is reported.
        reconnector.retryCount = 0;
        reconnector.attemptReconnect();
    }

    /**
     * Receives scan-result broadcasts while registered and decides whether the edited network is
     * in range.
     */
    public class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            MisLog.debug("onReceive: " + intent.toString());

            // unregister the receiver once results arrive
            handler.post(new ReceiverUnregisterTask(WifiEditFragment.this));

            // Unregistering is posted rather than done inline, so it runs after onReceive returns.
            // Only the first broadcast of a scan is acted on, because scanInProgress is cleared at
            // once.
            if (scanInProgress) {
                boolean foundNetwork = false;

                scanInProgress = false;
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> scanResults = wifiManager.getScanResults();

                String wifiDetailsSSID = reconnector.details.getSsid();

                // Blank SSIDs are skipped, and the others are normalized with
                // WifiUtils.normalizeSsid before being compared with the reconnector's SSID; the
                // loop stops at the first match.
                for (ScanResult result : scanResults) {
                    if (result.SSID == null || result.SSID.length() == 0) {
                        continue;
                    }
                    if (WifiUtils.normalizeSsid(result.SSID).equals(wifiDetailsSSID)) {
                        foundNetwork = true;
                        break;
                    }
                }

                MisLog.info("NETWORK_SETTINGS");
                // The auto reconnect runs only when the network is in range and the last
                // connectWifi call reported the old network removed; otherwise the not-found event
                // offers Wi-Fi settings.
                if (foundNetwork && reconnector.oldNetworkRemoved) {
                    autoReconnect = true;
                    reconnectWifi();
                } else {
                    ErrorHandler.getInstance().logEvent(
                            "NETWORK_SETTINGS_AUTO_RECONNECT_WIFI_NOT_FOUND",
                            "",
                            new OpenWifiSettingsListener(WifiEditFragment.this)
                    );
                }
            }
        }
    }
}
