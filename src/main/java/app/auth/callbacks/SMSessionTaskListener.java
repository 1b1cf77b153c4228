/*
 * Turns an authentication task's raw response into SMSessionListener callbacks.
 * CreateSMSessionTask.handleResponse uses the manager's context to turn the response into a
 * result, and exactly one of session created, fail or error is then called.
 */
package app.auth.callbacks;

import bt.com.advancedauthentication.AuthenticationManager;
import bt.com.advancedauthentication.CreateSMSessionTask;
import bt.com.advancedauthentication.SynchronousResponse;
import bt.com.advancedauthentication.TaskListener;
import bt.com.advancedauthentication.listeners.SMSessionListener;
import bt.com.advancedauthentication.response.BaseResponse;

public final class SMSessionTaskListener implements TaskListener {
    public SMSessionTaskListener(AuthenticationManager manager, SMSessionListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(BaseResponse response) {
        final SynchronousResponse<String> asyncResponse = CreateSMSessionTask.handleResponse(manager.mContext, response);
        // Checked in the order success, then fail. Any other result goes to onError, so each
        // response yields exactly one listener callback.
        if (asyncResponse.success()) listener.onSMSessionCreated(asyncResponse.getOnSuccessResponse());
        else if (asyncResponse.fail()) listener.onFail(asyncResponse.getOnFailResponse());
        else listener.onError(asyncResponse.getOnErrorResponse());
    }

    public final AuthenticationManager manager;

    public final SMSessionListener listener;
}
