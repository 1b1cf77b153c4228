/*
 * Shown while the device joins the network read from a QR code. onAttach creates the handler that
 * onCreate then uses. onCreate either finishes at once, if the active network already matches the
 * SSID, or arms a 20 s timeout, registers with NetworkMonitor and starts a connect. A matching
 * WIFI change in onNetworkChanged ends in success. The timeout logs a failure event, and dialog
 * actions then route with NETWORK_CONNECT_FAILED. onDetach cancels both the timeout and the
 * listener.
 */
package app.wifisetup.qrcode;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.disc.model.ParcelableTriple;
import app.error2.ErrorHandler;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.text.NetworkMonitor;
import app.ui.BaseFragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.logging.MISEvent;

/**
 * Fragment to show while attempting to connect a device to a wifi network identified by a QR code.
 */
public class QrConnectingFragment extends BaseFragment implements NetworkMonitor.NetworkListener, DialogActionListener {

    /**
     * Stored under the "result" key for the router.
     */
    public enum ConnectionResult2 {
        NETWORK_CONNECT_SUCCESS, NETWORK_CONNECT_FAILED
    }

    public static final int requestCode = 0;
    /**
     * first is the SSID, second the password, as passed to connectWifi.
     */
    public ParcelableTriple networkDetails;
    /**
     * Created in onAttach, which runs before onCreate posts the timeout.
     */
    public Handler handler;

    @NonNull
    @Override
    public String getRouteName() {
        return "QrConnecting";
    }

    public Runnable connectionTimeout = new Runnable() {
        @Override
        public void run() {

            // onDetach normally removes this callback. The check also skips the work if the
            // fragment has already been detached.
            if (QrConnectingFragment.this.isDetached()) {
                return;
            }
            // Connection timed out: stop listening and report the failure.
            NetworkMonitor.instance.listeners.remove(QrConnectingFragment.this);
            handler.removeCallbacks(connectionTimeout);
            // The event name depends on whether broadband is reported, which separates failures
            // with and without a broadband connection.
            ErrorHandler.getInstance().logEvent(
                    HubManager.getInstance().hasBroadband() ? "MYH_STARTUP_QR_CODE_NETWORK_CONNECT_FAILURE" :
                            "MYH_STARTUP_QR_CODE_NETWORK_CONNECT_FAILURE_NOBB", "", QrConnectingFragment.this);

        }
    };

    @Override
    public void onDialogAction(MISEvent.DialogAction action, String contentId) {

        final Bundle args = new Bundle();
        // Every dialog action routes with a failed result, along with the chosen action and the
        // network details, for the next route to act on.
        args.putSerializable("result", ConnectionResult2.NETWORK_CONNECT_FAILED);
        args.putSerializable("action", action);
        args.putParcelable("networkDetails", networkDetails);
        router.navigateWithBundle(this, args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.loading_overlay, container, false);

        ((TextView) view.findViewById(R.id.loading_overlay_text)).setText(
                getString(R.string.myh_connecting_to_network, networkDetails.first));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling the timeout and unregistering keeps callbacks from reaching a detached
        // fragment.
        handler.removeCallbacks(connectionTimeout);
        NetworkMonitor.instance.listeners.remove(this);
    }

    public final void finishWithSuccess() {
        final Bundle args = new Bundle();
        args.putParcelable("networkDetails", networkDetails);
        args.putSerializable("result", ConnectionResult2.NETWORK_CONNECT_SUCCESS);
        router.navigateWithBundle(this, args);
    }

    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        handler = new Handler();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // With no arguments nothing is connected and no timeout is armed.
        if (args == null) {
            MisLog.reportError("Args cannot be null in QR connecting fragment");
            return;
        }

        networkDetails = args.getParcelable("networkDetails");

        //Determine if we're already connected to the network
        final NetworkMonitor netMon = NetworkMonitor.instance;
        NetworkInfo networkInfo = netMon.getActiveNetworkInfo2(getContext());

        // Uses contains rather than equals, so extra info such as "\"Home\"" (a quoted SSID) still
        // matches the SSID Home.
        boolean connectedToNetwork = networkInfo != null && networkInfo.getExtraInfo() != null
                && networkInfo.getExtraInfo().contains(networkDetails.first);

        if (connectedToNetwork) {
            //We're already connected to the network
            MisLog.info(String.format("Already connected to %s", networkDetails.first));
            finishWithSuccess();
        } else {
            //Set a time out for connection - 20 seconds
            handler.postDelayed(connectionTimeout, 20000);

            //Add us to Networkmonitor change listeners
            netMon.listeners.add(this);

            // A network already configured on the device is reconnected by SSID alone. Otherwise
            // the connect uses the SSID and password.
            if (NetworkMonitor.instance.isWifiConfigured(getContext(), networkDetails.first)) {
                MisLog.info(String.format("Known wifi network so attempting to auto connect %s", networkDetails.first));
                netMon.reconnectWifi(getContext(), networkDetails.first);
            } else {
                netMon.connectWifi(getContext(), networkDetails.first, networkDetails.second);
            }
        }
    }


    @Override
    public void onNetworkChanged(final NetworkMonitor.NetworkType networkType) {
        // Only WIFI changes are examined. Other network types leave the timeout running.
        switch (networkType) {
            case WIFI:
                NetworkInfo networkInfo = NetworkMonitor.instance.getActiveNetworkInfo2(getContext());
                // A Wi-Fi change to a different network is ignored, and waiting continues.
                if (networkInfo == null || networkInfo.getExtraInfo() == null
                        || !networkInfo.getExtraInfo().contains(networkDetails.first)) {
                    break;
                }
                // The timeout is cancelled and the listener removed before routing, so neither can
                // fire after success.
                handler.removeCallbacks(connectionTimeout);
                NetworkMonitor.instance.listeners.remove(QrConnectingFragment.this);
                MisLog.info(String.format("Connected to %s", networkDetails.first));
                finishWithSuccess();
                break;
        }
    }
}
