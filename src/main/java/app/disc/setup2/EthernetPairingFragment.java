/*
 * Waits for a Disc paired over Ethernet, under a loading overlay, and navigates on once the Disc
 * reports sync complete. With no MAC address it asks DiscManager for the topology every 5 seconds
 * and stops after 2 minutes. With a MAC address it runs DiscListAsyncTask, and each time the list
 * comes back without a synced match it posts the task again 5 seconds later. The loading flag is
 * the shared state. It is saved with the instance, restarts the right search in onStart after
 * onStop has removed every posted callback, and gates the dialog's retry.
 */
package app.disc.setup2;

import app.hub.ui.ContentPageFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.disc.DiscListAsyncTask;

import app.disc.setup.DiscManager;
import app.error2.ErrorHandler;
import app.analytics2.HubManager;
import app.analytics2.FragmentNavigator;
import app.hub.setup.SetupStep;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.disc.model.LteDisc;

import java.util.ArrayList;

/**
 * Fragment handling the Wait for Ethernet pairing logic.
 *
 */
public class EthernetPairingFragment extends ContentPageFragment implements View.OnClickListener, DiscManager.TopologyCallback, DialogActionListener, DiscListAsyncTask.DiscListCallback {

    /**
     * Carries both pollRunnable and timeoutRunnable, and cancelPendingCallbacks removes both of
     * them.
     */
    public Handler timeoutHandler = new Handler();
    public static final int DEFAULT_STATE = 0;
    /**
     * True while the overlay is up. onSaveInstanceState, onStart and RETRY read it to decide
     * whether a search should be running.
     */
    public boolean loading;
    /**
     * Created in onCreateView, so onStart and onDialogAction can use it only after the view
     * exists. It schedules only startSearchRunnable.
     */
    public Handler retryHandler;

    @Override
    public void onTopologyFetched(ArrayList<Disc> discs) {
        MisLog.findEvent("DISC_ETHERNET_PAIR_DISC_LIST_FETCH_SUCCESS", "Current no. of Discs connected: " + discs.size());

        Disc disc = null;
        if (discId != null) {
            // Newly setup disc, determine if it has been paired
            ArrayList<Disc> knownDiscs = DiscManager.getInstance().discs;
            if (knownDiscs != null) {
                for (Disc candidate : knownDiscs) {
                    if (candidate.getDiscId().equals(discId)) {
                        disc = candidate;
                        break;
                    }
                }
            }
        } else {
            disc = DiscManager.getInstance().selectedDisc;
        }

        if (disc != null) {
            discId = disc.getDiscId();
            // A Disc that is found but not yet synced does not stop anything: pollRunnable keeps
            // reposting itself until timeoutRunnable fires.
            if (disc.isSyncComplete()) {
                MisLog.findEventByCode("DISC_ETHERNET_PAIR_NEW_DISC_FOUND");

                showLoading(false);
                // Removes the 5-second poll and the 2-minute timeout so neither fires after
                // navigating away.
                cancelPendingCallbacks();
                Bundle args = new Bundle();
                args.putSerializable("disc", disc);
                router.navigateWithBundle(this, args);
            } else {
                // No new disc has been detected yet, so retry
                MisLog.findEventByCode("DISC_ETHERNET_PAIR_NEW_DISC_NOT_FOUND");
            }
        }
    }

    @Override
    public void onTopologyFetchFailed(ErrorResponse error) {
        if (HubManager.getInstance().isSmartHub2()) {
            router.navigate(this);
        } else {
            ErrorHandler.getInstance().logEvent("MYH_ETHERNET_HUB_DISC_PAIR_FAILURE", "API Failure while searching for newly paired Disc", this);
        }
    }

    public enum PairingMode {
        ADD_DISC,
        REPOSITION
    }

    public PairingMode mode = PairingMode.ADD_DISC;
    public String macAddress;
    public String discId;

