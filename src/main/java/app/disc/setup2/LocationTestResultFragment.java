/*
 * Runs the location test's result screen as a polling loop. startPolling launches an async task
 * that reports the connection type and band. Each report reads the RSSI, converts it through a
 * band-specific native rating into a LocationQuality, records an analytics screen, updates the UI
 * and posts the next poll one second later. The handler, pollRunnable and quality fields are
 * inherited from the base fragment. stopPolling breaks the loop by removing the pending post and
 * cancelling the task.
 */
package app.disc.setup2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.log.MisLog;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.LocationQuality;
import com.bt.whw.shared.model.SignalStrength;
import com.bt.whw.shared.model.WifiBand;
import com.bt.whw.shared.network.device.GetCurrentDeviceAsyncTask;

public class LocationTestResultFragment extends BaseLocationTestFragment implements GetCurrentDeviceAsyncTask.ConnectionListener {
    public WifiManager wifiManager;
    public int rssi;
    public GetCurrentDeviceAsyncTask locationTask = null;
    private WifiBand connectionType = WifiBand.WIFI_BAND_2_4_GHZ;

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View inflatedView = super.onCreateView(inflater, container, savedInstanceState);
        inflatedView.findViewById(R.id.tooltip_location_result_info).setVisibility(View.VISIBLE);

        // This is set during view creation, so onNewConnectionInfo relies on onCreateView having
        // run first.
        wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return inflatedView;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onNewConnectionInfo(ConnectionType type, WifiBand band) {
        // When no connection info is available, nothing is updated and no next poll is posted from
        // here.
        if (wifiManager.getConnectionInfo() != null) {
            rssi = wifiManager.getConnectionInfo().getRssi();
            // The rating starts as DISCONNECTED and stays so when the connection type is OFFLINE,
            // whatever the RSSI.
            SignalStrength signalStrengthRating = SignalStrength.fromOrdinal(SignalStrength.DISCONNECTED.ordinal());
            if (type != ConnectionType.OFFLINE) {
                if (band == WifiBand.WIFI_BAND_2_4_GHZ) {
                    // Any band other than 2.4 GHz is rated with the 5 GHz conversion.
                    signalStrengthRating = SignalStrength.fromOrdinal(Jni.myh_signal_strength_db_to_rating2ghz(rssi));
                } else {
                    signalStrengthRating = SignalStrength.fromOrdinal(Jni.myh_signal_strength_db_to_rating5ghz(rssi));
                }
            }
            LocationQuality level = signalStrengthRating.getLocationQuality();

            MisLog.info(String.format("DISC_LOCATION_TEST: connectionType %s rssi %d level %s (current %s)",
                    band, rssi, level, quality.name()));
            // The array is indexed by the quality's ordinal, so ordinal 2 records "GOOD"; the
            // guard skips ordinals beyond the fifth entry.
            String[] pageLocation = new String[]{
                    "NO_CONNECTION", "POOR_AND_FAR", "GOOD", "POOR_AND_CLOSE", "EXCELLENT"};
            if (level.ordinal() < pageLocation.length) {
                HubManager.getInstance().recordScreen(pageLocation[level.ordinal()]);
            }
            showQualityInfo(level);
            updateQuality(level);
            // Each report schedules the next poll, so the loop continues only while reports keep
            // arriving.
            handler.postDelayed(pollRunnable, 1000);
        }
    }


    @Override
    public void startPolling() {
        if (locationTask != null) {
            // The previous task is cancelled before its reference is replaced.
            locationTask.cancel(true);
        }
        locationTask = new GetCurrentDeviceAsyncTask(this);
        locationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void stopPolling() {
        // The pending post is removed first so that no new task starts after the current one is
        // cancelled.
        handler.removeCallbacks(pollRunnable);
        if (locationTask != null) {
            locationTask.cancel(true);
        }
    }

    @Override
    public void configureButtons(final LocationQuality shign) {
        switch (shign) {
            case GOOD_LOCATION:
            case EXCELLENT_LOCATION:
            case POOR_LOCATION:
            case TOO_CLOSE:
                setButtons(getResources().getString(R.string.myh_location_result_button_label), null);
                break;
            case OUT_OF_RANGE:
                setButtons(getResources().getString(R.string.cw_test_again), null);
                break;
            default:
        }
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "LocationTestResult";
    }
}
