/*
 * Queries native code once for the WPS pairing result and maps the reported status to one of three
 * outcomes: still in progress, success carrying the paired disc, or failure carrying an MISEvent.
 * onPostExecute then drives a WpsPairingFragment to match. doInBackground sets status, error and
 * disc on the task, and onPostExecute reads them on the main thread. The listener is cast to
 * WpsPairingFragment, so this task only works with that fragment. When a status is neither success
 * nor an error, the fragment's pollRunnable is posted again after 5 seconds.
 */
package com.bt.whw.shared.network.disc;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;

import app.log.MisLog;
import app.disc.setup2.WpsPairingFragment;
import app.error2.ErrorHandler;
import app.ui.BaseFragment;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Disc;
import com.google.gson.Gson;

public class GetDiscPairingStatusTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Declares no methods and serves only as the listener's type; onPostExecute casts it to
     * WpsPairingFragment.
     */
    public interface PairingCallback {
    }

    /**
     * Gson target for the pairing result JSON: status_enum drives the switch below, and disc is
     * read only on success.
     */
    @Keep
    public static class PairingResponse {
        public int status;
        public Status status_enum;
        public Disc disc;

        private PairingResponse() {}
    }


    /**
     * Gson maps constants by name, so these must match the strings sent in status_enum.
     */
    @Keep
    public enum Status {
        MYH_PAIR_IDLE,
        MYH_PAIR_WPS_IN_PROGRESS,
        MYH_PAIR_WPS_FAILED,
        MYH_PAIR_WPS_TIMED_OUT,
        MYH_PAIR_POLLING_DISC,
        MYH_PAIR_SYNCING_DISC,
        MYH_PAIR_UPGRADING_DISC,
        MYH_PAIR_COMPATIBILITY_NATIVE_UPGRADE,
        MYH_PAIR_DISC_TIMED_OUT,
        MYH_PAIR_NETWORK_ERROR,
        MYH_PAIR_MULTIPLE_DISCS_FOUND,
        MYH_PAIR_ISM_LOCKED,
        MYH_PAIR_SUCCESS
    }

    public Status status;
    public MISEvent error;
    public Disc disc;
    public PairingCallback listener;

    public GetDiscPairingStatusTask(PairingCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... args) {
        StringBuilder resultBuilder = new StringBuilder();
        StringBuilder errorBuilder = new StringBuilder();

        int retCode = Jni.myh_get_disc_pairing_result(resultBuilder, errorBuilder);
        // Defaulting here means status is never null when onPostExecute logs status.toString()
        // after an early return on a null response.
        status = Status.MYH_PAIR_DISC_TIMED_OUT;

        // Any error text is parsed first, even if the status later reports progress; a non-null
        // error always sends onPostExecute down the failure path.
        if (errorBuilder.length() != 0) {
            String misEventJson = errorBuilder.toString();
            error = MISEvent.fromJson(misEventJson);
        }

        String resultJson = resultBuilder.toString();
        Gson gson = new Gson();
        PairingResponse response = gson.fromJson(resultJson, PairingResponse.class);
        // Gson returns null for empty input, so an empty result falls back to the error JSON.
        if (response == null) {
            error = MISEvent.fromJson(errorBuilder.toString());
            return retCode;
        }

        status = response.status_enum;

        switch (status) {
            // In-progress states leave error and disc unset, so onPostExecute schedules another
            // poll.
            case MYH_PAIR_POLLING_DISC:
            case MYH_PAIR_SYNCING_DISC:
            case MYH_PAIR_UPGRADING_DISC:
            case MYH_PAIR_COMPATIBILITY_NATIVE_UPGRADE:
            case MYH_PAIR_WPS_IN_PROGRESS:
                // Keep looking
                break;

            case MYH_PAIR_SUCCESS:
                disc = response.disc;
                break;

            // Failure states take their error from the error builder's JSON.
            case MYH_PAIR_IDLE:
            case MYH_PAIR_WPS_FAILED:
            case MYH_PAIR_WPS_TIMED_OUT:
            case MYH_PAIR_NETWORK_ERROR:
            case MYH_PAIR_DISC_TIMED_OUT:
            case MYH_PAIR_MULTIPLE_DISCS_FOUND:
            case MYH_PAIR_ISM_LOCKED:
                String misEventJson = errorBuilder.toString();
                error = MISEvent.fromJson(misEventJson);
                break;
        }

        return retCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Failure path: clears pairingStarted, cancels the pending poll, hides the overlay, resets
        // the UI and logs the pairing failure.
        if (error != null) {
            MisLog.findEvent("API_WPS_PAIRING_FAILURE", status.toString());
            WpsPairingFragment fragment = (WpsPairingFragment) listener;
            fragment.pairingStarted = false;
            fragment.uiHandler.removeCallbacks(fragment.pollRunnable);
            fragment.loadingOverlay.setVisibility(View.GONE);
            fragment.resetPairingUi();
            ErrorHandler.getInstance().logEvent("MYH_DISC_PAIR_FAILURE", "", fragment);

        } else {
            WpsPairingFragment fragment = (WpsPairingFragment) listener;
            MisLog.debug(String.format("Status %s, Disc %s", status, disc));
            // Removing any pending poll first ensures at most one pollRunnable is queued after
            // this point.
            fragment.uiHandler.removeCallbacks(fragment.pollRunnable);
            // For example, MYH_PAIR_SYNCING_DISC with no error reposts pollRunnable after 5000 ms,
            // while MYH_PAIR_SUCCESS navigates on with the disc.
            if (status != Status.MYH_PAIR_SUCCESS) {
                // Poll the pairing result again later
                fragment.uiHandler.postDelayed(fragment.pollRunnable, 5000L);
            } else {
                fragment.resetPairingUi();
                fragment.pairingStarted = false;
                fragment.loadingOverlay.setVisibility(View.GONE);
                Bundle bundle = new Bundle();
                // The router receives the PAIRING_SUCCESSFULL action and the paired disc under the
                // key "disc".
                bundle.putSerializable(BaseFragment.ACTION_KEY, WpsPairingFragment.PairingTarget.PAIRING_SUCCESSFULL);
                bundle.putSerializable("disc", disc);
                fragment.router.navigateWithBundle(fragment, bundle);
            }
        }
    }


}
