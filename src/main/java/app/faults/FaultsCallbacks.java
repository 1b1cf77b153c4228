/*
 * Connects the token check to the faults fragment. A successful check starts a new FaultsTask on
 * the thread pool. A failed check passes the error to DialogHelper, with a FaultsCompleteListener
 * that lets the dialog retry.
 */
package app.faults;

import android.os.AsyncTask;

import app.auth.session.AuthCallback;
import app.billing.parser.DialogHelper;

public class FaultsCallbacks implements AuthCallback {
    public final FaultsFragment fragment;

    public FaultsCallbacks(FaultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        FaultsFragment f = fragment;
        f.new FaultsTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        FaultsFragment f = fragment;
        DialogHelper.handleAuthError(f.getActivity(), f.getContext(), new FaultsCompleteListener(f), errorCode, f.tag);
    }
}
