/*
 * Runs a ten-second countdown on a circular progress bar, then asks for a signal reading. The 4G
 * disc setup journey uses the LTE discovery task and every other journey uses SoltaVioAsyncTask. A
 * Handler reposts countDownTask every second; once the count passes zero, the task shows a loading
 * overlay and starts the background request. That request's callbacks on this fragment either map
 * the measured strength to a SoltaVioResult and route on, or show an error dialog and pop back.
 * The seconds left, journey type and both-hub flag are saved across recreation so the countdown
 * resumes where it stopped.
 */
package app.soltavio;

import app.ui.BaseFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.settings.base.HubAwareFragment;
import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.ui.dialog.DialogFactory;
import app.lte.setup.LightJourneyFragment;
import app.lte.discovery.GetLteDiscInfoTask;
import app.log.MisLog;
import app.routing.AbstractRouter;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.CircularProgressBar;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.LocationQuality;
import com.bt.whw.shared.model.SignalStrength;
import com.bt.whw.shared.network.device.SoltaVioAsyncTask;

public class CheckingSignalFragment extends HubAwareFragment implements View.OnClickListener, SoltaVioAsyncTask.SignalListener, GetLteDiscInfoTask.LteCallback {

    public CircularProgressBar progressBar;
    public boolean hasSavedState = false;
    public Handler handler = new Handler();
    public GetLteDiscInfoTask lteSignalTask;
    public SoltaVioAsyncTask soltaVioTask;
    /**
     * Seconds left on the countdown: 10 at start, 0 when the bar is full, and -1 or lower once the
     * signal request has been started.
     */
    public int countDownSecs = 10;
    public LoadingOverlay loadingOverlay;
    public Button cancelButton;
    /**
     * Percentage shown on the bar, derived as (10 - countDownSecs) * 10: 10 seconds left gives 0,
     * 7 gives 30 and 0 gives 100. It is declared after countDownSecs, so it starts at 0.
     */
    public int progress = (10 - countDownSecs) * 10;
    /**
     * Seconds left as read back from saved state. A value of -1 means the countdown had already
     * finished when the state was saved.
     */
    public int savedProgress = -1;
    public TextView titleView;
    public JourneyType journeyType;
    public boolean bothHubLte;

    public enum JourneyType {
        DISC_SETUP,
        DISC_4G_SETUP,
        FROM_HOME_PAGE
    }

