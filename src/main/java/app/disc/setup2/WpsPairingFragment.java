/*
 * Starts WPS Disc pairing through a native call, then shows an overlay whose progress bar
 * PairingProgressUpdater advances on progressHandler. Once the native call returns 0,
 * pairingStarted is set and a GetDiscPairingStatusTask runs 5 seconds later. onPause removes a
 * poll that has not run yet, and onResume posts one at once. The static screenName switches
 * between the idle and progress names, and each switch is logged through the router.
 */
package app.disc.setup2;

import app.ui.BaseFragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.Jni;
import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.network.disc.GetDiscPairingStatusTask;

import app.error2.ErrorHandler;
import app.analytics2.HubManager;
import app.analytics2.FragmentNavigator;
import app.ui.lightinfo.LightInfoDialog;
import app.ui.lightinfo.LightType;
import app.log.DialogActionListener;
import app.routing.AbstractRouter;

public class WpsPairingFragment extends BaseFragment implements View.OnClickListener, GetDiscPairingStatusTask.PairingCallback,
        DialogActionListener {

    public enum PairingTarget {
        ETHERNET,
        PAIRING_SUCCESSFULL
    }

    /**
     * Static, so every instance shares it, and getRouteName returns whatever was set last.
     */
    public static String screenName = "WPSPairing";
    public View loadingOverlay;
    public ProgressBar progressBar;
    public TextView percentageText;
    public Handler uiHandler = new Handler();
    public GetDiscPairingStatusTask pairingTask;
    public Runnable progressRunnable;
    /**
     * PairingProgressUpdater reads this handler to repost itself.
     */
    public final Handler progressHandler = new Handler();
    /**
     * Set only when the native call returns 0. It gates the repost in onResume and the cleanup in
     * onDestroy.
     */
    public boolean pairingStarted = false;

    /**
     * Runs one status task per post and does not repost itself; a new task is built each time
     * because an AsyncTask executes once.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            pairingTask = new GetDiscPairingStatusTask(WpsPairingFragment.this);
            pairingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Removes only a poll that has not started yet; a task already running is not cancelled
        // here.
        uiHandler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts immediately on resume instead of waiting the initial 5 seconds.
        if (pairingStarted) {
            uiHandler.post(pollRunnable);
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discsetup_pairing, container, false);
        v.findViewById(R.id.disc_pair_button).setOnClickListener(this);
        v.findViewById(R.id.disc_pair_hub_light_link).setOnClickListener(this);
        loadingOverlay = v.findViewById(R.id.loading_overlay_pairing);
        progressBar = v.findViewById(R.id.pairing_progress_bar);
        percentageText = v.findViewById(R.id.pairing_percentage);

        return v;
    }



    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.disc_pair_hub_light_link) {
            HubManager.getInstance().recordScreen("DiscLightPopup");
            FragmentNavigator.INSTANCE.showDialog(LightInfoDialog.newInstance(LightType.DISC_PAIRING));
        } else {

            loadingOverlay.setVisibility(View.VISIBLE);
            StringBuilder reason = new StringBuilder();
            // A non-zero return code is treated as failure, and reason is the buffer passed to the
            // native call.
            int code = Jni.myh_pair_new_disc(true, 1000, reason);
            // Changed before logState so the logged state carries the progress screen name.
            screenName = "WPSPairingProgress";
            ((AbstractRouter) router).logState(this);
            StringBuilder sb = new StringBuilder();
            // Ticks start before the return code is checked, so the failure path must stop them in
            // resetPairingUi.
            progressBar.setProgress(0);
            progressRunnable = new PairingProgressUpdater(this, sb);
            progressHandler.postDelayed(progressRunnable, 0);

            if (code != 0) {
                resetPairingUi();
                ErrorHandler.getInstance().logEvent("MYH_DISC_PAIR_FAILURE", "", this);
            } else {
                pairingStarted = true;
                // The first status check comes 5 seconds after pairing starts.
                uiHandler.postDelayed(pollRunnable, 5000);
            }
        }
    }

    @Override
    public void onDialogAction(MISEvent.DialogAction action, String key) {
        switch (action) {
            // SKIP navigates with the ETHERNET target; RETRY deliberately does nothing.
            case SKIP:
                Bundle data = new Bundle();
                data.putSerializable(ACTION_KEY, PairingTarget.ETHERNET);
                router.navigateWithBundle(this, data);
                break;
            case RETRY:
                break;
            default:
                Log.d("myh.", "selected action " + action);
        }
    }

    /**
     * Restores the idle screen name and logs it, fills the bar to 100 and stops the progress
     * ticks.
     */
    public final void resetPairingUi() {
        screenName = "WPSPairing";
        ((AbstractRouter) router).logState(this);
        progressBar.setProgress(100);
        progressHandler.removeCallbacks(progressRunnable);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pairingStarted) {
            // Only the started path needs this, since the failure path already removed the ticks
            // in resetPairingUi.
            progressHandler.removeCallbacks(progressRunnable);
        }
    }

    @NonNull
    @Override
    public String getRouteName() {
        return screenName;
    }
}
