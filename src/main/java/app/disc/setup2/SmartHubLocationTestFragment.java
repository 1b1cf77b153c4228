/*
 * Runs the location test for the smart hub by starting a SoltaVioAsyncTask, whose callbacks feed
 * each result through handleSignalResult. That step records an analytics screen, fills the quality
 * info and then animates the change. Errors count as OUT_OF_RANGE, while an unavailable signal
 * opens a confirm dialog whose result (request 1001) navigates on with DEVICE_NOT_WIFI_COMPATIBLE.
 * The buttons offered depend on the quality, so the retest button sits first or second as needed.
 */
package app.disc.setup2;

import app.ui.BaseFragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.LocationQuality;
import com.bt.whw.shared.model.SignalStrength;
import com.bt.whw.shared.network.device.SoltaVioAsyncTask;

import app.analytics2.HubManager;
import app.ui.dialog.ConfirmDialog;
import app.hub.setup.SetupStep;
import app.log.MisLog;

public class SmartHubLocationTestFragment extends BaseLocationTestFragment implements
        SoltaVioAsyncTask.SignalListener {

    public SoltaVioAsyncTask soltaVioTask;

    public enum ResultCode {
        DEVICE_NOT_WIFI_COMPATIBLE
    }

    @Override
    public void onSoltaVioError(ErrorResponse errorResponse) {
        // Results arriving while detached, such as during the retest detach/attach, are dropped
        // rather than updating views.
        if( isDetached()) {
            MisLog.debug("Discarding error in detached state");
            return;
        }
        handleSignalResult(SignalStrength.DISCONNECTED, LocationQuality.OUT_OF_RANGE);
    }

    @Override
    public void onSignalUnavailable() {
        SetupStep noWifiCompatibility = SetupStep.CW_DEVICE_NOT_WIFI_COMPATIBLE;

        ConfirmDialog dialog =
                ConfirmDialog.newInstanceWithHtml(
                        getString(getTitleRes(noWifiCompatibility)),
                        getString(getDescriptionRes(noWifiCompatibility)),
                        getString(R.string.myh_continue), null, false, true);
        // The dialog runs in the parent's child manager but reports to this fragment through
        // target request code 1001.
        dialog.setTargetFragment(this, 1001);
        dialog.show(getParentFragment().getChildFragmentManager(), "DEVICE_NOT_WIFI_COMPATIBLE");
    }

    @Override
    public void onSignalChecked(SignalStrength signalStrength, LocationQuality quality) {
        handleSignalResult(signalStrength, quality);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MisLog.debug("onActivityResult request code: " + requestCode);
        // Navigation happens for request 1001 whatever resultCode the dialog returns.
        if (requestCode== 1001) {
            Bundle extra = new Bundle();
            extra.putSerializable(BaseFragment.ACTION_KEY, SmartHubLocationTestFragment.ResultCode.DEVICE_NOT_WIFI_COMPATIBLE);
            SmartHubLocationTestFragment.this.router.navigateWithBundle(SmartHubLocationTestFragment.this, extra);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void startPolling() {

        // Cancels any earlier task so a retry or restart never has two tests reporting at once.
        if(soltaVioTask!=null) {
            soltaVioTask.cancel(true);
        }

        soltaVioTask = new SoltaVioAsyncTask(this);
        // Runs on the thread pool instead of the default serial executor, so other queued
        // AsyncTasks cannot delay the test.
        soltaVioTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void configureButtons(LocationQuality quality) {
        // OUT_OF_RANGE offers only a retest; POOR_LOCATION puts retest first, and better results
        // put the continue label first.
        switch (quality) {
            case OUT_OF_RANGE:
                setButtons(
                        getResources().getString(R.string.cw_test_again),
                        null);
                break;
            case POOR_LOCATION:
                setButtons(
                        getResources().getString(R.string.cw_test_again),
                        getResources().getString(R.string.myh_location_result_button_label));
                break;
            case GOOD_LOCATION:
            case TOO_CLOSE:
            case EXCELLENT_LOCATION:
                setButtons(
                        getResources().getString(R.string.myh_location_result_button_label),
                        getResources().getString(R.string.cw_test_again));
                break;
        }
    }

    @Override
    public void stopPolling() {
        // Removes a pending delayed start as well as cancelling a running task.
        handler.removeCallbacks(pollRunnable);
        if(soltaVioTask!=null) {
            soltaVioTask.cancel(true);
        }
    }

    public final void handleSignalResult(SignalStrength signalStrength, LocationQuality quality) {

        MisLog.info(String.format("DISC_2_LOCATION_TEST: signalStrength[%s], locationQuality[%s]",
                signalStrength.name(), quality.name()));

        // Indexed by quality ordinal; any ordinal of 5 or more is shown without recording an
        // analytics screen.
        final String[] screenNames = {
            "NO_CONNECTION", "POOR_AND_FAR", "GOOD", "POOR_AND_CLOSE", "EXCELLENT"};

        if(quality.ordinal() < screenNames.length)
            HubManager
                    .getInstance()
                    .recordScreen(screenNames[quality.ordinal()]);

        // Title and tooltip are set before updateQuality, which may return early when the quality
        // has not changed.
        showQualityInfo(quality);
        updateQuality(quality);
    }

    @Override
    public void onConnectionLost() {
        MisLog.debug("SoltaVioAsyncTask onSoltaVioDeviceBusy");
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "LocationTestResultSmartHub3";
    }
}
