/*
 * Fetches the disc list on a background thread pool and reports it to one waiting callback,
 * keeping the last list in a shared instance created on first use. fetchTopology stores the caller
 * and starts a DiscListAsyncTask, then onDiscListLoaded or onError calls that caller once and
 * clears callback and task. cancelDiscListTask stops a fetch only for the caller that began it. On
 * success the class also marks disc setup completed when more than one disc exists, and picks out
 * a newly appeared disc.
 */
package app.disc.setup;

import android.os.AsyncTask;

import app.log.MisLog;
import app.disc.model.LteDisc;
import app.analytics2.HubManager;
import app.setup.state.SetupStage;

import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.network.disc.DiscListAsyncTask;

import java.util.ArrayList;

public class DiscManager implements DiscListAsyncTask.DiscListCallback {
    public static DiscManager instance;
    public DiscListAsyncTask task;
    public TopologyCallback callback;

    public ArrayList<Disc> discs = new ArrayList<>();
    public Disc selectedDisc;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static DiscManager getInstance() {
        if (instance == null) {
            instance = new DiscManager() ;
        }
        return instance;
    }

    public interface TopologyCallback {
        public void onTopologyFetched(ArrayList<Disc> discs);
        public void onTopologyFetchFailed(ErrorResponse response);
    }

    /**
     * A later call replaces the stored callback and task, so only the most recent caller gets the
     * result.
     */
    public void fetchTopology(TopologyCallback callback) {
        MisLog.findEventByCode("DISC_MANAGER_FETCH_TOPOLOGY");
        this.callback = callback;
        task = new DiscListAsyncTask(this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDiscListLoaded(Disc primaryDisc, ArrayList<Disc> discs, LteDisc lteDisc) {
        MisLog.findEventByCode("DISC_MANAGER_FETCH_TOPOLOGY_SUCCESS");
        // Two or more discs mean at least one disc beyond the first, which counts as finished
        // setup; the state is written only when it is not already completed.
        if (discs.size() > 1) {
            SetupStage state = HubManager.getInstance().getStartupState();
            if (state != SetupStage.DISC_SETUP_COMPLETED) {
                MisLog.info("At least one extra disc found: mark whw setup as completed");
                HubManager.getInstance().setStartupState(SetupStage.DISC_SETUP_COMPLETED);
            }
        }
        // determine newly added disc, if any
        selectedDisc = null;
        for(Disc nDisc : discs) {
            boolean discExists = false;
            for(Disc oDisc : this.discs) {
                if (nDisc.equals(oDisc)) {
                    discExists = true;
                    break;
                }
            }
            if(!discExists) {
                selectedDisc = nDisc;
                break;
            }
        }
        // The list is replaced only after the comparison, because the comparison needs the
        // previous list.
        this.discs = discs;
        if (callback != null) {
            callback.onTopologyFetched(discs);
            // Cleared so the callback is told only once.
            callback = null;
        }
        task = null;
    }

    @Override
    public void onError(ErrorResponse response) {
        MisLog.findEvent("DISC_MANAGER_FETCH_TOPOLOGY_FAILURE", "Error: " + response);
        if (callback != null) {
            callback.onTopologyFetchFailed(response);
            callback = null;
        }
        task = null;
    }

    /** Stops the fetch that caller asked for, if it still runs. */
    public void cancelDiscListTask(TopologyCallback caller) {
        // The identity check stops one caller from cancelling a fetch that another caller started.
        if (callback == caller && task != null) {
            task.cancel(true);
            task = null;
            callback = null;
        }
    }
}
