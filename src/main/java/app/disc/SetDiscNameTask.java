/*
 * Renames a disc through the native layer, keyed by its unique id. On success it keeps two copies
 * of the name current: the Disc object, updated on the worker thread, and the shared DataCache
 * entry, updated on the main thread by MAC address. The listener then hears of success or gets the
 * parsed error.
 */
package app.disc;

import android.os.AsyncTask;

import app.disc.setup2.RenameDiscHelper;
import app.disc.model.DataCache;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.ErrorResponse;

public class SetDiscNameTask extends AsyncTask<Void, Void, Integer> {

    public Disc disc;
    public String newName;
    public Listener listener;
    public ErrorResponse error;

    /**
     * Declares nothing, but onPostExecute casts a non-null listener to RenameDiscHelper.
     */
    public interface Listener {

    }

    public SetDiscNameTask(Disc disc, String newName, Listener listener) {
        this.disc = disc;
        this.newName = newName;
        this.listener = listener;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        Integer rc;
        StringBuilder resultStringBuilder = new StringBuilder();
        rc = Jni.myh_set_disc_name(disc.getUniqueId(), newName, resultStringBuilder);
        if (rc == 0) {
            disc.setName(newName);
        } else {
            error = ErrorResponse.fromJson(resultStringBuilder.toString());
        }
        return rc;
    }

    @Override
    public void onPostExecute(Integer rc) {
        // With a null listener nothing runs here, so DataCache keeps the old name even though the
        // Disc object was already renamed in doInBackground.
        if (listener != null) {
            if (rc == 0) {
                DataCache.INSTANCE.updateDiscName(disc.getMacAddress(), newName);
                ((RenameDiscHelper) listener).onRenameSuccess();

            } else {
                ((RenameDiscHelper) listener).onRenameFailed(error);
            }
        }
    }
}
