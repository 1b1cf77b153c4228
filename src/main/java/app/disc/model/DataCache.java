package app.disc.model;

import android.os.AsyncTask;

import app.lte.FetchWifiDetailsTask;
import app.log.MisLog;

import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;
import com.bt.whw.shared.model.WiFiDetails;
import com.bt.whw.shared.network.disc.DiscListAsyncTask;

import java.util.ArrayList;

/**
 * Shared storage for the list of discs, the LTE disc and the wifi details.
 */
public class DataCache {
    // Shared instance
    public static final DataCache INSTANCE = new DataCache();
    public DiscListAsyncTask discListTask;
    public FetchWifiDetailsTask lteTask;
    public ArrayList<Disc> discs;
    public Device device;
    public Group group;
    public WiFiDetails wifiDetails;
    public LteDisc lteDisc = null;
    public Disc disc;
    public DiscListener listener;

    /**
     * The constructor is public, so instances other than INSTANCE can be made. Each one logs when
     * it is created.
     */
    public DataCache() {
        MisLog.info("Creating DataCache instance");
    }

    // Returns a single Disc based on a unique ID
    public Disc getDiscById(String discId) {
        if (this.discs == null) {
            MisLog.reportError("getDiscById called when disc list is null");
            return null;
        }

        for (Disc disc : this.discs) {
            // A null discId never matches, so the method returns null. A disc whose own id is null
            // throws here.
            if (disc.getDiscId().equals(discId)) {
                return disc;
            }
        }

        MisLog.info("getDiscById.null");
        return null;
    }

    // Returns the LTE disc
    public LteDisc getLteDisc() {
        // A missing LTE disc is only logged, and callers still get null.
        if (this.lteDisc == null) {
            MisLog.error("LTE_DISC_IS_NULL_IN_DATA_CACHE");
        }
        return this.lteDisc;
    }

    // Returns a copy of the wifi details for displaying on the screen
    public WiFiDetails getWifiDetails() {
        if (this.wifiDetails == null) {
            return null;
        }

        // Callers get a new instance, so changes they make do not replace the cached reference.
        return new WiFiDetails(this.wifiDetails);
    }

    // Loads the disc list in the background. Calls onError or onSuccess.
    public void refreshDiscList() {
        // Only one list load is kept at a time. A load that is still running is cancelled, with
        // interruption, before the new one starts.
        if (this.discListTask != null) {
            this.discListTask.cancel(true);
        }

        this.discListTask = new DiscListAsyncTask(new DiscListAsyncTask.DiscListCallback() {
            @Override
            public void onDiscListLoaded(Disc disc, ArrayList<Disc> discs, LteDisc lteDisc) {
                // Clearing the field in both callbacks means the next refresh does not cancel a
                // finished task.
                discListTask = null;
                // With no listener set, the result is dropped.
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                discListTask = null;
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });

        // Runs concurrently with other AsyncTasks
        this.discListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Starts the fetch task in the background. No callback.
    public void refreshLteStatus() {
        // Follows the same single-task rule as refreshDiscList. The empty listener ignores the
        // results.
        if (this.lteTask != null) {
            this.lteTask.cancel(true);
        }

        this.lteTask = new FetchWifiDetailsTask(new FetchWifiDetailsTask.Listener() {
            @Override
            public void onWifiDetailsFetched(WiFiDetails wifiDetails) {
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
        this.lteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Sets the brightness of every disc with the given MAC address
    public void updateDiscBrightness(String macAddress, int brightness) {
        if (this.discs == null) {
            MisLog.info("updateDiscLight called when disc list is null");
            return;
        }

        for (Disc disc : this.discs) {
            // The disc's MAC is compared with equals, so a null macAddress matches nothing.
            if (disc.getMacAddress().equals(macAddress)) {
                disc.getLightInfo().setBrightness(brightness);
            }
        }
    }

    // Sets the name of every disc with the given MAC address
    public void updateDiscName(String macAddress, String name) {
        if (this.discs == null) {
            MisLog.info("updateDiscName called when disc list is null");
            return;
        }

        for (Disc disc : this.discs) {
            if (disc.getMacAddress().equals(macAddress)) {
                disc.setName(name);
            }
        }
    }

    public interface DiscListener {
        void onSuccess();

        void onError(ErrorResponse error);

        void onRefresh();
    }

    /**
     * onError is left abstract, so subclasses must still handle errors.
     */
    public static abstract class DataCacheListenerAdapter implements DiscListener {

        @Override
        public void onSuccess() {
        }

        @Override
        public void onRefresh() {

        }
    }
}
