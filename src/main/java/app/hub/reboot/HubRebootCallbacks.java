/*
 * Handles the token check outcome for the hub reboot fragment. Success stores a new RebootTask in
 * the fragment's task field and runs it on the thread pool with the fragment's current listener.
 * Failure shows the auth error dialog, whose retry action repeats the check.
 */
package app.hub.reboot;

import android.os.AsyncTask;

import app.auth.session.AuthCallback;
import app.billing.parser.DialogHelper;

public class HubRebootCallbacks implements AuthCallback {
    public final HubRebootFragment fragment;

    public HubRebootCallbacks(HubRebootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        HubRebootFragment f = fragment;
        (f.task = f.new RebootTask(f.listener, null)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        HubRebootFragment f = fragment;
        DialogHelper.handleAuthError(f.getActivity(), f.getContext(), new RebootCompleteListener(f), errorCode, "restartHubTaskFragment");
    }
}
