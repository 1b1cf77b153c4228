package app.network.discovery;

import android.os.AsyncTask;

import app.disc.model.DataCache;
import app.log.MisLog;
import app.settings.base.WifiUtils;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.network.discovery.NetworkCheckResult;
import com.bt.whw.shared.network.discovery.NetworkDiscoveryStatus;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Runs discovery with the given passphrase, caches the master disc and its flattened list on
 * success, and always hands the parsed result to the callback.
 */
public class NetworkDiscoveryTask extends AsyncTask<Void, Void, Integer> {

    public final ResultCallback callback;
    // always null: the network id given to the constructor is not used
    public final String networkId = null;
    public final DiscoveryMode mode = DiscoveryMode.DEFAULT;
    public final String passphrase;
    public NetworkCheckResult checkResult;

    public NetworkDiscoveryTask(String networkId, String passphrase, ResultCallback callback) {
        this.passphrase = passphrase;
        this.callback = callback;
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
        int result;

        if (mode == DiscoveryMode.DEFAULT) {
            MisLog.findEventByCode("API_DISCOVERY_STARTED");
            result = Jni.whw_discover_network(networkId, passphrase, -1, null, apiResponse);
        } else {
            MisLog.info("VALIDATE_NETWORK " + mode.name());
            result = Jni.whw_validate_network(mode.ordinal(), networkId, passphrase, -1, null, apiResponse);
            MisLog.debug("VALIDATE_RESPONSE " + apiResponse.toString());
        }

        try {
            // Success is judged later from the parsed status, not from result.
            checkResult = new Gson().getAdapter(NetworkCheckResult.class).fromJson(apiResponse.toString());
        } catch (IOException e) {
            // A response that fails to parse becomes an empty NetworkCheckResult, so onPostExecute
            // still has an object to read.
            checkResult = new NetworkCheckResult();
        }

        return result;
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

        if (checkResult.getDiscoveryStatus() == NetworkDiscoveryStatus.SUCCESS) {
            Disc masterDisc = checkResult.getMasterDisc();

            // With no master disc, the cache keeps its previous disc and list.
            if (masterDisc != null) {
                DataCache cache = DataCache.INSTANCE;
                ArrayList<Disc> flatDiscs = new ArrayList<>();
                ArrayDeque<Disc> discsToProcess = new ArrayDeque<>();
                // The master disc is the only starting entry. WifiUtils.flattenDiscs fills
                // flatDiscs, which replaces cache.discs.
                discsToProcess.add(masterDisc);
                WifiUtils.flattenDiscs(discsToProcess, flatDiscs);
                cache.disc = masterDisc;
                cache.discs = flatDiscs;
            }

            MisLog.findEventByCode("API_DISCOVERY_SUCCESS");
        } else {
            MisLog.findEventByCode("API_DISCOVERY_FAILURE");
        }

        // This is called on success and failure alike, so callers must check the status
        // themselves.
        callback.onDiscoveryResult(checkResult);
    }

    public interface ResultCallback {
        void onDiscoveryResult(NetworkCheckResult checkResult);
    }

    /**
     * The ordinal() of these constants is passed to the native validate call, so their order
     * matters: DEFAULT is 0, FW_UPDATE is 2 and RESET_DEVICE_LIST is 5.
     */
    public enum DiscoveryMode {
        DEFAULT,
        RESTART_NETWORK,
        FW_UPDATE,
        CHANGE_SSID,
        CHANGE_WIFI_PASSWORD,
        RESET_DEVICE_LIST
    }
}
