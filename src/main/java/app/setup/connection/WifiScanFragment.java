/*
 * Scans for Wi-Fi networks once location permission is held and lists them for the user to pick.
 * onCreateView either asks for fine and coarse location or starts a scan. onResume registers a
 * ScanReceiver for scan results and onPause unregisters it, so results only arrive while the page
 * is in the foreground. Each broadcast runs showScanResults, which keeps the strongest entry per
 * non-empty SSID, sorts the entries with WifiSsidComparator and hands them to a WifiListAdapter,
 * created once and updated afterwards. A refused permission is routed as PERMISSION_DENIED.
 */
package app.setup.connection;

import app.ui.BaseFragment;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btserviceapp.R;

import app.log.MisLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The listener interface is only a marker here: WifiListAdapter casts it back to this class to
 * reach the router.
 */
public class WifiScanFragment extends BaseFragment implements WifiListAdapter.OnWifiSelectedListener
{

    // Actions passed to the router under ACTION_KEY.
    public enum PermissionResult
    {
        // User has denied wifi scan permission
        PERMISSION_DENIED,
        WIFI_SELECTED,
    }

    public static final int DEFAULT_INDEX = 0;

    /**
     * Kept across view recreations; onCreateView inflates and looks up views only while this is
     * null.
     */
    public View rootView;
    /**
     * Set in onCreateView on first inflation only, and cleared in onDetach.
     */
    public WifiManager wifiManager;
    public ScanReceiver scanReceiver;
    public RecyclerView wifiList;

    public class ScanReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            MisLog.debug("onReceive: " + intent.toString());
            // Every scan-results broadcast rebuilds the list from the manager's current results.
            WifiScanFragment.this.showScanResults(DEFAULT_INDEX);
        }
    }


    @NonNull
    @Override
    public String getRouteName()
    {
        return "ScannedWifiList";
    }

    private void showScanResults(int index)
    {
        MisLog.findEventByCode("MYH_STARTUP_WIFI_NETWORKS_LISTED");
        rootView.findViewById(R.id.wifi_scanning_progress_bar).setVisibility(View.GONE);
        wifiList.setVisibility(View.VISIBLE);

        List<ScanResult> scanResults = wifiManager.getScanResults();

        Map<String, ScanResult> onlyMaxScans = new HashMap<>();
        for (ScanResult result : scanResults)
        {
            //Filter out the networks where SSID is null or empty, keep the strongest per SSID
            if (result.SSID != null && result.SSID.length() != 0 )
            {
                // Ties keep the later entry because of <=. For example, SSID Home seen at -70 and
                // then -50 dBm: -70 <= -50, so the -50 entry replaces it; in the reverse order -50
                // stays, because -50 <= -70 is false.
                if (!onlyMaxScans.containsKey(result.SSID)
                        || onlyMaxScans.get(result.SSID).level <= result.level)
                {
                    onlyMaxScans.put(result.SSID, result);
                }
            }
        }

        // HashMap values come out in no set order, so the sort below decides what the user sees.
        ArrayList<ScanResult> filteredList = new ArrayList<>(onlyMaxScans.values());

        MisLog.debug(String.format("Original %d, Filtered %d", scanResults.size(), filteredList.size()));
        String pattern = "BT-|hub|home";
        // Compiled on each call and passed with this fragment to the comparator; CASE_INSENSITIVE
        // lets each alternative match in any letter case.
        Pattern pattern1 = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
        Collections.sort(filteredList, new WifiSsidComparator(this, pattern1));
        RecyclerView.Adapter adapter = wifiList.getAdapter();
        // The first results create the adapter; later ones swap its list and call
        // notifyDataSetChanged, keeping the same adapter on the RecyclerView.
        if (adapter == null)
        {
            adapter = new WifiListAdapter(filteredList, this);
            wifiList.setAdapter(adapter);
        }
        else
        {
            MisLog.debug("Update Wifi: " + filteredList.size());
            WifiListAdapter wifiListAdapter = (WifiListAdapter) adapter;
            wifiListAdapter.results = filteredList;
            wifiListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceBundle)
    {
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_wifi_list, container, false);

            wifiList = rootView.findViewById(R.id.wifi_list);
            TextView textView = rootView.findViewById(R.id.loading_overlay_text);
            textView.setText(R.string.myh_wifi_scanning);
            wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        String fine = Manifest.permission.ACCESS_FINE_LOCATION;
        // Requests both location permissions under code 101 when fine location is missing, and the
        // scan then starts from onRequestPermissionsResult.
        if (!hasPermission(fine))
        {
            requestPermissions(new String [] {fine, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
        }
        else
        {
            // Results come back as a broadcast rather than from this call, so nothing is listed
            // until ScanReceiver fires.
            wifiManager.startScan();
        }

        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        wifiManager = null;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The null check and reset stop a second pause from unregistering a receiver that is
        // already removed; onResume makes a new one each time.
        if (scanReceiver != null)
        {
            getActivity().unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if (requestCode != 101)
        {
            return;
        }

        // Empty arrays mean the request was interrupted, so neither a scan nor a route follows.
        if (grantResults.length == 0 || permissions.length == 0)
        {
            return;
        }

        // Only the first result, fine location, decides the branch.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            MisLog.findEventByCode("MYH_STARTUP_USER_WIFI_PERMISSION_GRANTED");
            wifiManager.startScan();
        }
        else
        {
            MisLog.findEventByCode("MYH_STARTUP_USER_WIFI_PERMISSION_DENIED");
            Bundle bundle = new Bundle();
            bundle.putSerializable(ACTION_KEY, PermissionResult.PERMISSION_DENIED);
            router.navigateWithBundle(this, bundle);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        String action = WifiManager.SCAN_RESULTS_AVAILABLE_ACTION;
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        scanReceiver = new ScanReceiver();
        getActivity().registerReceiver(scanReceiver, filter);
    }
}
