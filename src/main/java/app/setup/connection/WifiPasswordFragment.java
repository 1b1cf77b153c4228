/*
 * Collects a password for the chosen Wi-Fi network and waits for the device to join it, then
 * routes on with a success or failure result. The ScanResult comes from the arguments in onAttach.
 * If the network is already configured, onCreateView reconnects at once; otherwise the connect
 * button runs attemptConnect. Each attempt registers this fragment with the shared NetworkMonitor
 * and posts a 15 second timeoutTask, and whichever of onNetworkChanged or the timeout runs first
 * removes the listener and the pending task. A timeout is reported through ErrorHandler, and
 * dialog answers arrive in onDialogAction.
 */
package app.setup.connection;

import app.ui.BaseFragment;
import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.PasswordView;
import com.bt.whw.shared.logging.MISEvent;

import app.log.DialogActionListener;
import app.log.MisLog;
import app.text.NetworkMonitor;
import app.routing.AbstractRouter;
import app.settings.base.Availability;
import app.analytics2.FragmentNavigator;
import app.error2.ErrorHandler;

public class WifiPasswordFragment extends BaseFragment implements View.OnClickListener, NetworkMonitor.NetworkListener, DialogActionListener, Availability, PasswordView.PasswordViewListener
{
    public static final int DEFAULT_INDEX = 0;
    public ScanResult scanResult;
    public Button connectButton;
    public PasswordView passwordView;
    public View loadingOverlay;
    public Handler handler;
    /**
     * Return value of connectWifi; together with isAlreadyConnected it gates the failure route in
     * onDialogAction.
     */
    public boolean connectRequested;
    /**
     * Return value of reconnectWifi, set only when the network was already configured on the
     * device.
     */
    public boolean isAlreadyConnected;
    /**
     * Runs 15 seconds after a connect or reconnect starts, unless onNetworkChanged or onDetach
     * cancels it first; it stops listening for network changes before reporting the failure.
     */
    public Runnable timeoutTask = new Runnable()
    {
        @Override
        public void run()
        {
            if (!isDetached())
            {
                NetworkMonitor.instance.listeners.remove(WifiPasswordFragment.this);
                handler.removeCallbacks(timeoutTask);
                // Hands this fragment, which implements DialogActionListener, to the failure
                // report.
                ErrorHandler.getInstance().logEvent("MYH_STARTUP_WIFI_CONNET_FAILURE", "", WifiPasswordFragment.this);
            }
        }
    };

