/*
 * Changes the admin password through a native call on a background thread, then updates the screen
 * on the UI thread. doInBackground passes the old and new passwords to Jni, and onPostExecute acts
 * on the returned code. The listener must be a ChangeAdminPasswordFragment, because onPostExecute
 * casts it to reach that fragment's fields and router.
 */
package app.password;

import android.os.AsyncTask;
import android.view.View;

import androidx.annotation.NonNull;

import app.settings.ChangeAdminPasswordFragment;
import app.error2.ErrorHandler;
import app.analytics2.HubManager;
import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;

public class SetAdminPasswordTask extends AsyncTask<Void, Void, Integer> {

    @NonNull
    public final String oldPassword;

    @NonNull
    public final String newPassword;

    @NonNull
    public final SetAdminPasswordTask.Listener listener;

    /**
     * Set only in doInBackground when the code is nonzero, and null on success; onPostExecute
     * reads it after the background step ends.
     */
    public ErrorResponse error;

    public interface Listener {

    }

    public SetAdminPasswordTask(@NonNull String oldPassword, @NonNull String newPassword, @NonNull SetAdminPasswordTask.Listener listener) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.listener = listener;
    }

    @Override
    public Integer doInBackground(Void... args) {
        Integer rc;
        StringBuilder resultSetString = new StringBuilder();
        // A return of zero means success; otherwise resultSetString holds the JSON error body.
        rc = Jni.myh_set_admin_password(oldPassword, newPassword, resultSetString);
        if (rc != 0) {
            error = ErrorResponse.fromJson(resultSetString.toString());
        }
        return rc;
    }

    @Override
    public void onPostExecute(Integer rc) {
        // Both branches clear saveRequested and hide the overlay, so the fragment can accept
        // another save.
        if (rc != 0) {
            ((ChangeAdminPasswordFragment) listener).saveRequested = false;
            ((ChangeAdminPasswordFragment) listener).loadingOverlay.setVisibility(View.GONE);
            // On failure, logs a diagnostic and passes the parsed error to the error handler with
            // a fallback message key.
            HubManager.getInstance().logDiagnostics(MisLog.instance.platform, "UpdateAdminPassword", "error");
            // show alert here
            ErrorHandler.getInstance().handleError(error, "CHPASS_CONNECTION_ERROR", null);
        } else {
            ((ChangeAdminPasswordFragment) listener).saveRequested = false;
            ((ChangeAdminPasswordFragment) listener).loadingOverlay.setVisibility(View.GONE);
            // save the latest password
            HubManager.getInstance().setAdminPassword(((ChangeAdminPasswordFragment) listener).newPassword);
            ((ChangeAdminPasswordFragment) listener).router.navigate((ChangeAdminPasswordFragment) listener);
        }
    }

}