    /**
     * Requests the topology and then reposts itself every 5000 ms. It stops only when removed from
     * timeoutHandler.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            DiscManager.getInstance().fetchTopology(EthernetPairingFragment.this);
            timeoutHandler.postDelayed(pollRunnable, 5000L);
        }
    };

    /**
     * Fires 120000 ms after a search starts. On a Smart Hub 2 it navigates with
     * disc_search_timeout set to true; on other hubs it reports the failure through ErrorHandler.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            cancelPendingCallbacks();
            showLoading(false);
            if (HubManager.getInstance().isSmartHub2()) {
                Bundle data = new Bundle();
                data.putBoolean("disc_search_timeout", true);
                router.navigateWithBundle(EthernetPairingFragment.this, data);
            } else {
                ErrorHandler.getInstance().logEvent("MYH_ETHERNET_HUB_DISC_PAIR_FAILURE", "Timed out while searching for newly paired Disc", EthernetPairingFragment.this);
            }
        }
    };

    /**
     * Touches only timeoutHandler, so callers must remove startSearchRunnable from retryHandler
     * themselves.
     */
    public void cancelPendingCallbacks() {
        timeoutHandler.removeCallbacks(pollRunnable);
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    public void showLoading(boolean loading) {
        this.loading = loading;
        // In REPOSITION mode the reposition text is used. Any other mode, including null when no
        // "mode" argument was passed, shows the connecting text.
        int message = mode == PairingMode.REPOSITION ? R.string.disc_reposition_loading_text : R.string.myh_wizard_message_connecting;
        if (loading) {
            loadingOverlay.setVisibility(View.VISIBLE);
            loadingOverlay.setDescription(message);
            loadingOverlay.setDescriptionTextColor(R.color.myh_black);
        } else {
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDialogAction(MISEvent.DialogAction action, String key) {
        switch (action) {
            case RETRY:
                MisLog.findEventByCode("DISC_ETHERNET_RETRY_PAIR");
                // Restarts the MAC search only while loading and with no task in flight. Removing
                // the runnable before posting it leaves a single pending run.
                if (macAddress != null && loading && discListTask == null) {
                    retryHandler.removeCallbacks(startSearchRunnable);
                    retryHandler.post(startSearchRunnable);
                }
                break;
            case DISMISS:
                // User cancelled the dialog view by click on blank space
                break;
            default:
                Log.d("myh.", "selected action " + action);
        }

    }

    @Override
    public void onDiscListLoaded(Disc thisDisc, ArrayList<Disc> discs, LteDisc lteDisc) {
        MisLog.findEventByCode("DISC_MANAGER_FETCH_TOPOLOGY_SUCCESS");
        // Cleared so that onStart and RETRY can tell no task is running.
        discListTask = null;
        for (Disc disc : discs) {
            // A Disc must match the MAC and also be sync complete; a matching MAC whose sync is
            // not complete gets another check 5 seconds later.
            if (disc.getMacAddress().equals(macAddress) && disc.isSyncComplete()) {
                //Stop repeating the loading
                showLoading(false);
                retryHandler.removeCallbacks(startSearchRunnable);
                router.navigate(this);
                return;
            }
        }

        // if we successfully received the disc list, but none of the new Discs are paired yet then start polling again after 5 seconds
        retryHandler.postDelayed(startSearchRunnable, 5 * 1000);
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        MisLog.findEvent("DISC_MANAGER_FETCH_TOPOLOGY_FAILURE", "Error: " + errorResponse);
        ErrorHandler.getInstance().logEvent("DISC_MANAGER_FETCH_TOPOLOGY_FAILURE", "API Failure while searching for paired Disc during Reposition", this);
        // No new search is posted here, so the MAC search stays stopped until a RETRY arrives
        // while loading is still true.
        discListTask = null;
    }

    public DiscListAsyncTask discListTask;
    public Runnable startSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // Builds a new task on every run, because an AsyncTask instance can execute only once.
            discListTask = new DiscListAsyncTask(EthernetPairingFragment.this);
            discListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.primary_button) {
            // Poll for updates of new Disc
            MisLog.findEventByCode("MYH_ETHERNET_PAIR_START_SEARCHING_FOR_DISC");
            showLoading(true);
            // The MAC address picks the search path: topology polling with a timeout, or a single
            // disc-list task that reschedules itself.
            if (macAddress == null) {
                timeoutHandler.postDelayed(pollRunnable, 5000L);
                // 2 * 60 * 1000 = 120000 ms, which is two minutes.
                timeoutHandler.postDelayed(timeoutRunnable, 2 * 60 * 1000);
            } else {
                discListTask = new DiscListAsyncTask(this);
                discListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // Any other click opens the Ethernet pairing light help dialog.
            HubManager.getInstance().recordScreen("DiscLightPopup");
            FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.ETHERNET_PAIRING));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        getArguments();

        SetupStep step = SetupStep.CW_DISC_SETUP_WAIT_FOR_PAIRING;
        setPageContent(getTitleRes(step),
                0,
                getIconRes(step),
                getButtonTextRes(step),
                0);

        titleText.setText(getString(getDescriptionRes(step)));
        setHelperText(getString(R.string.myh_helper_text_disc_lights));

        // getDimension returns pixels as a float, and the cast drops the fraction.
        int bottomMarginInPixels = (int) getContext().getResources().getDimension(R.dimen.spacing_xm1);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, bottomMarginInPixels);
        imageView.setLayoutParams(marginLayoutParams);

        setImageLayout(
                Gravity.CENTER,
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_40),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_14),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_40),
                (int) getContext().getResources().getDimension(R.dimen.image_large_margin_10));

        if (getArguments() != null) {
            macAddress = getArguments().getString("disc_mac_address");
            mode = (PairingMode) getArguments().get("mode");
        }
        // Created before the restore branch below and before onStart, which both depend on it.
        retryHandler = new Handler();
        // The restore path reposts the topology poll with a fresh timeout. onStart, which runs
        // afterwards, cancels these callbacks and restarts the search that fits macAddress.
        if (savedInstanceState != null && savedInstanceState.getBoolean("is_loading_in_progress")) {
            showLoading(true);
            timeoutHandler.postDelayed(pollRunnable, 5000L);
            timeoutHandler.postDelayed(timeoutRunnable, 2 * 60 * 1000);
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The key is written only while loading, and a missing key reads back as false.
        if (loading) {
            outState.putBoolean("is_loading_in_progress", loading);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancels the callbacks first so none is posted twice. The timeout then restarts at the
        // full two minutes.
        if (loading) {
            cancelPendingCallbacks();
            retryHandler.removeCallbacks(startSearchRunnable);
            if (macAddress == null) {
                timeoutHandler.postDelayed(pollRunnable, 5000L);
                timeoutHandler.postDelayed(timeoutRunnable, 2 * 60 * 1000);
            } else if (discListTask == null) {
                retryHandler.post(startSearchRunnable);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // loading is left as it is, so onStart can resume the search.
        cancelPendingCallbacks();
        retryHandler.removeCallbacks(startSearchRunnable);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "EthernetPairingFinal";
    }
}