    @Override
    public boolean isAvailable()
    {
        MisLog.debug("backPressed in WiFiPasswordFragment");
        // Pops the navigator's child back stack down to and including the entry tagged for this
        // class, then returns true.
        FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(AbstractRouter.fragmentTag(getClass()),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }

    @Override
    public void onDialogAction(MISEvent.DialogAction action, String value)
    {
        loadingOverlay.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        // Both flags must be true: a configured network whose reconnectWifi call returned true,
        // and a later connectWifi call that also returned true. Otherwise only the overlay is
        // hidden and the page stays.
        if (isAlreadyConnected && connectRequested)
        {
            bundle.putSerializable(RESULT_KEY, PasswordResult.NETWORK_CONNECT_FAILED);
            bundle.putSerializable(ERROR_ACTION_KEY, action);
            router.navigateWithBundle(this, bundle);
        }
    }

    @Override
    public void onAttached(PasswordView pv) {

    }

    @Override
    public void onPasswordChanged(String s) {
        // An empty password disables the button, in line with the early return in attemptConnect.
        connectButton.setEnabled(s.length() > 0);
    }

    @Override
    public void onSubmit() {

    }

    public enum PasswordResult
    {
        NETWORK_CONNECT_SUCCESS,
        NETWORK_CONNECT_FAILED,

    }

    @Override
    @NonNull
    public String getRouteName()
    {
        return "WifiPassword";
    }

    public final void attemptConnect()
    {
        String password = passwordView.getText();
        // Empty input does nothing, so no overlay, timeout or listener is set up.
        if (password.length() == 0)
        {
            return;
        }

        hideKeyboard();
        TextView textView = getView().findViewById(R.id.loading_overlay_text);
        textView.setText(R.string.myh_wizard_message_connecting);
        loadingOverlay.setVisibility(View.VISIBLE);
        // 15000 ms, so the failure path runs 15 seconds after this call unless a matching network
        // change arrives first.
        handler.postDelayed(timeoutTask, 15000);
        NetworkMonitor networkMonitor = NetworkMonitor.instance;
        // Adds this fragment to the monitor's shared list; onNetworkChanged, the timeout and
        // onDetach each remove it again.
        networkMonitor.listeners.add(WifiPasswordFragment.this);
        connectRequested = networkMonitor.connectWifi(getContext(), scanResult.SSID, password);
    }

    @Override
    public void onCancel()
    {
        attemptConnect();
    }


    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        Bundle bundle = this.getArguments();
        // The ScanResult is read under the WIFI_SSID key, so arguments must be set before the
        // fragment attaches.
        scanResult = bundle.getParcelable("WIFI_SSID");
        // Created here, before onCreateView, because the configured-network path there posts the
        // timeout straight away.
        handler = new Handler();
        // Resize the layout when the keyboard is shown
        Window window = getActivity().getWindow();
        if (window != null)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v)
    {
        // Tapping the password field clears its error; the only other view given this listener
        // here is the connect button, which starts a connection.
        if (v.getId() == R.id.password_edit_text)
        {
            passwordView.hideError();
        }
        else
        {
            attemptConnect();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_wifi_password, container, false);
        connectButton = (Button) view.findViewById(R.id.wifi_password_button);
        connectButton.setOnClickListener(this);
        passwordView = (PasswordView) view.findViewById(R.id.wifi_password);
        passwordView.setListener(this);
        loadingOverlay = view.findViewById(R.id.wifi_password_loading_overlay);
        view.findViewById(R.id.wifi_list_separator).setVisibility(View.VISIBLE);
        TextView wifiSsidName = (TextView) view.findViewById(R.id.ssid);
        // scanResult is already set, because onAttach runs before onCreateView.
        wifiSsidName.setText(scanResult.SSID);
        TextView passwordTitle = (TextView) view.findViewById(R.id.password_label);
        passwordTitle.setText(R.string.myh_network_password);
        Context context = requireContext();
        NetworkMonitor networkMonitor = NetworkMonitor.instance;

        // Network already configured on the device: reconnect to it right away
        if (networkMonitor.isWifiConfigured(context, scanResult.SSID))
        {
            loadingOverlay.setVisibility(View.VISIBLE);
            passwordView.setText(scanResult.SSID);
            handler.postDelayed(timeoutTask, 15000);
            networkMonitor.listeners.add(WifiPasswordFragment.this);
            // Skips password entry; success still arrives through onNetworkChanged and failure
            // through the timeout.
            isAlreadyConnected = networkMonitor.reconnectWifi(getContext(), scanResult.SSID);
        }
        else
        {
            loadingOverlay.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Cancelling the timeout and leaving the shared listener list keep both callbacks away
        // from a detached fragment.
        handler.removeCallbacks(timeoutTask);
        NetworkMonitor.instance.listeners.remove(WifiPasswordFragment.this);
        hideKeyboard();
    }

    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType activeNetwork)
    {
        // Only Wi-Fi changes count; any other network type leaves the timeout running.
        if (activeNetwork != NetworkMonitor.NetworkType.WIFI)
        {
            return;
        }
        NetworkInfo networkInfo = NetworkMonitor.instance.getActiveNetworkInfo2(getContext());
        // Matches by substring of the active network's extra info, which usually holds the SSID in
        // quotes; for SSID Home, extra info "Home" in quotes contains Home and passes.
        if (networkInfo == null || networkInfo.getExtraInfo() == null
                || !networkInfo.getExtraInfo().contains(scanResult.SSID)) {
            return;
        }

        MisLog.findEventByCode("MYH_STARTUP_CONNECTED_TO_SELECTED_WIFI_NETWORK");
        handler.removeCallbacks(timeoutTask);
        NetworkMonitor.instance.listeners.remove(WifiPasswordFragment.this);
        MisLog.debug(String.format("Connected to %s", networkInfo.toString()));
        // Move to next steps now.
        Bundle bundle = new Bundle();
        bundle.putSerializable(RESULT_KEY, PasswordResult.NETWORK_CONNECT_SUCCESS);
        router.navigateWithBundle(this, bundle);
    }
}