    /**
     * Only the journey type and both-hub flag go into the arguments. isLteSetup just picks the
     * toolbar title for the 4G disc setup journey; that title is set on the fragment, whereas
     * other journeys put their title into the bundle.
     */
    public static CheckingSignalFragment newInstance(JourneyType journeyType, boolean bothHubLte, boolean isLteSetup) {
        CheckingSignalFragment fragment = new CheckingSignalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("journey_type", journeyType);
        bundle.putBoolean("both_hub_lte", bothHubLte);
        if(journeyType == JourneyType.DISC_4G_SETUP) {
            if(isLteSetup) {
                fragment.withToolbarTitle(R.string.lte_change_location_title);
            } else {
                fragment.withToolbarTitle(R.string.btb_4g_disc_setup);
            }
        } else {
            fragment.putToolbarTitle(bundle, R.string.cw_check_wifi_signal_toolbar);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Decrementing first means each tick shows the new value: the first tick, one second
            // after start, moves 10 to 9 and the bar to 10.
            countDownSecs--;
            progress = (10 - countDownSecs) * 10;

            if(countDownSecs >= 0) {

                MisLog.debug("counting down the Timer - mCurrentCountDownSecs: " + countDownSecs);

                progressBar.setTitle(String.valueOf(countDownSecs));
                progressBar.setProgress(progress);

                // if timer reached zero then stop
                if(countDownSecs == 0) {
                    // Removing callbacks here clears only posts already queued. The post below
                    // still schedules one more tick, which decrements to -1 and takes the else
                    // branch that starts the request.
                    stopCountDown();
                    MisLog.debug("counting down the Timer - reached 0...Freeze timer");
                }

                // schedule next countdown interval
                handler.postDelayed(countDownTask, 1000L);

            } else {

                // Reached one second after the bar shows 0, or on the first tick after restoring
                // from state saved at or past zero.
                MisLog.debug("counting down the Timer - below 0... show loading overlay and freeze timer. mCurrentCountDownSecs: " + countDownSecs);

                // stop timer
                stopCountDown();

                // update progressBar
                progressBar.setTitle("0");
                progressBar.setProgress(0);

                if(loadingOverlay.getVisibility() != View.VISIBLE) {
                    loadingOverlay.setVisibility(View.VISIBLE);
                }

                // Both tasks run on the shared thread pool and report back through this fragment's
                // listener methods. Their references are kept so onDestroy can cancel them.
                if(journeyType == JourneyType.DISC_4G_SETUP) {
                    lteSignalTask = new GetLteDiscInfoTask(CheckingSignalFragment.this);
                    lteSignalTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    soltaVioTask = new SoltaVioAsyncTask(CheckingSignalFragment.this);
                    soltaVioTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
        }
    };

    @Override
    public void onSoltaVioError(ErrorResponse errorResponse) {
        // All three failure callbacks end in showErrorDialog, which stops the countdown and leaves
        // this page.
        MisLog.debug("Error checking Signal - " + errorResponse);
        showErrorDialog();
    }

    @Override
    public void onConnectionLost() {
        MisLog.debug("Error checking Signal - Device is busy.");
        showErrorDialog();
    }

    @Override
    public void onSignalUnavailable() {
        showErrorDialog();
    }

    @Override
    public void onSignalChecked(SignalStrength signalStrength, LocationQuality locationQuality) {
        MisLog.findEvent("RECORD_AVERAGE_SIGNAL_STRENGTH_RESULT", "Result: " + signalStrength);

        SoltaVioResult result;

        // VERY_GOOD and EXCELLENT both map to EXCELLENT_SIGNAL. DISCONNECTED, any other value and
        // null all give NO_SIGNAL. locationQuality is not used.
        if (signalStrength != null) {
            switch (signalStrength) {
                case DISCONNECTED:
                    result = SoltaVioResult.NO_SIGNAL;
                    break;
                case POOR:
                    result = SoltaVioResult.POOR_SIGNAL;
                    break;
                case GOOD:
                    result = SoltaVioResult.GOOD_SIGNAL;
                    break;
                case VERY_GOOD:
                case EXCELLENT:
                    result = SoltaVioResult.EXCELLENT_SIGNAL;
                    break;
                default:
                    result = SoltaVioResult.NO_SIGNAL;
                    break;
            }
        } else {
            MisLog.info("SignalStrength was null in CheckSignalResult");
            result = SoltaVioResult.NO_SIGNAL;
        }

        // The result goes under the key CheckSignalResultFragment reads in onCreate. The action is
        // stored as the int ordinal of TEST_ANOTHER_ROOM.
        Bundle args = new Bundle();
        args.putInt(BaseFragment.ACTION_KEY, CheckSignalResultFragment.ResultAction.TEST_ANOTHER_ROOM.ordinal());
        args.putSerializable("check_signal_result", result);

        router.navigateWithBundle(this, args);
    }

    /**
     * Returns to the journey's start page rather than one step back. popBackStack with flag 0
     * removes the entries above the named one and leaves it on top: LightJourneyFragment for the
     * 4G disc setup, CheckSignalIntroFragment otherwise.
     */
    public final void popBack() {
        FragmentNavigator navigator = FragmentNavigator.INSTANCE;
        FragmentManager fm = navigator.getChildFragmentManager();
        if(journeyType == JourneyType.DISC_4G_SETUP) {
            fm.popBackStack(AbstractRouter.fragmentTag(LightJourneyFragment.class), 0);
        } else {
            fm.popBackStack(AbstractRouter.fragmentTag(CheckSignalIntroFragment.class), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.checking_signal_cancel_button) {
            popBack();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_checking_signal, container, false);

        progressBar = v.findViewById(R.id.circularprogressbarId);
        loadingOverlay = v.findViewById(R.id.loading_overlay);
        cancelButton = v.findViewById(R.id.checking_signal_cancel_button);
        titleView = v.findViewById(R.id.page_title);

        cancelButton.setOnClickListener(this);

        String currentDescription = getString(R.string.myh_check_signal_waiting_for_signal_strength);
        if ((currentDescription != null) && !currentDescription.isEmpty()) {
            loadingOverlay.setDescription(currentDescription);
        }

        if (savedInstanceState != null) {
            // We were restarted and had previously saved state. CheckingSignalFragment used for two different journeys.
            hasSavedState = true;
            // Restore position on retrieved progress value from savedInstanceState
            savedProgress = savedInstanceState.getInt("saved_bundle_progress");
            journeyType = (JourneyType) savedInstanceState.getSerializable("journey_type");
            bothHubLte = savedInstanceState.getBoolean("both_hub_lte");
        } else {
            savedProgress = -1;
            hasSavedState = false;

            Bundle arguments = getArguments();
            journeyType = (JourneyType) arguments.getSerializable("journey_type");
            bothHubLte = arguments.getBoolean("both_hub_lte");
        }

        // The page title is shown only in the 4G disc setup journey. Its text depends on whether
        // both hub and LTE are being checked.
        if ((journeyType == JourneyType.DISC_4G_SETUP)) {
            titleView.setVisibility(View.VISIBLE);
            if (bothHubLte) {
                titleView.setText(R.string.signal_check_hub_lte_title);
            } else {
                titleView.setText(R.string.signal_check_title);
            }
        }

        // hide loading overlay
        if (loadingOverlay.getVisibility() == View.VISIBLE) {
            loadingOverlay.setVisibility(View.GONE);
        }

        MisLog.debug("resetCountDownTimer()");

        // With state saved at 6 seconds left, countDownSecs becomes 6 and the bar 40. A saved -1
        // means the request had already begun, so the count is set to -1; the next tick drops it
        // to -2 and starts a fresh request after one second, without a full countdown.
        if (hasSavedState) {
            if (savedProgress > 0) {
                countDownSecs = savedProgress;
            } else {
                savedProgress = -1;
                countDownSecs = -1;

                // update progressBar
                progressBar.setTitle("0");
                progressBar.setProgress(0);

                // start the countdown
                MisLog.findEventByCode("CHECKING_SIGNAL_STRENGTH_POLLING_START");
                handler.postDelayed(countDownTask, 1000L);

                return v;
            }
        } else {
            // A fresh start always counts the full ten seconds.
            countDownSecs = 10;
        }
        progress = (10 - countDownSecs) * 10;

        // update progressBar
        progressBar.setTitle(String.valueOf(countDownSecs));
        progressBar.setProgress(progress);

        // start the countdown
        MisLog.findEventByCode("CHECKING_SIGNAL_STRENGTH_POLLING_START");
        handler.postDelayed(countDownTask, 1000L);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler is nulled here, so nothing may use it afterwards. Cancelling each task with
        // interruption keeps its normal result callback from running against this destroyed
        // fragment.
        if (handler != null) {
            stopCountDown();
            handler = null;
        }
        if (soltaVioTask != null) {
            soltaVioTask.cancel(true);
            soltaVioTask = null;
        }
        if (lteSignalTask != null) {
            lteSignalTask.cancel(true);
            lteSignalTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks that would update the progress bar of a view that is gone. This runs before
        // onDestroy, which nulls the handler, so no null check is needed.
        handler.removeCallbacks(countDownTask);
    }

    public final void stopCountDown() {
        handler.removeCallbacks(countDownTask);
    }

    public final void showErrorDialog() {
        // Clears any queued tick first so the countdown does not continue after leaving the page.
        handler.removeCallbacks(countDownTask);
        // Only the 4G disc setup path records an analytics error event, and each path clears its
        // own task reference. The dialog is shown only when the navigator has a child fragment
        // manager.
        if (journeyType == JourneyType.DISC_4G_SETUP) {
            HubManager.getInstance().recordEvent("LTE", "Error", "" );
            FragmentNavigator navigator = FragmentNavigator.INSTANCE;
            if (navigator.getChildFragmentManager() != null) {
                navigator.showDialog(DialogFactory.create(R.string.lte_signal_check_error_title, R.string.lte_signal_check_error_desc,
                        R.string.cw_test_again, 0, R.drawable.ic_error_icon, false));
            } else {
                MisLog.info("FragmentManager was null in showErrorDialog");
            }
            lteSignalTask = null;
        } else {
            FragmentNavigator navigator = FragmentNavigator.INSTANCE;
            if (navigator.getChildFragmentManager() != null) {
                navigator.showDialog(DialogFactory.create(R.string.myh_disc_not_removed_title, R.string.myh_please_try_again,
                        R.string.myh_ok, 0, R.drawable.ic_error_icon, false));
            } else {
                MisLog.info("FragmentManager was null in showErrorDialog");
            }
            soltaVioTask = null;
        }
        // Pops back to the journey's start page after the dialog is queued, then hides the
        // overlay.
        popBack();
        if (loadingOverlay.getVisibility() == View.VISIBLE) {
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a running count is kept: 4 seconds left saves 4, while 0 or -1 saves -1, which
        // onCreateView reads as a request already under way.
        int progress = countDownSecs <= 0 ? -1 : countDownSecs;
        outState.putInt("saved_bundle_progress", progress);
        outState.putSerializable("journey_type", journeyType);
        outState.putBoolean("both_hub_lte", bothHubLte);
    }

    @NonNull
    @Override
    public String getRouteName() {
        // Any journey other than FROM_HOME_PAGE is named by the both-hub flag.
        if(journeyType == JourneyType.FROM_HOME_PAGE) {
            return "InProgress";
        } else if (bothHubLte) {
            return "TestLteAndWifiStrength";
        } else {
            return "TestLteStrength";
        }
    }
}
