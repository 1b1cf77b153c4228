/*
 * Fetches LTE disc info through the native layer on a background thread, then hands it on from the
 * UI thread by navigating from the callback fragment with a bundle. doInBackground fills lteInfo
 * or error and returns a status code, which onPostExecute reads along with those fields; both
 * branches navigate onward, the failure branch with an empty LteDisc.
 */
package app.lte.discovery;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.disc.model.LteDisc;
import app.log.MisLog;
import app.soltavio.CheckingSignalFragment;
import app.ui.BaseFragment;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.google.gson.Gson;

import java.io.IOException;

public class GetLteDiscInfoTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Must be a CheckingSignalFragment, because onPostExecute casts it and would throw
     * ClassCastException otherwise.
     */
    public final LteCallback callback;
    public LteDisc lteInfo;
    public ErrorResponse error;


    public GetLteDiscInfoTask(@NonNull LteCallback callback) {
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(Void... voids) {

        StringBuilder response = new StringBuilder();
        // This local shadows the error field, so the field is written as this.error below.
        StringBuilder error = new StringBuilder();
        int result = Jni.myh_get_lte_disc_info(response, error);

        if (result != 0) {

            this.error = ErrorResponse.fromJson(error.toString());
        } else {
            try {
                lteInfo = new Gson().getAdapter(LteDisc.class).fromJson(response.toString());
            } catch (IOException e) {
                // json error
                this.error = ErrorResponse.createJsonParseError(error.toString());
                // Forces the failure branch in onPostExecute even though the native call returned
                // 0.
                result = -1;
            }

        }

        return result;
    }

    @Override
    public void onPostExecute(Integer result) {
        if (result == 0) {
            BaseFragment fragment = (CheckingSignalFragment) this.callback;
            MisLog.debug("Success");
            Bundle bundle = new Bundle();
            bundle.putInt(BaseFragment.ACTION_KEY, 0);
            // Both branches build the same bundle and differ only in the disc stored under this
            // key.
            bundle.putSerializable("lte_result_disc", lteInfo);
            fragment.router.navigateWithBundle(fragment, bundle);
        } else {
            BaseFragment fragment = (CheckingSignalFragment) this.callback;
            MisLog.debug("Error - " + error.toString());
            // Failure is recorded in analytics before navigating on.
            HubManager.getInstance().recordEvent(MisLog.instance.platform, "LTEDiscSoltaVio", "error");
            // on failure an empty disc is still passed on as the result
            LteDisc emptyDisc = new LteDisc();
            Bundle bundle = new Bundle();
            bundle.putInt(BaseFragment.ACTION_KEY, 0);
            bundle.putSerializable("lte_result_disc", emptyDisc);
            fragment.router.navigateWithBundle(fragment, bundle);
        }
    }

    public interface LteCallback {
    }
}
