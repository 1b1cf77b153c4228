/*
 * Shows scanned Wi-Fi networks in a RecyclerView, one row per ScanResult, with the network name
 * and a bar icon for signal strength. The results list is public, and WifiScanFragment replaces it
 * and calls notifyDataSetChanged when a new scan arrives. Tapping a row logs the choice and routes
 * through the listener, which must be a WifiScanFragment, with WIFI_SELECTED and the chosen
 * ScanResult in the bundle.
 */
package app.setup.connection;

import app.ui.BaseFragment;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.SignalStrength;

import java.util.List;

import app.log.MisLog;

public class WifiListAdapter extends RecyclerView.Adapter
{
    /**
     * Read directly by getItemCount and onBindViewHolder, so swapping it needs a notify call
     * before the list redraws.
     */
    public List<ScanResult> results;
    public OnWifiSelectedListener listener;

    // Implemented by the fragment hosting the list
    public interface OnWifiSelectedListener
    {
    }

    public class WifiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        /**
         * Set on every bind, so after recycling it points at the result this row now shows.
         */
        public ScanResult scanResult;
        public TextView ssidText;
        public ImageView signalIcon;

        public WifiViewHolder(View view)
        {
            super(view);
            ssidText = view.findViewById(R.id.ssid);
            signalIcon = view.findViewById(R.id.wifi_item_signal_strength);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            MisLog.debug(String.format("selected: <%s:%s>", scanResult.SSID, scanResult.capabilities));
            // The cast throws ClassCastException if the listener is any other
            // OnWifiSelectedListener; the interface declares no methods, so the fragment's router
            // is reached through this cast.
            BaseFragment fragment = (WifiScanFragment) listener;
            MisLog.findEvent("MYH_STARTUP_WIFI_NETWORK_SELECTED", "Network selected - " + scanResult.SSID);
            Bundle bundle = new Bundle();
            bundle.putSerializable(BaseFragment.ACTION_KEY, WifiScanFragment.PermissionResult.WIFI_SELECTED);
            // The whole ScanResult goes to the next screen under the selected-wifi key.
            bundle.putParcelable("selected-wifi", scanResult);
            fragment.router.navigateWithBundle(fragment, bundle);
        }
    }

    public WifiListAdapter(List<ScanResult> results, OnWifiSelectedListener listener)
    {
        super();
        // results must not be null, since its size is read here first.
        MisLog.debug("Wifi Count: " + results.size());
        this.results = results;
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return this.results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        WifiViewHolder wifiViewHolder = (WifiViewHolder) holder;
        ScanResult scanResult = this.results.get(position);
        wifiViewHolder.scanResult = scanResult;
        // Falls back to the BSSID when the SSID is empty, so a nameless network still shows an
        // identifier.
        wifiViewHolder.ssidText.setText(scanResult.SSID.length() > 0 ? scanResult.SSID : scanResult.BSSID);
        // calculateSignalLevel maps the RSSI in dBm onto 0 to 4, and that number indexes
        // SignalStrength, so the enum needs at least five constants. For example, level 3 selects
        // values()[3], whose ordinal is 3, giving the three-bar icon.
        int linkStrengthCount = WifiManager.calculateSignalLevel(scanResult.level, 5);
        wifiViewHolder.signalIcon.setImageResource(getConnectionTypeIconResId(ConnectionType.WIFI, SignalStrength.values()[linkStrengthCount]));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.wifi_list_item, parent, false);
        return new WifiViewHolder(view);
    }

    @DrawableRes
    public int getConnectionTypeIconResId(ConnectionType connectionType, SignalStrength signalStrength)
    {
        if (connectionType == ConnectionType.ETHERNET)
        {
            return R.drawable.ethernet_icon;
        }

        if (connectionType == ConnectionType.WIFI)
        {
            // Pick the bar icon matching the signal strength level
            switch (signalStrength.ordinal())
            {
                // Ordinal 0 and any ordinal above 4 fall through to the no-signal icon.
                case 1:
                    return R.drawable.wifi_icon_1bar;
                case 2:
                    return R.drawable.wifi_icon_2bars;
                case 3:
                    return R.drawable.wifi_icon_3bars;
                case 4:
                    return R.drawable.wifi_icon_4bars;
                default:
                    return R.drawable.wifi_icon_nosignal;

            }
        }


        // Any other connection type, or null, gets the no-signal icon.
        return R.drawable.wifi_icon_nosignal;
    }

}
