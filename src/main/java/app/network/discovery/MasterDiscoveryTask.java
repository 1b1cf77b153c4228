package app.network.discovery;

import android.os.AsyncTask;

import app.analytics2.FeatureSupport;
import app.analytics2.HubDiscoveryListener;
import app.log.MisLog;
import app.settings.base.HubTypeListener;

import com.bt.whw.shared.Jni;

/**
 * Runs native network discovery, works out the hub type from the loaded feature manager, and hands
 * it once to the manager's pending HubTypeListener.
 */
public class MasterDiscoveryTask extends AsyncTask<Void, Void, Integer> {

    public DiscoveryListener listener;


    public MasterDiscoveryTask(DiscoveryListener listener) {
        this.listener = listener;
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    public Integer doInBackground(Void... params) {

        StringBuilder apiResponse = new StringBuilder();
        MisLog.findEventByCode("API_DISCOVERY_STARTED");
        // The response text is never read, so only the native return code decides the outcome.
        return Jni.myh_discover_network(apiResponse);
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    public void onPostExecute(Integer result) {

        if (result == 0) {
            MisLog.findEventByCode("API_DISCOVERY_SUCCESS");
        } else {
            MisLog.findEventByCode("API_DISCOVERY_FAILURE");
        }

        boolean success = result == 0;
        // listener must be a HubDiscoveryListener or this cast throws.
        HubDiscoveryListener handler = (HubDiscoveryListener) listener;
        // UNKNOWN is what gets reported when discovery fails or no feature manager is available.
        HubTypeListener.HubType hubType = HubTypeListener.HubType.UNKNOWN;
        if (success) {
            // The feature manager is loaded only after a successful discovery and is read back
            // straight after.
            handler.manager.loadFeatureManager();
            FeatureSupport featureSupport = handler.manager.featureManager;
            if (featureSupport == null) {
                MisLog.info("NETWORK_DISCOVERY FeatureManager is null after discovery");
                HubTypeListener pendingListener = handler.manager.hubTypeListener;
                // Here the pending listener is cleared before it is notified, and in the normal
                // path it is cleared after. Either way it fires at most once per registration.
                handler.manager.hubTypeListener = null;
                if (pendingListener != null) {
                    pendingListener.onHubTypeDetected(hubType);
                }
                return;
            }
            if (featureSupport.hasAccessControl()) {
                hubType = HubTypeListener.HubType.SMART_HUB_2_WITH_ACCESS_CONTROL;
            } else {
                hubType = HubTypeListener.HubType.SMART_HUB_2;
            }
        }
        MisLog.info("NETWORK_DISCOVERY " + hubType);
        // If no listener is pending, the detected type is only logged.
        HubTypeListener hubTypeListener = handler.manager.hubTypeListener;
        if (hubTypeListener != null) {
            hubTypeListener.onHubTypeDetected(hubType);
            handler.manager.hubTypeListener = null;
        } else {
            MisLog.info("NETWORK_DISCOVERY listener is null");
        }
    }

    public interface DiscoveryListener {
    }
}
