/*
 * Fetches the disc list from native code on a background thread, parses the JSON into a master
 * disc, a flattened disc list and an optional LTE disc, then on the main thread stores them in
 * DataCache and passes them to the callback. doInBackground fills the instance fields that
 * onPostExecute later reads, so results cross threads through the task object itself. Return codes
 * 0 and 3 count as success. Any other code, including the -1 set after a parse failure, sends
 * errorResponse to onError.
 */
package com.bt.whw.shared.network.disc;

import android.os.AsyncTask;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.log.MisLog;
import app.disc.model.DataCache;
import app.disc.model.LteDisc;
import app.settings.base.WifiUtils;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;

public class DiscListAsyncTask extends AsyncTask<Void, Void, Integer> {

    public interface DiscListCallback {

        void onDiscListLoaded(@NonNull Disc masterDisc, @NonNull ArrayList<Disc> discList, LteDisc lteDisc);

        void onError(@NonNull ErrorResponse error);
    }

    public final DiscListCallback listener;
    public ErrorResponse errorResponse;

    public LteDisc lteDisc;
    public Disc masterDisc;
    public ArrayList<Disc> discs;

    public DiscListAsyncTask(DiscListCallback listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        StringBuilder discListJsonBuilder = new StringBuilder();
        StringBuilder errorResponseBuilder = new StringBuilder();

        // The native call writes either the disc list JSON or an error JSON into the two builders,
        // and its return code chooses the branch below.
        int retCode = Jni.myh_get_disc_list(discListJsonBuilder, errorResponseBuilder);

        switch (retCode) {
            // Codes 3 and 0 are both treated as a successful response and parsed the same way.
            case 3:
            case 0:
                String discListJson = discListJsonBuilder.toString(); // -> DiscResponse
                try {
                    TypeAdapter<DiscResponse> adapter = new Gson().getAdapter(DiscResponse.class);
                    DiscResponse discResponse = adapter.fromJson(discListJson);

                    final Disc master = discResponse.master_disk;

                    ArrayList<Disc> discList = new ArrayList<>();

                    // The master disc is seeded into a queue so WifiUtils.flattenDiscs can fill
                    // discList from it; which discs end up there, and in what order, is decided by
                    // that method.
                    ArrayDeque<Disc> inDiscList = new ArrayDeque<>();
                    inDiscList.add(master);

                    WifiUtils.flattenDiscs(inDiscList, discList);

                    discs = discList;
                    masterDisc = discResponse.master_disk;
                    lteDisc = discResponse.lte_disc;
                } catch (IOException e) {
                    MisLog.findEvent("MW_API_INVALID_RESPONSE", "GET_DISC_LIST: " + discListJson);
                    e.printStackTrace();
                    // Rewriting retCode to -1 makes onPostExecute take the error path with the
                    // parse error built below.
                    retCode = -1;

                    errorResponse = ErrorResponse.createJsonParseError(discListJson);
                }
                break;

            default:
                errorResponse = ErrorResponse.fromJson(errorResponseBuilder.toString());
                break;
        }

        return retCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result != 0 && result != 3) {
            listener.onError(errorResponse);
        } else {
            // DataCache is written before the callback runs, so the listener already sees the new
            // values there.
            DataCache.INSTANCE.disc = masterDisc;
            DataCache.INSTANCE.discs = discs;
            DataCache.INSTANCE.lteDisc = lteDisc;

            listener.onDiscListLoaded(masterDisc, discs, lteDisc);
        }
    }

    @Keep
    public static class DiscResponse {
        private Disc master_disk;
        private LteDisc lte_disc; // May be null

        private DiscResponse() {}
    }
}
